/*
 * Mutable holder for a state id, an operation id, an optional description and an optional nuFinal.
 */
package com.privovia.distrack.data.entity

class EstadoCobranza(
    var idEstado: Int,
    var idOperacion: Int,
    var descripcionEstado: String? = null,
    var nuFinal: Int? = null
)
