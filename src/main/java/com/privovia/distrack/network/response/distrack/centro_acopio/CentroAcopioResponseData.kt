package com.privovia.distrack.network.response.distrack.centro_acopio

/**
 * DTO para los datos de un centro de acopio
 */
class CentroAcopioResponseData(
    var ID_ALMA: Long,
    var NO_ALMA: String,
    var DE_ALMA: String,
    var NU_POLY: String,
    var NU_MIN_LAT1: Double?,
    var NU_MAX_LAT1: Double?,
    var NU_MIN_LON1: Double?,
    var NU_MAX_LON1: Double?,
    var NU_MIN_LAT2: Double?,
    var NU_MAX_LAT2: Double?,
    var NU_MIN_LON2: Double?,
    var NU_MAX_LON2: Double?,
    var NO_DIST: String
)
