package com.privovia.distrack.network.response.distrack.authenticate

import com.privovia.distrack.network.response.BaseResponse

/**
 * DTO para la respuesta de refresco de token
 */
class RefreshTokenResponse(
    var Token: String
) : BaseResponse()
