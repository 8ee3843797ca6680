/*
 * Pairs the acceso and contrasena strings sent for a token request.
 */
package com.privovia.distrack.network.request.distrack_2.token

class TokenRequest(
    val acceso: String,
    val contrasena: String,
)
