/*
 * Keeps the local store of states and their reasons in step with the remote API and reads them
 * back. syncEstados fetches all states, keeps each one's follow-up states as a list of codes and
 * stores reasons separately. Every other method reads only from the DAOs.
 */
package com.privovia.distrack.repository

import com.privovia.distrack.data.dao.EstadoDAO
import com.privovia.distrack.data.dao.MotivoDAO
import com.privovia.distrack.data.entity.Estado
import com.privovia.distrack.data.entity.Motivo
import com.privovia.distrack.network.service.API2Service

class EstadoRepository(private val api: API2Service, private val estadosDAO: EstadoDAO, private val motivosDAO: MotivoDAO) {

    suspend fun syncEstados(): ArrayList<Estado> {
        val result = api.getEstados()
        if(result.isSuccess) {
            val serverEstados = result.getOrThrow().result
            // Each reason is stored under the code of the follow-up state it belongs to, not the
            // state being iterated, so getEstadosAtender later finds it by that state's own code.
            serverEstados.forEach { estado ->
                val siguientes = arrayListOf<String>()
                estado.siguientes.forEach { siguiente ->
                    siguientes.add(siguiente.estado)
                    siguiente.motivos.forEach { motivo ->
                        motivosDAO.insertOrUpdate(Motivo(motivo.id, motivo.mensaje, siguiente.estado))
                    }
                }
                // A missing color or background is stored as an empty string rather than null.
                estadosDAO.insertOrUpdate(Estado(estado.codigoEstado, estado.nombre, estado.color ?: "", estado.fondo ?: "", siguientes))
            }
        } else {
            // A failed fetch is only logged, and no exception reaches the caller.
            result.exceptionOrNull()?.printStackTrace()
        }
        // Returns the stored table whether or not the fetch succeeded, so after a failure the
        // caller gets whatever earlier syncs left.
        return arrayListOf(*estadosDAO.getEstados().toTypedArray())
    }

    suspend fun getEstados(): List<Estado> {
        return estadosDAO.getEstados()
    }

    suspend fun getEstado(codigoEstado: String): Estado? {
        return estadosDAO.getEstado(codigoEstado)
    }

    suspend fun getEstadosTiempoEspera(): List<Estado> {
        return estadosDAO.getEstadosTiempoEspera()
    }

    suspend fun getEstadosAtender(): List<Estado> {
        val estados = estadosDAO.getEstadosAtender()
        estados.forEach { estado ->
            estado.motivos = motivosDAO.getMotivos(estado.codigoEstado).toMutableList()
        }
        return estados
    }

    suspend fun getEstadoResetear(): Estado {
        // `!!` throws NullPointerException when the DAO finds no row. getEstadoLlegada below does
        // the same.
        return estadosDAO.getEstadoResetear()!!
    }

    suspend fun getEstadoLlegada(): Estado {
        return estadosDAO.getEstadoLlegada()!!
    }

    suspend fun deleteAll() {
        estadosDAO.deleteAll()
    }

}
