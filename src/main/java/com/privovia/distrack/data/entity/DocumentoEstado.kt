/*
 * Records one status change of a document with its code and a Long fecha; user, coordinates,
 * comment, motivo and an estado defaulting to "C" are set after construction.
 */
package com.privovia.distrack.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entidad para estados de documentos
 */
@Entity(tableName = "documentoestado")
class DocumentoEstado(
    @ColumnInfo
    var idDocumento: Long,

    @ColumnInfo
    var codigoEstado: String,

    @ColumnInfo
    var fecha: Long,
) {
    @PrimaryKey
    @ColumnInfo
    var id: Long = 0

    @ColumnInfo
    var idUsuario: Int = 0

    @ColumnInfo
    var latitud: Double = 0.0

    @ColumnInfo
    var longitud: Double = 0.0

    @ColumnInfo
    var altitud: Double = 0.0

    @ColumnInfo
    var comentario: String = ""

    /**
     * Nullable, so null rather than 0 marks a change without a motivo.
     */
    @ColumnInfo
    var idMotivo: Long? = null

    @ColumnInfo
    var estado: String = "C"
}
