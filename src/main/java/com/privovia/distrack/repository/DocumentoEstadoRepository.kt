/*
 * Mediates DocumentoEstado rows between DocumentoEstadoDAO and the sync endpoint of API2Service.
 * Lookups go by document, optionally narrowed to an estado code, and updateEstado rewrites the
 * estado of one row by its id. Two local calls are wrapped in Retrofit Response objects, while
 * postTransporteSincronizar returns the service's Result as is.
 */
package com.privovia.distrack.repository

import com.google.gson.JsonObject
import com.privovia.distrack.data.dao.DocumentoEstadoDAO
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.network.request.distrack_2.programacion.TransporteSincronizarRequest
import com.privovia.distrack.network.service.API2Service
import retrofit2.Response

class DocumentoEstadoRepository(
    private val api: API2Service,
    private val documentoEstadoDAO: DocumentoEstadoDAO
)  {
    suspend fun insertOrUpdate(documentoAtencion: DocumentoEstado): Response<Long> {
        // Response.success always builds a successful Response, so isSuccessful is true whenever
        // this returns; a DAO exception propagates instead of becoming an error response.
        return Response.success(documentoEstadoDAO.insertOrUpdate(documentoAtencion))
    }

    suspend fun getDocumentoEstadoPendientes(): Response<List<DocumentoEstado>> {
        // Same wrapping as insertOrUpdate: an empty pending list still arrives as a success.
        return Response.success(documentoEstadoDAO.getDocumentoEstadoPendientes())
    }

    suspend fun getDocumentoEstadoPorDocumento(idDocumento : Long): DocumentoEstado?{
        return documentoEstadoDAO.getDocumentoEstadoPorDocumento(idDocumento)
    }

    suspend fun getDocumentoEstadoPorDocumentoYCodigoEstado(idDocumento : Long, codigoEstado : String): DocumentoEstado?{
        return documentoEstadoDAO.getDocumentoEstadoPorDocumentoYCodigoEstado(idDocumento,codigoEstado)
    }

    /**
     * Null when the document has no created-state row (estado 'C').
     */
    suspend fun getDocumentoEstadoCreadoPorDocumento(idDocumento : Long): DocumentoEstado? {
        return documentoEstadoDAO.getDocumentoEstadoCreadoPorDocumento(idDocumento)
    }

    suspend fun getDocumentoAtencionPorDocumentoEnviado(idDocumento : Long): DocumentoEstado{
        // Reads through getDocumentoEstadoPorDocumentoEnviado; unlike the nullable lookups above,
        // !! throws NullPointerException when the document has no such row.
        return documentoEstadoDAO.getDocumentoEstadoPorDocumentoEnviado(idDocumento)!!
    }

    suspend fun updateEstado(
        idDocumentoEstado: Long,
        estado: String
    ): Int{
        return documentoEstadoDAO.updateDocumentoEstado(idDocumentoEstado, estado)
    }

    suspend fun postTransporteSincronizar(
        request: List<TransporteSincronizarRequest>
    ): Result<JsonObject>{
        // The request list goes to the service unchanged and its Result is returned without
        // inspection; nothing here writes the outcome back through the DAO.
        return api.postTransporteSincronizar(request)
    }
}
