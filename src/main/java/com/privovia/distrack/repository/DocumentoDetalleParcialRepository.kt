/*
 * Wraps DocumentoDetalleParcialDAO for the partial-detail rows of a document, keyed by
 * idDocumento, and for a single row also by idProducto. Reads, upserts and per-document deletes
 * pass through unchanged.
 */
package com.privovia.distrack.repository

import com.privovia.distrack.data.dao.DocumentoDetalleParcialDAO
import com.privovia.distrack.data.entity.DocumentoDetalleParcial

class DocumentoDetalleParcialRepository(
    private val documentoDetalleParcialDAO: DocumentoDetalleParcialDAO
) {
    suspend fun getDocumentoDetalleParciales(idDocumento: Long): List<DocumentoDetalleParcial> {
        return documentoDetalleParcialDAO.getDocumentoDetalleParciales(idDocumento)
    }

    suspend fun getDocumentoDetalleParcial(
        idDocumento: Long,
        idProducto: Long
    ): DocumentoDetalleParcial {
        // The !! turns a missing (document, product) row into a NullPointerException, so callers
        // should ask only for pairs known to exist.
        return documentoDetalleParcialDAO.getDocumentoDetalleParcial(idDocumento, idProducto)!!
    }

    suspend fun getDocumentoDetalleParcialesPendientes() : List<DocumentoDetalleParcial> {
        // Pending rows are those whose estado equals the literal "P", which is fixed here and not
        // chosen by the caller.
        return documentoDetalleParcialDAO.getDocumentoDetalleParcialesPorEstado("P")
    }

    suspend fun insertOrUpdate(documentoDetalleParcial: DocumentoDetalleParcial): Long {
        return documentoDetalleParcialDAO.insertOrUpdate(documentoDetalleParcial)
    }

    suspend fun deleteDocumentoDetalleParciales(idDocumento: Long): Int {
        return documentoDetalleParcialDAO.deleteDocumentoDetalleParciales(idDocumento)
    }
}
