package com.privovia.distrack.view_model

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.network.response.BaseResponse
import com.privovia.distrack.repository.DocumentoEstadoRepository

/**
 * Saves one state; on failure posts the error body's message (none when the body is empty or not
 * JSON) to [loadingState] and returns false.
 */
internal suspend fun DocumentoEstadoRepository.guardarEstado(
    documentoEstado: DocumentoEstado,
    loadingState: MutableLiveData<LoadingState>
): Boolean {
    val response = insertOrUpdate(documentoEstado)
    if (!response.isSuccessful) {
        val errorResponse = runCatching {
            Gson().fromJson(response.errorBody()?.string(), BaseResponse::class.java)
        }.getOrNull()
        loadingState.postValue(LoadingState.error(errorResponse?.message))
    }
    return response.isSuccessful
}
