/*
 * Describes one document event with a status code, reason, comment and its per-product delivery
 * lines, where reason defaults to 0.
 */
package com.privovia.distrack.network.request.distrack_2.programacion

class TransporteSincronizarEventoRequestData(
    val idDocumento: Long,
    val codigoEstado: String,
    val idMotivo: Long = 0,
    val comentario: String = "",
    val entregas: List<TransporteSincronizarEventoEntregaRequestData>,
)
