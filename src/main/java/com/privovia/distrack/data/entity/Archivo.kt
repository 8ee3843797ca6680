/*
 * Room row for a file path linked to a document, with capture coordinates, a numeric tipo and an
 * estado defaulting to "C".
 */
package com.privovia.distrack.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Archivo")
class Archivo(
    @ColumnInfo var idDocumento: Long,
    @ColumnInfo var fecha: String,
    @ColumnInfo var rutaArchivo: String,
    @ColumnInfo var latitud: Double,
    @ColumnInfo var longitud: Double,
    @ColumnInfo var altitud: Double,
    @ColumnInfo var tipo: Int,
    @ColumnInfo var estado: String = "C"
) {
    @PrimaryKey @ColumnInfo var id: Long = 0
    @ColumnInfo var idUsuario: Int = 0
}
