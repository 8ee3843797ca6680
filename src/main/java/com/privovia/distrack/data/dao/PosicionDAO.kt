/*
 * Stores position rows. It reads back the newest one by id and the unsent ones (enviado = 0)
 * oldest first, and deletes single rows by id.
 */
package com.privovia.distrack.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.privovia.distrack.data.entity.Posicion

@Dao
interface PosicionDAO {

    /**
     * Treats the highest id as the latest position, and returns null when the table is empty.
     */
    @Query("SELECT * FROM posicion ORDER BY id DESC LIMIT 1")
    suspend fun getPosicionUltima(): Posicion?

    @Query("SELECT * FROM posicion WHERE enviado = 0 ORDER BY id")
    suspend fun getPosicionesPendientes(): List<Posicion>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(posicion: Posicion): Long

    @Update
    suspend fun update(posicion: Posicion): Int

    @Transaction
    suspend fun insertOrUpdate(posicion: Posicion) {
        val id = insert(posicion)
        if (id == -1L) update(posicion)
    }

    @Query("DELETE FROM posicion WHERE id = :idPosicion")
    suspend fun deletePosicion(idPosicion: Int)
}
