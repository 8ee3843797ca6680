/*
 * Thin pass-through to API2Service: each suspend method returns the service's Result unchanged,
 * with no mapping, caching or error handling, so any failure reaches the caller inside that
 * Result.
 */
package com.privovia.distrack.repository

import com.privovia.distrack.network.request.distrack_2.token.TokenRequest
import com.privovia.distrack.network.response.distrack_2.token.TokenResponse
import com.privovia.distrack.network.response.distrack_2.usuarios.UsuarioInformacionResponse
import com.privovia.distrack.network.service.API2Service

class TokenRepository(private val api: API2Service) {
    suspend fun postToken(request: TokenRequest): Result<TokenResponse> {
        return api.postToken(request)
    }



    suspend fun getTransportesInformacion(): Result<UsuarioInformacionResponse> {
        return api.getTransportesInformacion()
    }
}
