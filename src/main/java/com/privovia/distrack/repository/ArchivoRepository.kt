/*
 * Forwards Archivo storage calls to ArchivoDAO. Files are written with insertOrUpdate and read per
 * document: all of them, the photos, or a single firma. setArchivosAEnviar marks a document's
 * files, and two queries list files pending send or pending removal. Each method returns the DAO's
 * value unchanged and adds no logic of its own.
 */
package com.privovia.distrack.repository

import com.privovia.distrack.data.dao.ArchivoDAO
import com.privovia.distrack.data.entity.Archivo
import com.privovia.distrack.network.service.API2Service

class ArchivoRepository(
    private val daoArchivo : ArchivoDAO,
    private val api: API2Service
) {

    suspend fun insertOrUpdate(archivo: Archivo): Long {
        return daoArchivo.insertOrUpdate(archivo)
    }

    suspend fun getArchivosPorDocumento(idDocumento : Long) : List<Archivo> {
        return daoArchivo.getArchivosPorDocumento(idDocumento)
    }

    suspend fun getFotosPorDocumento(idDocumento: Long) : List<Archivo> {
        return daoArchivo.getFotosPorDocumento(idDocumento)
    }

    /**
     * Nullable: a document may have no firma row, so callers must handle null.
     */
    suspend fun getFirmaPorDocumento(idDocumento: Long) : Archivo? {
        return daoArchivo.getFirmaPorDocumento(idDocumento)
    }

    suspend fun getArchivosPendientesEnvio(): List<Archivo> {
        return daoArchivo.getArchivosPendientesEnvio()
    }

    suspend fun getArchivosPendientesEliminar(): List<Archivo> {
        return daoArchivo.getArchivosPendientesEliminar()
    }

    suspend fun setArchivosAEnviar(idDocumento: Long): Int {
        return daoArchivo.setArchivosAEnviar(idDocumento)
    }

    suspend fun delete(archivo: Archivo): Int {
        return daoArchivo.delete(archivo)
    }

}
