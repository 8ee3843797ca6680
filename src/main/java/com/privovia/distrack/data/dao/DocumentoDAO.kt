/*
 * Room access to the documento table, moving each document through the states in
 * Constants.Estados. Lists select documents by state and fecha. Each updateDocumentoX call sets
 * one state together with one unix timestamp column, and resetDocumento returns a document to
 * 'Programado' with those timestamps cleared. When the row already exists, insertOrUpdate writes
 * through DocumentoUpdate, built only from the incoming id and estado.
 */
package com.privovia.distrack.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.DocumentoUpdate
import com.privovia.distrack.util.Constants

@Dao
interface DocumentoDAO {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(documento: Documento): Long

    /**
     * Partial-entity update: Room maps DocumentoUpdate's fields onto documento columns and matches
     * rows by primary key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE, entity = Documento::class)
    suspend fun update(documento: DocumentoUpdate): Int

    @Query("SELECT * FROM documento WHERE id = :id")
    suspend fun getDocumento(id: Long): Documento

    @Query("SELECT * FROM documento")
    suspend fun getDocumentos(): List<Documento>

    @Transaction
    suspend fun insertOrUpdate(documento: Documento): Long {
        val id = insert(documento)
        return if (id != -1L) {
            // insert ok
            id
        } else {
            // insert failed => update
            val objUpdate = DocumentoUpdate(id = documento.id, estado = documento.estado)
            update(objUpdate)
            return documento.id
        }
    }

    @Query("DELETE FROM documento")
    suspend fun deleteAll()

    /**
     * fecha defaults to null, and BETWEEN NULL AND x matches no row, so callers must pass a lower
     * bound. Dates compare as strings, so all values need one sortable format.
     */
    @Query("SELECT * FROM documento WHERE estado IN (:estados) AND (fecha BETWEEN :fecha AND :fechaLimite)")
    suspend fun getDocumentosPendientes(
        fecha: String? = null,
        fechaLimite: String,
        estados: List<String> = arrayListOf(
            Constants.Estados.Programado.codigo,
            Constants.Estados.EnRuta.codigo,
            Constants.Estados.Llegada.codigo,
            Constants.Estados.Inicio.codigo,
            Constants.Estados.Retorno.codigo
        )
    ): List<Documento>

    /**
     * Finished states only, limited to fecha strictly after fechaLimite; callers may override the
     * default state list.
     */
    @Query("SELECT * FROM documento WHERE estado IN (:estados) AND fecha > :fechaLimite")
    suspend fun getDocumentosAtendidos(
        fechaLimite: String,
        estados: List<String> = arrayListOf(
            Constants.Estados.Entregado.codigo,
            Constants.Estados.EntregaParcial.codigo,
            Constants.Estados.Rechazado.codigo,
            Constants.Estados.NoEntregado.codigo
        )
    ): List<Documento>

    @Query("SELECT * FROM documento WHERE estado = :estado AND id_almacen_partida = :idAlmacen")
    suspend fun getDocumentosProgramadosPorAlmacen(
        idAlmacen: Long,
        estado: String = Constants.Estados.Programado.codigo
    ): List<Documento>

    /**
     * Each transition stamps its own column: EnRuta sets unix_inicio_viaje, Llegada sets
     * unix_inicio, Inicio sets unix_inicio_descarga, and the final states set unix_fin.
     */
    @Query("UPDATE documento SET estado = :estado, unix_inicio_viaje = :unix WHERE id = :id")
    suspend fun updateDocumentoEnRuta(
        id: Long,
        unix: Long,
        estado: String = Constants.Estados.EnRuta.codigo
    )

    @Query("UPDATE documento SET estado = :estado, unix_inicio = :unix WHERE id = :id")
    suspend fun updateDocumentoLlegada(
        id: Long,
        unix: Long,
        estado: String = Constants.Estados.Llegada.codigo
    )

    @Query("UPDATE documento SET estado = :estado, unix_inicio_descarga = :unix WHERE id = :id")
    suspend fun updateDocumentoInicio(
        id: Long,
        unix: Long,
        estado: String = Constants.Estados.Inicio.codigo
    )

    @Query("UPDATE documento SET estado = :estado, unix_fin = :unix WHERE id = :id")
    suspend fun updateDocumentoEntregado(
        id: Long,
        unix: Long,
        estado: String = Constants.Estados.Entregado.codigo
    )

    @Query("UPDATE documento SET estado = :estado, unix_fin = :unix WHERE id = :id")
    suspend fun updateDocumentoEntregadoParcial(
        id: Long,
        unix: Long,
        estado: String = Constants.Estados.EntregaParcial.codigo
    )

    @Query("UPDATE documento SET estado = :estado, unix_fin = :unix WHERE id = :id")
    suspend fun updateDocumentoRechazado(
        id: Long,
        unix: Long,
        estado: String = Constants.Estados.Rechazado.codigo
    )

    /**
     * This stamps unix_fin_descarga, while updateDocumentoNoEntregadoFin sets the same state but
     * stamps unix_fin; Retorno and RetornoFin pair the same way.
     */
    @Query("UPDATE documento SET estado = :estado, unix_fin_descarga = :unix WHERE id = :id")
    suspend fun updateDocumentoNoEntregado(
        id: Long,
        unix: Long,
        estado: String = Constants.Estados.NoEntregado.codigo
    )

    @Query("UPDATE documento SET estado = :estado, unix_inicio = :unix WHERE id = :id")
    suspend fun updateDocumentoRetorno(
        id: Long,
        unix: Long,
        estado: String = Constants.Estados.Retorno.codigo
    )

    @Query("UPDATE documento SET estado = :estado, unix_fin = :unix WHERE id = :id")
    suspend fun updateDocumentoNoEntregadoFin(
        id: Long,
        unix: Long,
        estado: String = Constants.Estados.NoEntregado.codigo
    )

    @Query("UPDATE documento SET estado = :estado, unix_fin_descarga = :unix WHERE id = :id")
    suspend fun updateDocumentoRetornoFin(
        id: Long,
        unix: Long,
        estado: String = Constants.Estados.Retorno.codigo
    )

    /**
     * Only a row whose estado is the literal 'Llegada' moves to 'En Cola de Envio' and gets
     * unix_llegada; any other row is left unchanged.
     */
    @Query("UPDATE documento SET estado = 'En Cola de Envio', unix_llegada = :unixLlegada WHERE id = :id AND documento.estado = 'Llegada'")
    suspend fun updateDocumento(id: Long, unixLlegada: Long)

    /**
     * Rolls back to 'Programado' and nulls the five transition timestamps; unix_llegada is kept.
     */
    @Query("UPDATE documento SET estado = 'Programado', unix_inicio_viaje = null, unix_inicio = null, unix_inicio_descarga = null, unix_fin = null, unix_fin_descarga = null WHERE id = :id")
    suspend fun resetDocumento(id: Long)

}
