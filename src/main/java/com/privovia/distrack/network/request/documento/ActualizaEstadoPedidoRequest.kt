/*
 * Holds a mutable order status update with operator, reason, status and document ids, coordinates
 * with altitude, a comment and three time values.
 */
package com.privovia.distrack.network.request.documento

class ActualizaEstadoPedidoRequest(
    var iD_OPER:Int,
    var iD_MOTIV:Int,
    var iD_ESTA:Int,
    var iD_TCDOCU_CLIE:Long,
    var fE_REG_ESTA:String,
    var nU_LAT:Double,
    var nU_LON:Double,
    var nU_ALT:Double,
    var dE_COMEN:String,
    var hO_INI:Long,
    var hO_FIN:Long,
    var hO_LLE:Long,
){
    /**
     * Not a constructor parameter, so it stays 0 until set after construction.
     */
    var iD_USUA:Int = 0
}
