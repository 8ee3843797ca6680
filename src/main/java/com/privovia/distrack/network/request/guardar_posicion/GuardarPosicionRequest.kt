package com.privovia.distrack.network.request.guardar_posicion

/**
 * Request para guardar la posición GPS del usuario
 */
class GuardarPosicionRequest(
    var idUsuario: Int,
    var latitude: Double,
    var longitude: Double,
    var altitude: Double,
    var velocidad: Int,
    var rumbo: String = "S" ,
    var fechaGPS: String?,
    var direccion: String?,
    var distrito: String?,
    var provincia: String?,
    var pais: String?,
    var numeroAvenida: String?,
    var gpsCalculo: GPSCalculoRequestData? = null
)
