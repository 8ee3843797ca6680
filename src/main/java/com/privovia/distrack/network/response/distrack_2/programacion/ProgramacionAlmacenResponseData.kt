/*
 * Almacen record nested in each ProgramacionResponseData, with its area held as nested Double
 * lists.
 */
package com.privovia.distrack.network.response.distrack_2.programacion

class ProgramacionAlmacenResponseData(
    val area: List<List<Double>>,
    val id: Long,
    val nombre: String,
    val direccion: String,
    val latitud: Double,
    val longitud: Double
)
