/*
 * Serves the estado catalogue from Room: the full list sorted by descripcion, single lookups by
 * codigo, and fixed groups of codes. Several queries take their code or list of codes as a default
 * argument from Constants.Estados, so callers can invoke them with no arguments. insertOrUpdate
 * and deleteAll let the catalogue be refilled.
 */
package com.privovia.distrack.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.privovia.distrack.data.entity.Estado
import com.privovia.distrack.util.Constants

@Dao
interface EstadoDAO {

    @Query(
        "SELECT * FROM estado " +
                "ORDER BY descripcion"
    )
    suspend fun getEstados(): MutableList<Estado>

    @Query(
        "SELECT * FROM estado " +
                "WHERE codigo = :codigo"
    )
    suspend fun getEstado(codigo: String): Estado?

    @Query(
        "SELECT * FROM estado " +
                "WHERE codigo = :codigoEstado"
    )
    /**
     * Runs the same query as getEstado, with the Llegada code as the default argument.
     * getEstadoResetear below does the same with the Programado code.
     */
    suspend fun getEstadoLlegada(
        codigoEstado: String = Constants.Estados.Llegada.codigo
    ): Estado?

    @Query(
        "SELECT * FROM estado " +
                "WHERE codigo = :codigoEstado"
    )
    suspend fun getEstadoResetear(
        codigoEstado: String = Constants.Estados.Programado.codigo
    ): Estado?

    @Query(
        "SELECT * FROM estado " +
                "WHERE codigo IN (:estados)"
    )
    /**
     * Room expands the list into the IN clause, so an empty list matches no rows. By default it
     * returns the Entregado, EntregaParcial and Rechazado states.
     */
    suspend fun getEstadosAtender(
        estados: List<String> = arrayListOf(
            Constants.Estados.Entregado.codigo,
            Constants.Estados.EntregaParcial.codigo,
            Constants.Estados.Rechazado.codigo
        )
    ): List<Estado>

    @Query(
        "SELECT * FROM estado " +
                "WHERE codigo IN (:estados)"
    )
    /**
     * Uses the same IN pattern, defaulting to the Inicio, Retorno and NoEntregado codes.
     */
    suspend fun getEstadosTiempoEspera(
        estados: List<String> = arrayListOf(
            Constants.Estados.Inicio.codigo,
            Constants.Estados.Retorno.codigo,
            Constants.Estados.NoEntregado.codigo
        )
    ): List<Estado>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(
        estado: Estado
    ): Long

    @Update
    suspend fun update(
        estado: Estado
    ): Int

    /**
     * Returns nothing, unlike the document DAOs. An ignored insert (-1) falls through to an update
     * by primary key in the same transaction.
     */
    @Transaction
    suspend fun insertOrUpdate(estado: Estado) {
        val id = insert(estado)
        if (id == -1L) update(estado)
    }

    @Query("DELETE FROM estado")
    suspend fun deleteAll()
}
