/*
 * Reads and saves motivo rows, either all of them or only those under a given estado code, and can
 * clear the table with deleteAll.
 */
package com.privovia.distrack.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.privovia.distrack.data.entity.Motivo

@Dao
interface MotivoDAO {

    @Query(
        "SELECT * FROM motivo " +
                "WHERE estado = :codigoEstado"
    )
    suspend fun getMotivos(codigoEstado: String): List<Motivo>

    @Query(
        "SELECT * FROM motivo"
    )
    suspend fun getMotivos(): List<Motivo>

    @Query(
        "SELECT * FROM motivo " +
                "WHERE estado = :codigoEstado AND id = :idMotivo"
    )
    /**
     * Both the estado code and the id must match, so a motivo filed under another estado yields
     * null.
     */
    suspend fun getMotivo(codigoEstado: String, idMotivo: Long): Motivo?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(
        motivo: Motivo
    ): Long

    @Update
    suspend fun update(
        motivo: Motivo
    ): Int

    /**
     * Inserts the row. If the insert is ignored and returns -1, it updates the existing row by
     * primary key within the same transaction.
     */
    @Transaction
    suspend fun insertOrUpdate(motivo: Motivo) {
        val id = insert(motivo)
        if (id == -1L) update(motivo)
    }

    @Query("DELETE FROM motivo")
    suspend fun deleteAll()
}
