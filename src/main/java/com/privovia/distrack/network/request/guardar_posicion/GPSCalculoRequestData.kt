/*
 * Holds GPS calculation values sent with a saved position; only idCalculo and idTipo must be
 * passed to the constructor.
 */
package com.privovia.distrack.network.request.guardar_posicion

class GPSCalculoRequestData (
    var idCalculo: Long,
    var tiempoInicio: String = "",
    var tiempoFin: String = "",
    var idTipo: Int
) {
    /**
     * These fields are outside the constructor, so callers assign them afterwards; unset ones stay
     * 0 or empty.
     */
    var velocidad1: Int = 0
    var velocidad2: Int = 0
    var velocidad3: Int = 0
    var alarma1: Int = 0
    var alarma2: Int = 0
    var alarma3: Int = 0
    var sigueRutaPlanificada: Int = 0
    var saleRutaPlanificada: Int = 0
    var tiempoPermanencia: String = ""
    var estado: String = ""
}
