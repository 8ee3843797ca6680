/*
 * Stores each incoming device location as a Posicion with a compass heading, then checks it
 * against every warehouse area to detect entry and exit. The heading comes from getDirection,
 * comparing each location with the one saved just before it. Entering a warehouse stamps its
 * unixEntrada. Leaving it clears that stamp and moves the warehouse's scheduled documents to the
 * en-route state, writing one DocumentoEstado per document.
 */
package com.privovia.distrack.util

import android.content.Context
import android.location.Location

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.privovia.distrack.data.entity.Almacen
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.data.entity.Posicion
import com.privovia.distrack.data_manager.CustomLocationManager
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.repository.AlmacenRepository
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.LocationRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The repositories and token manager are injected lazily through Koin, so they resolve on first
 * use from a started Koin context.
 */
class LocationHelper(val context: Context) : KoinComponent {

    private val repoLocation: LocationRepository by inject()
    private val repoAlmacen: AlmacenRepository by inject()
    private val repoDocumento: DocumentoRepository by inject()
    private val repoDocumentoEstado: DocumentoEstadoRepository by inject()

    private val tokenManager: CustomTokenManager by inject()

    suspend fun saveLocations(locations: List<Location>) {
        var latLngBounds: LatLngBounds
        var isInsideBounds: Boolean
        var direction: String = "D"

        // Seeding from the last stored position lets the first location of a batch get a heading
        // relative to the previous batch; with no stored position it keeps "D".
        var prev: Posicion? = repoLocation.getPosicionUltima()

        for (location in locations) {
            if (prev != null) {
                direction = getDirection(LatLng(prev.latitud, prev.longitud), LatLng(location.latitude, location.longitude))
            }

            val nuevo = Posicion(
                idUsuario = tokenManager.getUser().IdUsua,
                latitud = location.latitude,
                longitud = location.longitude,
                altitud = location.altitude,
                velocidad = location.speed,
                rumbo = direction,
                unix = System.currentTimeMillis() / 1000
            )
            repoLocation.insertOrUpdate(nuevo)
            prev = nuevo

            // Warehouses are reloaded for each location, so an entry stamp saved for an earlier
            // location in the same batch is seen here; a null result means no warehouses.
            val almacenes = repoAlmacen.getAlmacenes() ?: arrayListOf()
            for(almacen: Almacen in almacenes) {
                // The check uses the rectangle enclosing all area points, with latitude at index 0
                // and longitude at 1, so a point outside the polygon but inside that rectangle
                // counts as inside; build needs at least one point.
                val latLngBuilder = LatLngBounds.builder()
                for (latlng in almacen.area) {
                    latLngBuilder.include(LatLng(latlng[0], latlng[1]))
                }
                latLngBounds = latLngBuilder.build()

                isInsideBounds = latLngBounds.contains(LatLng(location.latitude, location.longitude))

                if(almacen.unixEntrada == 0L && isInsideBounds) {// Ingresó al almacén
                    almacen.unixEntrada = System.currentTimeMillis()/1000
                    repoAlmacen.insertOrUpdate(almacen)
                }
                else if(almacen.unixEntrada != 0L && almacen.unixSalida == 0L && !isInsideBounds) { //Salió del almacén

                    // Clearing the entry stamp lets the next entry into the same area be detected
                    // again; unixSalida is left untouched.
                    almacen.unixEntrada = 0
                    repoAlmacen.insertOrUpdate(almacen)

                    val nowUnix = System.currentTimeMillis()/1000

                    val documentos: List<Documento> = repoDocumento
                        .getDocumentosProgramadosPorAlmacen(almacen.id)

                    for(documento in documentos) {
                        repoDocumento.updateDocumentoEnRuta(documento.id, nowUnix)
                        val documentoEstado = DocumentoEstado(
                            documento.id, Constants.Estados.EnRuta.codigo,
                            nowUnix)
                        documentoEstado.estado = "P"
                        // Coordinates come from CustomLocationManager's last location, not the
                        // loop's location, and fall back to 0.0 when it is null.
                        documentoEstado.latitud = CustomLocationManager.mLastLocation?.latitude?:0.0
                        documentoEstado.longitud = CustomLocationManager.mLastLocation?.longitude?:0.0
                        documentoEstado.altitud = CustomLocationManager.mLastLocation?.altitude?:0.0
                        repoDocumentoEstado.insertOrUpdate(documentoEstado)
                    }
                }
            }

        }

    }

    /**
     * Maps the heading from computeHeading, in degrees from -180 to 180, to eight 45-degree
     * sectors centred on the compass points; for example 50 falls in [22.5, 67.5) and gives "NE",
     * and -30 falls in [-67.5, -22.5) and gives "NW".
     */
    private fun getDirection(latlng1: LatLng, latlng2: LatLng): String {
        var direction = "D"
        val delta = 22.5
        val bearing = SphericalUtil.computeHeading(latlng1, latlng2)
        if ((bearing >= 0 && bearing < delta) || (bearing < 0 && bearing >= -delta)) direction =
            "N" //Towards North
        else if (bearing >= delta && bearing < 90 - delta) direction =
            "NE" //Towards North East
        else if (bearing >= 90 - delta && bearing < 90 + delta) direction =
            "E" //Towards East
        else if (bearing >= 90 + delta && bearing < 180 - delta) direction =
            "SE" //Towards South East
        else if (bearing >= 180 - delta || bearing <= -180 + delta) direction =
            "S" //Towards South
        else if (bearing >= -180 + delta && bearing < -90 - delta) direction =
            "SW" //Towards South West
        else if (bearing >= -90 - delta && bearing < -90 + delta) direction =
            "W" //Towards West
        else if (bearing >= -90 + delta && bearing < -delta) direction =
            "NW" //Towards North West

        return direction
    }

}
