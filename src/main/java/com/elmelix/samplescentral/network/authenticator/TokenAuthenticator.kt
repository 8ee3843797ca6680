/*
 * Renews the stored token when OkHttp receives an authentication challenge. It reads the current
 * token and takes the JWT id claim as the user id. It then posts a renewal request, saves the
 * result, and retries the original request with the new bearer header. Returning null tells OkHttp
 * to stop retrying and deliver the failed response.
 */
package com.elmelix.samplescentral.network.authenticator

import com.auth0.android.jwt.JWT
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.network.request.distrack_2.token.TokenRenovarRequest
import com.privovia.distrack.network.service.ApiTokenService
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(var customTokenManager: CustomTokenManager, var api: ApiTokenService) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // runBlocking runs the block synchronously, blocking OkHttp's calling thread until the
        // renewal call completes.
        return runBlocking {
            val token = customTokenManager.getToken() ?: return@runBlocking null
            val jwt = JWT(token)

            val usuarioId = jwt.id!!

            val tokenRenovarRequest = TokenRenovarRequest(usuario_id = usuarioId)

            val renovarTokenResponse = api.postTokenRenovar(request = tokenRenovarRequest).body()
            val newToken = renovarTokenResponse?.result ?: ""

            customTokenManager.saveToken(newToken)

            renovarTokenResponse?.result?.let { token ->
                response.request().newBuilder()
                    .header("Authorization", "Bearer $token")
                    .build()
            }
        }
    }
}
