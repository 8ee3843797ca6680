/*
 * Ties a document detail line id to a reason id and quantity.
 */
package com.privovia.distrack.network.request.documento

class DetalleMotivoRequest(
    val iD_TDDOCU_CLIE: Long,
    val iD_MOTIV: Int,
    val nU_CANT: Int,
)
