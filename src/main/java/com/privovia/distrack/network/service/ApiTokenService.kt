/*
 * Declares the token/renovar call on its own interface. It returns a raw Retrofit Response, so the
 * caller reads the HTTP status and a body that may be null.
 */
package com.privovia.distrack.network.service

import com.privovia.distrack.network.request.distrack_2.token.TokenRenovarRequest
import com.privovia.distrack.network.response.distrack_2.token.TokenResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiTokenService {
    @POST("token/renovar")
    suspend fun postTokenRenovar(
        @Body request: TokenRenovarRequest
    ): Response<TokenResponse>
}
