/*
 * Holds one document's client, contact, address, schedule and location fields, and its detail
 * lines in Detalle. Every field is mutable and starts null except isPinned.
 */
package com.privovia.distrack.network.response.distrack.documento

import java.util.ArrayList

class DocumentoResponseData {
    var IdDocumento: Int? = null
    var Documento: String? = null
    var Estado: String? = null
    var IdEstado: String? = null
    var OrdenEntrega: String? = null
    var IdTransportista: Int? = null
    var IdAlmacen: String? = null
    var IdOperacion: Int? = null
    var FechaDocumento: String? = null
    var NombreCliente: String? = null
    var FechaProgramacion: String? = null
    var TelefonoContacto: String? = null
    var ContactoEntrega: String? = null
    var DocumentoContactoEntrega: String? = null
    var Direccion: String? = null
    var Distrito: String? = null
    var Prioridad: Int? = null
    /**
     * The schedule bounds are Int, while the dates above and the coordinates below are strings.
     */
    var HorarioInicio: Int? = null
    var HorarioFin: Int? = null
    var Observacion: String? = null
    var Comentario: String? = null
    /**
     * The coordinates are strings, so callers must parse them and handle null or malformed text.
     */
    var LatitudePedido: String? = null
    var LongitudePedido: String? = null
    var Referencia: String? = null
    var Detalle: ArrayList<DocumentoDetalleResponseData>? = null

    /**
     * Unlike the other fields, this is non-null and starts false.
     */
    var isPinned = false
}
