/*
 * Top-level body of the programacion/pendientes call, a result list of ProgramacionResponseData.
 */
package com.privovia.distrack.network.response.distrack_2.programacion

class ProgramacionResponse(
    val result: List<ProgramacionResponseData>
)
