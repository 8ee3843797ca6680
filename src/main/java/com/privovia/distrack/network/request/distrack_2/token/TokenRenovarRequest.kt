package com.privovia.distrack.network.request.distrack_2.token

/**
 * Body of token/renovar: usuario_id is the JWT's id (jti) of the expired token.
 */
class TokenRenovarRequest(
    val usuario_id: String,
)
