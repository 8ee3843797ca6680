/*
 * Pairs a document id with an estado; without @Entity it creates no table.
 */
package com.privovia.distrack.data.entity

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

class DocumentoUpdate (
    @ColumnInfo
    @PrimaryKey
    var id: Long,

    @ColumnInfo
    var estado: String
)
