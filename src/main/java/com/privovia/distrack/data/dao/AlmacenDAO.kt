/*
 * Room access to the almacen table; insertOrUpdate runs the conflict-ignoring insert and then, on
 * conflict, the full-row update inside one transaction, giving an upsert keyed on the row's id.
 */
package com.privovia.distrack.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.privovia.distrack.data.entity.Almacen

@Dao
interface AlmacenDAO {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(almacen: Almacen): Long

    @Update
    suspend fun update(almacen: Almacen): Int

    @Query("DELETE FROM almacen WHERE id = :idAlmacen")
    fun delete(idAlmacen: Long): Int

    @Query("DELETE FROM almacen")
    fun deleteAll(): Int

    @Query("SELECT * FROM almacen WHERE id = :idAlmacen")
    suspend fun getAlmacen(idAlmacen: Long): Almacen

    @Query("SELECT * FROM almacen")
    suspend fun getAlmacenes(): List<Almacen>

    @Transaction
    suspend fun insertOrUpdate(almacen: Almacen): Long {
        val id = insert(almacen)
        // An IGNORE insert returns -1 on a key conflict; the update's row count is then dropped
        // and the passed-in id is returned.
        return if (id != -1L) {
            // insert ok
            id
        } else {
            // insert failed => update
            update(almacen)
            almacen.id
        }
    }


}
