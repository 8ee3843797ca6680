/*
 * Stores one delivery document as a Room row: customer and contact data, stop order, address and
 * coordinates, a time window as two ints, priority, status code, three Unix timestamps, an almacen
 * id and the product list, which the type converter packs into one column.
 */
package com.privovia.distrack.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Entidad Room que representa un documento/pedido en la base de datos local.
 */
@Entity(tableName = "documento")
class Documento(
    @PrimaryKey
    @ColumnInfo
    var id: Long,

    @ColumnInfo
    var codigo: String,

    @ColumnInfo
    var cliente: String,

    @ColumnInfo
    var contactoEntrega: String,

    @ColumnInfo
    var contactoTelefono: String,

    @ColumnInfo
    var orden: Int,

    @ColumnInfo
    var local: String,

    @ColumnInfo
    var direccion: String,

    @ColumnInfo
    var distrito: String,

    @ColumnInfo
    var latitud: Double,

    @ColumnInfo
    var longitud: Double,

    @ColumnInfo
    var horaInicio: Int,

    @ColumnInfo
    var horaFin: Int,

    @ColumnInfo
    var prioridad: Int,

    @ColumnInfo
    var estado: String,

    @ColumnInfo
    var fechaDocumento: String? = null,

    @ColumnInfo
    var unixLlegada: Long,

    @ColumnInfo
    var unixInicio: Long,

    @ColumnInfo
    var unixFin: Long,

    @ColumnInfo
    var productos: ArrayList<Producto>,

    @ColumnInfo
    var idAlmacen: Long,
) {
    @Ignore
    var isPinned: Boolean = false

    @Ignore
    var isChecked: Boolean = false
}
