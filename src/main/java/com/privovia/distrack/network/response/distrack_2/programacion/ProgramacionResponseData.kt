/*
 * One schedule entry pairing a single almacen with its list of documentos.
 */
package com.privovia.distrack.network.response.distrack_2.programacion

class ProgramacionResponseData(
    val id: Long,
    val almacen: ProgramacionAlmacenResponseData,
    val documentos: List<ProgramacionDocumentoResponseData>
)
