package com.privovia.distrack.network.response

/**
 * Respuesta base para las respuestas de la API.
 */
open class BaseResponse {
    /**
     * Read-only, empty by default; response DTOs extending this class inherit it.
     */
    val message: String = ""
}
