/*
 * Reads and writes rows of documento_detalle_parcial through Room, looked up by document, by
 * document plus product, or by estado. insertOrUpdate first tries insert with IGNORE and falls
 * back to update when that insert is skipped, so callers can save a row whether or not it already
 * exists.
 */
package com.privovia.distrack.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.privovia.distrack.data.entity.DocumentoDetalleParcial

@Dao
interface DocumentoDetalleParcialDAO {

    @Query(
        "SELECT * FROM documento_detalle_parcial " +
                "WHERE idDocumento = :idDocumento"
    )
    suspend fun getDocumentoDetalleParciales(
        idDocumento: Long
    ): List<DocumentoDetalleParcial>

    @Query(
        "SELECT * FROM documento_detalle_parcial " +
                "WHERE idDocumento = :idDocumento AND idProducto = :idProducto"
    )
    /**
     * Returns null when no row matches the pair, and only one row if several match.
     */
    suspend fun getDocumentoDetalleParcial(
        idDocumento: Long,
        idProducto: Long
    ): DocumentoDetalleParcial?

    @Query(
        "SELECT * FROM documento_detalle_parcial " +
                "WHERE estado = :estado"
    )
    suspend fun getDocumentoDetalleParcialesPorEstado(
        estado: String
    ): List<DocumentoDetalleParcial>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(
        detalle: DocumentoDetalleParcial
    ): Long

    @Update
    suspend fun update(
        detalle: DocumentoDetalleParcial
    ): Int

    @Query(
        "DELETE FROM documento_detalle_parcial WHERE idDocumento = :idDocumento"
    )
    suspend fun deleteDocumentoDetalleParciales(idDocumento: Long): Int

    @Delete
    fun delete(
        documentoDetalleParcial: DocumentoDetalleParcial
    ): Int

    /**
     * Both steps run in one transaction. Insert returns -1 when IGNORE skips a conflicting row.
     * Update then matches on the primary key, and the entity's own id is returned instead of a new
     * row id.
     */
    @Transaction
    suspend fun insertOrUpdate(
        detalle: DocumentoDetalleParcial
    ): Long {
        val id = insert(detalle)
        return if (id == -1L) {
            update(detalle)
            detalle.id
        } else {
            id
        }
    }
}
