/*
 * Room row for a warehouse with name, address, centre point and a nested list of doubles as area;
 * the entry and exit Unix times and date default to zero or empty.
 */
package com.privovia.distrack.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "almacen")
class Almacen(
    @PrimaryKey @ColumnInfo var id: Long = 0,
    @ColumnInfo var nombre: String,
    @ColumnInfo var direccion: String,
    @ColumnInfo var latitud: Double,
    @ColumnInfo var longitud: Double,
    @ColumnInfo var area: List<List<Double>>
) {
    @ColumnInfo
    var unixEntrada: Long = 0
    @ColumnInfo
    var unixSalida: Long = 0
    @ColumnInfo
    var fecha: String = ""
}
