/*
 * Holds one detail line of a document as mutable, nullable fields that start null, with volume,
 * weight and quantity kept as strings rather than numbers.
 */
package com.privovia.distrack.network.response.distrack.documento

class DocumentoDetalleResponseData {
    var IdDetalleDocumento: Int? = null
    var CodigoProducto: String? = null
    var Producto: String? = null
    var Volumen: String? = null
    var Peso: String? = null
    var Cantidad: String? = null
    var Empresa: String? = null
    var Operacion: String? = null
    var Placa: String? = null
    var Transportista: String? = null
    var TM: String? = null
    var Estado: String? = null
}
