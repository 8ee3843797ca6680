/*
 * Holds one product line's id, quantity and reason id, which defaults to 0.
 */
package com.privovia.distrack.network.request.distrack_2.programacion

class TransporteSincronizarEventoEntregaRequestData(
    val idProducto: Long,
    val cantidad: Int,
    val idMotivo: Long = 0,
)
