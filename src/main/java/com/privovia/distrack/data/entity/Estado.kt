/*
 * Describes one selectable status keyed by its code, with name, two colour strings and the codes
 * it can move to.
 */
package com.privovia.distrack.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entidad para estados disponibles
 */
@Entity(tableName = "estado")
class Estado(
    @PrimaryKey
    @ColumnInfo
    var codigoEstado: String,

    @ColumnInfo
    var nombre: String,

    @ColumnInfo
    var color: String,

    @ColumnInfo
    var fondo: String,

    @ColumnInfo
    var siguientes: List<String>,

) {

    /**
     * Set after construction, yet Room still stores it in this table through the type converter.
     */
    @ColumnInfo
    var motivos: MutableList<Motivo> = mutableListOf()

}
