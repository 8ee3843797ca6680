/*
 * Carries a document status change, with reason id defaulting to null and comment to empty.
 */
package com.privovia.distrack.network.request.distrack_2.programacion

class DocumentoEstadosActualizarRequestData(
    val idDocumento: Long,
    val fecha: Long,
    val codigoEstado: String,
    val idMotivo: Long? = null,
    val comentario: String = "",
)
