/*
 * Holds only one read-only, non-null Estado string and nothing else.
 */
package com.privovia.distrack.network.response.distrack.posicion

class PosicionResponseData(
    val Estado: String
)
