/*
 * User identificacion and nombre read from the usuarios/informacion reply.
 */
package com.privovia.distrack.network.response.distrack_2.usuarios

class UsuarioInformacionResponseData(
    val identificacion: String,
    val nombre: String
)
