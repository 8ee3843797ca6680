/*
 * Keeps per-document state rows in documento_estado, where the flag enviado marks whether a row
 * has been sent. Unsent rows (enviado = 0) are read in idDocumento order. updateDocumentoEstado
 * later sets the flag to 1 and stores a new estado. insertOrUpdate saves a row whether or not it
 * already exists.
 */
package com.privovia.distrack.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.privovia.distrack.data.entity.DocumentoEstado

@Dao
interface DocumentoEstadoDAO {

    @Query(
        "SELECT * FROM documento_estado " +
                "WHERE idDocumento = :idDocumento"
    )
    suspend fun getDocumentoEstadoPorDocumento(
        idDocumento: Long
    ): DocumentoEstado?

    @Query(
        "SELECT * FROM documento_estado " +
                "WHERE idDocumento = :idDocumento AND codigoEstado = :codigoEstado"
    )
    suspend fun getDocumentoEstadoPorDocumentoYCodigoEstado(
        idDocumento: Long, codigoEstado: String
    ): DocumentoEstado?

    @Query(
        "SELECT * FROM documento_estado " +
                "WHERE idDocumento = :idDocumento AND enviado = 1"
    )
    /**
     * Picks the document's row already marked as sent, and returns null while none has been.
     */
    suspend fun getDocumentoEstadoPorDocumentoEnviado(
        idDocumento: Long
    ): DocumentoEstado?

    @Query(
        "SELECT * FROM documento_estado " +
                "WHERE idDocumento = :idDocumento AND codigoEstado = 'CRE'"
    )
    /**
     * Looks for the row whose codigoEstado is the literal 'CRE', and returns null if there is
     * none.
     */
    suspend fun getDocumentoEstadoCreadoPorDocumento(
        idDocumento: Long
    ): DocumentoEstado?

    @Query(
        "SELECT * FROM documento_estado " +
                "WHERE enviado = 0 " +
                "ORDER BY idDocumento"
    )
    suspend fun getDocumentoEstadoPendientes(): List<DocumentoEstado>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(
        documentoEstado: DocumentoEstado
    ): Long

    @Update
    suspend fun update(
        documentoEstado: DocumentoEstado
    ): Int

    /**
     * An insert ignored on conflict returns -1, so update runs inside the same transaction and the
     * entity's existing id is returned rather than a new row id.
     */
    @Transaction
    suspend fun insertOrUpdate(documentoEstado: DocumentoEstado): Long {
        val id =  insert(documentoEstado)
        return if (id == -1L) {
            update(documentoEstado)
            documentoEstado.id
        } else {
            id
        }
    }

    /**
     * Matches the row by its own id, not by idDocumento. It returns the number of rows changed, so
     * 0 means no row had that id.
     */
    @Query(
        "UPDATE documento_estado " +
                "SET enviado = 1, estado = :estado " +
                "WHERE id = :idDocumentoEstado"
    )
    suspend fun updateDocumentoEstado(
        idDocumentoEstado: Long,
        estado: String
    ): Int
}
