/*
 * Wraps the full list of states under a single result field.
 */
package com.privovia.distrack.network.response.distrack_2.estados

import com.privovia.distrack.network.response.distrack.estado.EstadoResponseData

class EstadosResponse(
    val result: List<EstadoResponseData>
)
