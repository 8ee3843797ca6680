/*
 * Wrapper for the usuarios/informacion reply, nesting the user data under result.
 */
package com.privovia.distrack.network.response.distrack_2.usuarios

class UsuarioInformacionResponse(
    val result: UsuarioInformacionResponseData
)
