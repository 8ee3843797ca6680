package com.privovia.distrack.network.response.distrack.authenticate

import com.privovia.distrack.network.response.BaseResponse

/**
 * DTO para la respuesta de autenticacion
 */
class AccesoMovilResponse(
    var IdUsua: Int,
    var IdEmpr: Int,
    var Usuario: String,
    var CodigoVehiculo: String?,
    var Placa: String,
    var ActivaTracking: Int,
    var TiempoEnvio: Int,
    var Token: String
) : BaseResponse()
