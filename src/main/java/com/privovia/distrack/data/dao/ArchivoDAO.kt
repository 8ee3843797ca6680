/*
 * Room access to the archivo table, where tipo separates signatures ('FIRM') from photos ('FOTO')
 * and estado_envio tracks sending. setArchivosAEnviar moves a document's 'N' rows to 'E', which
 * getArchivosPendientesEnvio then lists, while rows marked 'B' are listed as pending deletion.
 * insertOrUpdate is a transactional insert-then-update upsert.
 */
package com.privovia.distrack.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.privovia.distrack.data.entity.Archivo

@Dao
interface ArchivoDAO {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(archivo: Archivo): Long

    @Update
    suspend fun update(archivo: Archivo): Int

    @Delete
    fun delete(archivo: Archivo): Int

    @Query("SELECT * FROM archivo WHERE tipo = 'FIRM' AND id_documento = :idDocumento")
    suspend fun getFirmaPorDocumento(idDocumento: Long): Archivo

    @Query("SELECT * FROM archivo WHERE tipo = 'FOTO' AND id_documento = :idDocumento")
    suspend fun getFotosPorDocumento(idDocumento: Long): List<Archivo>

    @Query("SELECT * FROM archivo WHERE id_documento = :idDocumento")
    suspend fun getArchivosPorDocumento(idDocumento: Long): List<Archivo>

    @Query("SELECT * FROM archivo WHERE estado_envio = 'E'")
    suspend fun getArchivosPendientesEnvio(): List<Archivo>

    @Query("SELECT * FROM archivo WHERE estado_envio = 'B'")
    suspend fun getArchivosPendientesEliminar(): List<Archivo>

    /**
     * Only rows still in 'N' are touched, so rows already 'E' or in any other state keep theirs;
     * the result counts changed rows, 0 when the document has none pending.
     */
    @Query("""
        UPDATE archivo 
        SET estado_envio = 'E'
        WHERE id_documento = :idDocumento AND estado_envio = 'N'""")
    suspend fun setArchivosAEnviar(idDocumento: Long): Int

    @Transaction
    suspend fun insertOrUpdate(archivo: Archivo): Long {
        val id = insert(archivo)
        return if (id != -1L) {
            // insert ok
            id
        } else {
            // insert failed => update
            update(archivo)
            archivo.id
        }
    }


}
