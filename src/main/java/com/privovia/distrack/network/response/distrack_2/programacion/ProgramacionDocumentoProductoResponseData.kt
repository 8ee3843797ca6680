/*
 * One product line of a documento, with its codigo, nombre and cantidad.
 */
package com.privovia.distrack.network.response.distrack_2.programacion

class ProgramacionDocumentoProductoResponseData(
    val id: Long,
    val codigo: String,
    val nombre: String,
    val cantidad: Int
)
