/*
 * Tests of the background work: the location permission flow in `MainActivity` and
 * `LocationService` sending pending events, positions and photos to the stub server. They also
 * check that one failed item does not stop the rest, that a destroyed service leaves no
 * notification, and that the location receiver stores fixes with a heading and detects leaving a
 * warehouse. Each test seeds the repositories, starts the component and lets time run with
 * `pass(ms)`. It then checks what `StubServer` recorded and the local states.
 */
package com.privovia.distrack

import android.Manifest.permission.*
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.provider.Settings
import android.view.View
import com.google.android.gms.location.LocationResult
import com.privovia.distrack.data.entity.*
import com.privovia.distrack.repository.*
import com.privovia.distrack.service.LocationService
import com.privovia.distrack.service.LocationUpdatesBroadcastReceiver
import com.privovia.distrack.view.activity.main.MainActivity
import com.privovia.distrack.view.dialog_fragment.permisos_background.PermisosBackgroundDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL

// J16 to J18 (J19: network/NetworkTest)
class FondoTest : AppTest() {
    /**
     * Resolves the type from the Koin graph the application started.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test fun permisoDeUbicacion() {
        loggedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The permission request `MainActivity` made while being set up.
        val pedido = shadowOf(main.get()).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), pedido.requestedPermissions.toList())
        // Answers request code 100 with the same result for both permissions; -1 and 0 are
        // `PERMISSION_DENIED` and `PERMISSION_GRANTED`.
        fun responder(r: Int) = main.get().onRequestPermissionsResult(100, pedido.requestedPermissions, intArrayOf(r, r))
        fun dialogos() = main.get().supportFragmentManager.fragments.filterIsInstance<PermisosBackgroundDialogFragment>()
        responder(-1) // denied: the dialog, no service
        pass(300)
        assertNull(shadowOf(app).nextStartedService)
        // The background-permission dialog's button sends the user to the app's details page in
        // Settings.
        dialogos().single().requireView().findViewById<View>(R.id.btn_configurar)!!.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        responder(0) // granted: "GPS" starts the service
        pass(300)
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Background location is granted only now, so the dialog must close once the activity
        // resumes.
        shadowOf(app).grantPermissions(ACCESS_BACKGROUND_LOCATION)
        main.pause().resume() // back from the settings
        pass(300)
        assertTrue(dialogos().isEmpty())
    }

    @Test fun servicioEnviaEventosPosicionesYFotos() = runBlocking {
        loggedIn()
        get<DocumentoRepository>().syncDocumentos()
        val estados = get<DocumentoEstadoRepository>()
        // Three pending (`P`) state events for documents 101, 102 and 104.
        mapOf(101L to "ENTPAR", 102L to "RECHAZ", 104L to "ENTTOT").forEach { (d, c) -> estados.insertOrUpdate(DocumentoEstado(d, c, 1).apply { estado = "P" }) }
        // Two partial lines for document 101 with motivo 7: product 1 with 10 units and 3
        // rejected, and product 2 with 6 and none rejected.
        listOf(10 to 3, 6 to 0).forEachIndexed { i, (n, r) ->
            get<DocumentoDetalleParcialRepository>().insertOrUpdate(DocumentoDetalleParcial(101, i + 1L, "", "", n).apply { id = i + 1L; cantidadRechazada = r; idMotivo = 7 })
        }
        // One unsent position, in state `N`.
        get<LocationRepository>().insertOrUpdate(Posicion(1, -12.0, -77.0, 0.0, 0f, "N", 1))
        // A real 9x9 JPEG, so the photo upload can decode and compress it.
        val foto = File(app.filesDir, "f.jpg").apply { outputStream().use { Bitmap.createBitmap(9, 9, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        // Stored with state `E`, queued for sending.
        get<ArchivoRepository>().insertOrUpdate(Archivo(101, "", foto.path, 0.0, 0.0, 0.0, 1, "E"))
        // Calls `onCreate` and `onStartCommand` with flags 0 and start id 1, as a started service
        // would get.
        val servicio = Robolectric.buildService(LocationService::class.java).create().startCommand(0, 1).get()
        pass(3000)
        assertNotNull(shadowOf(servicio).lastForegroundNotification)
        // the server's documents, with the entregas each event brought
        val docs = URL("${StubServer.url}api/programacion/pendientes").openConnection()
            .apply { setRequestProperty("Authorization", "Bearer ${StubServer.token("1")}") }.getInputStream().reader().readText()
        // The partial event sent product 1 as 10 - 3 = 7 with motivo 7 and all 6 of product 2; the
        // other fragments are the entregas of the remaining two events.
        listOf("1,\"cantidad\":7,\"idMotivo\":7},{\"idProducto\":2,\"cantidad\":6", "3,\"cantidad\":0", "5,\"cantidad\":8")
            .forEach { assertTrue(it, "\"entregas\":[{\"idProducto\":$it" in docs) }
        // After one run, everything has been sent: the position, all events (with the broadcast
        // that tells screens to refresh) and the one photo. The photo is now `F`, and the
        // compressed copy is deleted.
        assertEquals(-12.0, StubServer.ubicaciones.single()["latitud"].asDouble, 0.0)
        assertTrue(estados.getDocumentoEstadoPendientes().body()!!.isEmpty())
        assertTrue(get<LocationRepository>().getPosicionesPendientes().isEmpty())
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "ESTADOS_ACTUALIZADOS" })
        assertEquals(1, StubServer.evidencias.size)
        assertEquals("F", get<ArchivoRepository>().getArchivosPorDocumento(101).single().estado)
        assertTrue(File(app.cacheDir, "compressor").list().isNullOrEmpty()) // no compressed copy left
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images as a device does
    @Test fun unFalloNoDetieneElEnvio() = runBlocking {
        loggedIn()
        // an event of a document not stored yet; a corrupt photo queued before a good one
        val estados = get<DocumentoEstadoRepository>()
        // Document 104 is not stored locally because nothing was synced, so sending this event
        // fails on the first run.
        estados.insertOrUpdate(DocumentoEstado(104, "ENTTOT", 1).apply { estado = "P" })
        // A one-byte file that cannot be decoded as an image.
        val mala = File(app.filesDir, "m.jpg").apply { writeBytes(byteArrayOf(1)) }
        val buena = File(app.filesDir, "b.jpg").apply { outputStream().use { Bitmap.createBitmap(9, 9, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        listOf(mala, buena).forEach { get<ArchivoRepository>().insertOrUpdate(Archivo(101, "", it.path, 0.0, 0.0, 0.0, 1, "E")) }
        Robolectric.buildService(LocationService::class.java).create().startCommand(0, 1)
        pass(1000) // the first run of events fails
        // Once 104 is stored, a later run of the service sends its event.
        get<DocumentoRepository>().syncDocumentos()
        pass(3000)
        assertTrue(estados.getDocumentoEstadoPendientes().body()!!.isEmpty())
        // The corrupt photo stays `E` while the good one, queued after it, reaches `F`.
        assertEquals(listOf("E", "F"), get<ArchivoRepository>().getArchivosPorDocumento(101).map { it.estado })
    }

    @Test fun servicioDetenidoNoVuelveAMostrarSuAviso() = runBlocking {
        loggedIn()
        get<LocationRepository>().insertOrUpdate(Posicion(1, -12.0, -77.0, 0.0, 0f, "N", 1))
        // destroyed while its first run sends the position
        Robolectric.buildService(LocationService::class.java).create().startCommand(0, 1).destroy()
        pass(1500)
        // No notification may remain or be reposted by the unfinished run.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test fun fixesGuardanRumboYSalidaDelAlmacen() = runBlocking {
        loggedIn()
        get<DocumentoRepository>().syncDocumentos()
        // thousandths from inside warehouse 10's area: N, NE (out), E, SE, S, SW, W, NW
        val puntos = listOf(0 to 0, 1 to 0, 2 to 1, 2 to 2, 1 to 3, 0 to 3, -1 to 2, -1 to 1, 0 to 0)
            .map { (a, b) -> Location("gps").apply { latitude = -12.056 + a / 1e3; longitude = -76.951 + b / 1e3 } }
        // The first fix arrives alone and the other eight come in one batch, so the heading must
        // also carry across batches.
        listOf(puntos.take(1), puntos.drop(1)).forEach { p ->
            app.sendBroadcast(Intent(app, LocationUpdatesBroadcastReceiver::class.java).putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                LocationResult.create(p)))
            pass(500)
        }
        // Each heading is the direction of the move from the previous fix. For example, (0,0) to
        // (1,0) raises the latitude by 0.001, giving `N`. The first fix has no previous one and
        // gets `D`.
        assertEquals("D N NE E SE S SW W NW".split(" "), get<LocationRepository>().getPosicionesPendientes().map { it.rumbo })
        // Leaving the warehouse area puts document 101 on the route and queues exactly one
        // `ENRUTA` event.
        assertEquals("ENRUTA", get<DocumentoRepository>().getDocumento(101).estado)
        assertEquals(listOf(101L to "ENRUTA"), get<DocumentoEstadoRepository>().getDocumentoEstadoPendientes().body()!!.map { it.idDocumento to it.codigoEstado })
    }
}
