/*
 * Body returned by both the token and token/renovar calls, with statusCode, message and a String
 * result.
 */
package com.privovia.distrack.network.response.distrack_2.token

class TokenResponse (
    val statusCode: Int,
    val message: String,
    val result: String
)
