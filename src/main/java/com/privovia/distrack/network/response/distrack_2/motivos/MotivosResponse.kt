/*
 * Wraps the list of transition flows under one result field.
 */
package com.privovia.distrack.network.response.distrack_2.motivos

class MotivosResponse(
    val result: List<FlujoResponseData>
)
