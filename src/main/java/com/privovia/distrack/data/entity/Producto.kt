/*
 * Mutable product record with a numeric id, a code, a name and an integer quantity.
 */
package com.privovia.distrack.data.entity

class Producto (
    var id: Long,
    var codigo: String,
    var nombre: String,
    var cantidad: Int
)
