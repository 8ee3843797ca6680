/*
 * Room row for one product line of a document with its starting quantity; rejected quantity,
 * motivo id and status code stay zero or empty until set.
 */
package com.privovia.distrack.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "documentodetalleparcial")
class DocumentoDetalleParcial(
    @ColumnInfo
    var idDocumento: Long,

    @ColumnInfo
    var idProducto: Long,

    @ColumnInfo
    var codigoProducto: String,

    @ColumnInfo
    var producto: String,

    @ColumnInfo
    var cantidadInicial: Int,

    @ColumnInfo
    var estado: String = "C",
) {
    @PrimaryKey
    @ColumnInfo
    var id: Long = 0

    @ColumnInfo
    var cantidadRechazada: Int = 0

    @ColumnInfo
    var idMotivo: Long = 0

    @ColumnInfo
    var codigoEstado: String = ""
}
