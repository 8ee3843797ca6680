/*
 * Reads and clears stored reasons through MotivoDAO, copying list results into an ArrayList for
 * callers.
 */
package com.privovia.distrack.repository

import com.privovia.distrack.data.dao.MotivoDAO
import com.privovia.distrack.data.entity.Motivo
import com.privovia.distrack.network.service.API2Service
import com.privovia.distrack.util.Constants

class MotivoRepository(private val api: API2Service, private val motivoDAO: MotivoDAO) {

    suspend fun getMotivos(): ArrayList<Motivo> {
        return arrayListOf(*motivoDAO.getMotivos().toTypedArray())
    }

    /**
     * Filters by the enum's codigo string, which matches how syncEstados keys each reason by the
     * state it leads to.
     */
    suspend fun getMotivos(codigoEstado: Constants.Estados): ArrayList<Motivo> {
        return arrayListOf(*motivoDAO.getMotivos(codigoEstado.codigo).toTypedArray())
    }

    suspend fun getMotivo(codigoEstado: String, idMotivo: Long): Motivo? {
        return motivoDAO.getMotivo(codigoEstado, idMotivo)
    }

    suspend fun deleteAll() {
        motivoDAO.deleteAll()
    }

}
