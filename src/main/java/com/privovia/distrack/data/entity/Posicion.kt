/*
 * Holds one position sample for a user: coordinates, altitude, speed, heading and a Unix
 * timestamp. The estado field defaults to "P". The id and address fields are set after
 * construction.
 */
package com.privovia.distrack.data.entity

class Posicion (
    var idUsuario: Int,
    var latitud: Double,
    var longitud: Double,
    var altitud: Double,
    var velocidad: Float,
    var rumbo: String,
    var unix: Long,
    var estado: String = "P"
) {
    /**
     * Stays 0 until a caller assigns it.
     */
    var idPosicion: Int = 0
    var direccion: String? = null
    var distrito: String? = null
    var numeroAvenida: String? = null
    var pais: String? = null
    var provincia: String? = null
}
