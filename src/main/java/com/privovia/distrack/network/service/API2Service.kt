/*
 * Declares the suspend endpoints Retrofit turns into calls against the main backend. These calls
 * upload evidence for a documento, read estados, pending schedules and user info, request a token,
 * and sync transport data. Every method here returns Result, while ApiTokenService and
 * OSMAPIService return a Retrofit Response.
 */
package com.privovia.distrack.network.service

import com.google.gson.JsonObject
import com.privovia.distrack.network.request.distrack_2.programacion.TransporteSincronizarRequest
import com.privovia.distrack.network.request.distrack_2.token.TokenRequest
import com.privovia.distrack.network.response.distrack_2.estados.EstadosResponse
import com.privovia.distrack.network.response.distrack_2.programacion.ProgramacionResponse
import com.privovia.distrack.network.response.distrack_2.token.TokenResponse
import com.privovia.distrack.network.response.distrack_2.usuarios.UsuarioInformacionResponse

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface API2Service {
    /**
     * Multipart upload to documentos/{id}/evidencias, where idDocumento replaces {id}. The file
     * part and each partMap entry become separate parts, with the map keys used as part names.
     */
    @Multipart
    @POST("documentos/{id}/evidencias")
    suspend fun postDocumentoEvidencias(
        @Path("id") idDocumento: Long,
        @Part part: MultipartBody.Part?,
        @PartMap partMap: HashMap<String, RequestBody>?
    ): Result<JsonObject>

    @GET("estadoempresa/estados")
    suspend fun getEstados(): Result<EstadosResponse>

    /**
     * Reads programacion/pendientes, giving schedule entries that each hold an almacen and its
     * documentos.
     */
    @GET("programacion/pendientes")
    suspend fun getDocumentos(): Result<ProgramacionResponse>

    @GET("usuarios/informacion")
    suspend fun getTransportesInformacion(): Result<UsuarioInformacionResponse>

    /**
     * The TokenRequest is serialized as the body; the reply has the same TokenResponse shape used
     * by token/renovar.
     */
    @POST("token")
    suspend fun postToken(
        @Body request: TokenRequest
    ): Result<TokenResponse>

    /**
     * Sends the whole list as one request body in a single call, rather than one call per item.
     */
    @POST("transporte/sincronizar")
    suspend fun postTransporteSincronizar(
        @Body request: List<TransporteSincronizarRequest>
    ): Result<JsonObject>
}
