/*
 * Pairs a next state code with the list of reasons attached to it.
 */
package com.privovia.distrack.network.response.distrack_2.estados

import com.privovia.distrack.network.response.distrack.motivo.MotivoResponseData

class EstadoSiguienteResponseData(
    val estado: String,
    val motivos: List<MotivoResponseData>
)
