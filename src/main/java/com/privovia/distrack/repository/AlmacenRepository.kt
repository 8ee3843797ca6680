/*
 * Passes Almacen storage calls straight through to AlmacenDAO, returning its id, list or count
 * unchanged; no method here calls the network service.
 */
package com.privovia.distrack.repository

import com.privovia.distrack.data.dao.AlmacenDAO
import com.privovia.distrack.data.entity.Almacen
import com.privovia.distrack.network.service.API2Service

class AlmacenRepository(
    private val daoAlmacen: AlmacenDAO,
    private val api: API2Service)  {


    suspend fun insertOrUpdate(almacen : Almacen): Long {
        return daoAlmacen.insertOrUpdate(almacen)
    }
    suspend fun getAlmacenes(): List<Almacen> {
        return daoAlmacen.getAlmacenes()
    }
    suspend fun deleteAll(): Int {
        return daoAlmacen.deleteAll()
    }
}
