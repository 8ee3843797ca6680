/*
 * Carries a file's content string with its document id, user id, coordinates with altitude, date
 * string and file type id.
 */
package com.privovia.distrack.network.request.guardar_file

class GuardarFileRequest(
    val iD_TCDOCU_CLIE: Long,
    val iD_USUA: Int,
    val filE_B64: String,
    val nU_LAT: Double,
    val nU_LON: Double,
    val nU_ALT: Double,
    val fE_FILE: String,
    val iD_TIPO_FILE: Int,
)
