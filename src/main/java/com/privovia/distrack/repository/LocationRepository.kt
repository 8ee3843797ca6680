/*
 * Passes calls straight through to PosicionDAO to save positions and to read back the pending ones
 * and the latest one, with no logic in between.
 */
package com.privovia.distrack.repository

import com.privovia.distrack.data.dao.PosicionDAO
import com.privovia.distrack.data.entity.Posicion

class LocationRepository(private val daoPosicion: PosicionDAO) {

    suspend fun insertOrUpdate(posicion: Posicion) {
        daoPosicion.insertOrUpdate(posicion)
    }

    suspend fun getPosicionesPendientes(): List<Posicion> {
        return daoPosicion.getPosicionesPendientes()
    }

    suspend fun getPosicionUltima(): Posicion? {
        return daoPosicion.getPosicionUltima()
    }

}
