/*
 * Keeps a local store of delivery documents and their warehouses in step with a remote schedule,
 * and hands stored documents to callers. syncDocumentos pulls the schedule, replaces any warehouse
 * row whose saved day differs from today, writes every document with its products, then returns
 * what the database holds. The query methods compute a cutoff fourteen days back and pass it to
 * the DAO, while the update methods forward an id and a timestamp to it unchanged. Place search
 * and evidence upload go straight to the two network services.
 */
package com.privovia.distrack.repository

import com.google.gson.JsonObject
import com.privovia.distrack.data.dao.AlmacenDAO
import com.privovia.distrack.data.dao.DocumentoDAO
import com.privovia.distrack.data.entity.Almacen
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.Producto
import com.privovia.distrack.network.response.osm.search.SearchResponseData
import com.privovia.distrack.network.service.API2Service
import com.privovia.distrack.network.service.OSMAPIService
import com.privovia.distrack.util.Constants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Document and evidence calls use api, place search uses apiOSM, and all persistence goes through
 * the two DAOs.
 */
class DocumentoRepository(
    private val api: API2Service,
    private val apiOSM: OSMAPIService,
    private val documentoDAO: DocumentoDAO,
    private val almacenDAO: AlmacenDAO
) {

    suspend fun syncDocumentos(): ArrayList<Documento> {
        // Consultar API y actualizar basededatos con lo nuevo
        val documentos = api.getDocumentos()
        // On failure the stack trace is printed and the method still returns the stored rows, so
        // callers get the last synced data instead of an error.
        if(documentos.isSuccess){
            val programaciones = documentos.getOrThrow().result
            // Uses the dd/MM/yyyy pattern and is only compared with the warehouse fecha field,
            // unlike the year-first cutoff strings below.
            val fecha = SimpleDateFormat("dd/MM/yyyy").format(Date()).toString() // Obtengo la fecha de hoy
            for (p in programaciones) {
                // Si el almacen existe y la fecha es diferente, borro el almacen
                var a = almacenDAO.getAlmacen(p.almacen.id)
                // A warehouse saved on an earlier day is deleted so it can be rebuilt from the
                // response. One saved today is kept as is, so changed names or coordinates only
                // apply on the next day's sync.
                if(a != null && a.fecha != fecha) {
                    almacenDAO.delete(a.id) // Si el almacen tiene una diferente fecha, se debe borrar
                }
                // Si el almacen no existe lo crea
                a = almacenDAO.getAlmacen(p.almacen.id)
                if(a == null) {
                    a = Almacen(
                        p.almacen.id, p.almacen.nombre, p.almacen.direccion, p.almacen.latitud, p.almacen.longitud, p.almacen.area
                    )
                    // Stamped after construction so the next sync can compare against today's day
                    // string.
                    a.fecha = fecha
                    almacenDAO.insertOrUpdate(a)
                }
                // Por cada documento se crea el documento
                for (d in p.documentos) {
                    val itemsEntity = arrayListOf<Producto>() // Lista de items pedidos en el documento
                    // A null product list gives a document with no items.
                    for (i in d.productos ?: emptyList()) {
                        itemsEntity.add(
                            Producto(
                                i.id, i.codigo, i.nombre, i.cantidad
                            )
                        )
                    }

                    // Creo el documento
                    val de = Documento(
                        d.id, d.codigo, d.cliente, d.contactoEntrega, d.contactoTelefono, d.orden,
                        d.local, d.direccion, d.distrito?: "", d.latitud, d.longitud,
                        d.horaInicio, d.horaFin, d.prioridad,
                        d.estado, d.fechaDocumento,
                        d.unixLlegada ?: 0, d.unixInicio ?: 0, d.unixFin ?: 0,
                        itemsEntity,
                        p.almacen.id
                    )
                    // Documents absent from the response are never removed here, so the local
                    // table can hold more than the latest schedule.
                    documentoDAO.insertOrUpdate(de)
                }
            }
            // Fin sincronizar
        }else{
            // Error
            documentos.exceptionOrNull()?.printStackTrace()
        }
        // Retornar documentos de la base de datos
        return ArrayList(documentoDAO.getDocumentos())
    }

    /**
     * fecha is passed to the DAO as given, including null, alongside the computed cutoff.
     */
    suspend fun getDocumentosPendientes(fecha: String?= null): List<Documento>{
        // Obtengo fecha de hace 14 días
        val fechaHaceCatorceDias = Calendar.getInstance().apply {
            // Calendar handles month and year rollover, so the cutoff may fall in the previous
            // month.
            add(Calendar.DATE, -14)
        }.time

        // Formateo la fecha en el formato yyyy/MM/dd
        val formatoFecha = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // Year-first order makes these strings sort the same way lexically as by date.
        val fechaFormateada = formatoFecha.format(fechaHaceCatorceDias)

        return documentoDAO.getDocumentosPendientes(fecha, fechaFormateada)
    }

    /**
     * Same fourteen-day cutoff as getDocumentosPendientes, but without a date argument.
     */
    suspend fun getDocumentosAtendidos(): ArrayList<Documento>{
        // Obtengo fecha de hace 14 días
        val fechaHaceCatorceDias = Calendar.getInstance().apply {
            add(Calendar.DATE, -14)
        }.time

        // Formateo la fecha en el formato yyyy/MM/dd
        val formatoFecha = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val fechaFormateada = formatoFecha.format(fechaHaceCatorceDias)

        return ArrayList(documentoDAO.getDocumentosAtendidos(fechaFormateada))
    }

    suspend fun getDocumentosProgramadosPorAlmacen(idAlmacen: Long): ArrayList<Documento>{
        // Obtener por id Almacen
        return ArrayList(documentoDAO.getDocumentosProgramadosPorAlmacen(idAlmacen))
    }

    suspend fun getDocumento(idDocumento: Long): Documento {
        return documentoDAO.getDocumento(idDocumento)
    }

    /**
     * The second argument is passed to the DAO as the arrival time.
     */
    suspend fun updateDocumento(idDocumento: Long, unixLlegada: Long) {
        documentoDAO.updateDocumento(idDocumento, unixLlegada)
    }

    suspend fun updateDocumentoEnRuta(idDocumento: Long, unix: Long) {
        documentoDAO.updateDocumentoEnRuta(idDocumento, unix)
    }

    suspend fun updateDocumentoLlegada(idDocumento: Long, unix: Long) {
        documentoDAO.updateDocumentoLlegada(idDocumento, unix)
    }

    suspend fun updateDocumentoInicio(idDocumento: Long, unix: Long) {
        documentoDAO.updateDocumentoInicio(idDocumento, unix)
    }

    suspend fun updateDocumentoRetorno(idDocumento: Long, unix: Long) {
        documentoDAO.updateDocumentoRetorno(idDocumento, unix)
    }

    suspend fun updateDocumentoRetornoFin(idDocumento: Long, unix: Long) {
        documentoDAO.updateDocumentoRetornoFin(idDocumento, unix)
    }

    suspend fun updateDocumentoNoEntregado(idDocumento: Long, unix: Long) {
        documentoDAO.updateDocumentoNoEntregado(idDocumento, unix)
    }

    suspend fun updateDocumentoNoEntregadoFin(idDocumento: Long, unix: Long) {
        documentoDAO.updateDocumentoNoEntregadoFin(idDocumento, unix)
    }

    suspend fun updateDocumentoEntregado(idDocumento: Long, unix: Long) {
        documentoDAO.updateDocumentoEntregado(idDocumento, unix)
    }

    suspend fun updateDocumentoEntregadoParcial(idDocumento: Long, unix: Long) {
        documentoDAO.updateDocumentoEntregadoParcial(idDocumento, unix)
    }

    suspend fun updateDocumentoRechazado(idDocumento: Long, unix: Long) {
        documentoDAO.updateDocumentoRechazado(idDocumento, unix)
    }

    suspend fun resetDocumento(idDocumento: Long) {
        documentoDAO.resetDocumento(idDocumento)
    }

    /**
     * Only Llegada changes anything; every other state is ignored. The time is in seconds, so
     * 1700000000123 ms becomes 1700000000.
     */
    suspend fun updateDocumentoEstado(idDocumento: Long, estado: Constants.Estados) {
        when(estado) {
            Constants.Estados.Llegada -> {
                // Cambio estado
                documentoDAO.updateDocumentoLlegada(idDocumento, System.currentTimeMillis()/1000L)
            }
            else -> {
            }
        }
    }

    /**
     * The response format is fixed to json, and the parsed body is returned as is, which may be
     * null.
     */
    suspend fun getSearch(query: String): ArrayList<SearchResponseData>? {
        val response = apiOSM.search(query, "json")
        return response.body()
    }

    /**
     * Only documents are cleared; warehouse rows stay.
     */
    suspend fun deleteAll() {
        // Borra todo
        documentoDAO.deleteAll()
    }

    suspend fun postDocumentoEvidencias(
        idDocumento: Long,
        part: MultipartBody.Part,
        partMap: HashMap<String, RequestBody>
    ): Result<JsonObject> {
        // The service's Result is returned unchanged, so the caller must handle any failure.
        return api.postDocumentoEvidencias(idDocumento, part, partMap)
    }
}
