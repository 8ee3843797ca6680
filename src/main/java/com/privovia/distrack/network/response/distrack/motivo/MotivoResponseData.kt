/*
 * Holds one reason with an id and a message, and its state code may be null.
 */
package com.privovia.distrack.network.response.distrack.motivo

class MotivoResponseData(
    val id: Long,
    val mensaje: String,
    val codigoEstado: String?
)
