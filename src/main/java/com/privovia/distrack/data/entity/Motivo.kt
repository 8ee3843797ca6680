/*
 * Record with an id, a message and a status code; isChecked sits outside the constructor and
 * starts false.
 */
package com.privovia.distrack.data.entity

class Motivo(
    var idMotivo: Long,
    var mensaje: String,
    var codigoEstado: String
) {
    var isChecked = false
}
