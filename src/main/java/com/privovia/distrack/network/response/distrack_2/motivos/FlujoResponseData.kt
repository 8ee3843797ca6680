/*
 * Describes one transition from codigoInicio to codigoFinal, with an id and its list of reasons.
 */
package com.privovia.distrack.network.response.distrack_2.motivos

import com.privovia.distrack.network.response.distrack.motivo.MotivoResponseData

class FlujoResponseData(
    val id: Long,
    val codigoInicio: String,
    val codigoFinal: String,
    val motivos: List<MotivoResponseData>
)
