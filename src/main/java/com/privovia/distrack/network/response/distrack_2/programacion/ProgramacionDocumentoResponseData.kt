/*
 * One documento within a schedule entry, carrying delivery contact, location, time window, orden,
 * prioridad, estado and its product lines.
 */
package com.privovia.distrack.network.response.distrack_2.programacion

/**
 * Only distrito and the three unix timestamps are declared nullable, so these are the fields a
 * reply may leave empty; productos nests the line items.
 */
class ProgramacionDocumentoResponseData(
    val id: Long,
    val codigo: String,
    val cliente: String,
    val contactoEntrega: String,
    val contactoTelefono: String,
    val local: String,
    val direccion: String,
    val distrito: String?,
    val latitud: Double,
    val longitud: Double,
    val orden: Int,
    val horaInicio: Int,
    val horaFin: Int,
    val prioridad: Int,
    val estado: String,
    val fechaDocumento: String,
    val unixLlegada: Long?,
    val unixInicio: Long?,
    val unixFin: Long?,
    val productos: List<ProgramacionDocumentoProductoResponseData>
)
