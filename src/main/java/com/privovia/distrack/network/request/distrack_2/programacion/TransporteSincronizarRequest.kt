/*
 * Wraps a typed, timestamped sync entry with coordinates, whose document event is null unless
 * given.
 */
package com.privovia.distrack.network.request.distrack_2.programacion

class TransporteSincronizarRequest(
    val tipo: String,
    val fecha: Long,
    val latitud: Double,
    val longitud: Double,
    val evento: TransporteSincronizarEventoRequestData? = null,
)
