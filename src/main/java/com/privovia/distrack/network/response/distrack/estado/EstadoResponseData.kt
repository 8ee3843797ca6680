/*
 * Describes one state by code and name, an optional color and background, and the states reachable
 * next.
 */
package com.privovia.distrack.network.response.distrack.estado

import com.privovia.distrack.network.response.distrack_2.estados.EstadoSiguienteResponseData

class EstadoResponseData(
    val codigoEstado: String,
    val nombre: String,
    val color: String?,
    val fondo: String?,
    val siguientes: List<EstadoSiguienteResponseData>
)
