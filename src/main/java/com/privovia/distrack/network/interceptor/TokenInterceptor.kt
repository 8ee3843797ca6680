/*
 * Adds the stored bearer token to each outgoing request of the client it is installed in.
 */
package com.privovia.distrack.network.interceptor

import android.content.Context
import com.privovia.distrack.data_manager.CustomTokenManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds "Authorization: Bearer <token>" to every request while a token is stored.
 */
class TokenInterceptor(private val context: Context, private val customTokenManager: CustomTokenManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read per request, so a save or deleteToken takes effect on the next call.
        val token = customTokenManager.getToken() ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
