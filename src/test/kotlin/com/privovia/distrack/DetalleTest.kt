/*
 * Robolectric tests for the document detail screens, run on the documents synced from the stub
 * server. Each test opens a screen with an `idDocumento` extra and lets queued work run through
 * `pass()`. It then reads views, toasts or repositories resolved from the Koin graph. `seed` logs
 * in and syncs estados, then documentos, before every test. The `enviar` helper drives the send
 * button through each failing check, adds a photo, picks the first motivo and checks the saved
 * document, estado row and file states.
 */
package com.privovia.distrack

import android.app.Activity
import android.content.Intent
import android.widget.RadioGroup
import android.widget.TextView
import com.privovia.distrack.data.entity.Archivo
import com.privovia.distrack.repository.ArchivoRepository
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.view.activity.pedido_detalle.PedidoDetalleActivity
import com.privovia.distrack.view.activity.pedido_detalle_atender_estado.PedidoDetalleAtenderEstadoActivity
import com.privovia.distrack.view.activity.pedido_detalle_descartado.PedidoDetalleDescartadoActivity
import com.privovia.distrack.view.activity.pedido_detalle_volvemos.PedidoDetalleVolvemosActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

// J6 detail map, J12 Volvemos, J13 Descartado, on the synced seed documents
class DetalleTest : AppTest() {
    /**
     * Resolves the type from the Koin graph the application started; `reified` lets callers name
     * only the type.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()
    /**
     * `setup()` takes the activity through create, start and resume, and `pass()` then runs
     * pending work so the caller sees loaded views.
     */
    private fun <T : Activity> open(c: Class<T>, id: Long) =
        Robolectric.buildActivity(c, Intent(app, c).putExtra("idDocumento", id)).setup().also { pass() }

    @Before fun seed() = runBlocking {
        loggedIn()
        get<EstadoRepository>().syncEstados()
        get<DocumentoRepository>().syncDocumentos()
        Unit
    }

    @Test fun detalleMarkerAtPointOrFirstSearchResult() {
        // `single()` requires exactly one `Marker` among the map overlays; a duplicate or missing
        // marker fails the test.
        fun marker(id: Long) = open(PedidoDetalleActivity::class.java, id).get().findViewById<MapView>(R.id.map)!!
            .overlays.filterIsInstance<Marker>().single().position
        // Document 101 has its own coordinates, so the marker sits on them.
        assertEquals(GeoPoint(-12.085, -77.035), marker(101))
        assertEquals(GeoPoint(-12.048, -77.033), marker(102)) // 102 is at 0,0
    }

    @Test fun headerShowsTheDocumentCodeAndMotivosOnceAfterRecreate() {
        // Every detail screen, whatever its state, shows the document code in its header.
        for (c in listOf(PedidoDetalleActivity::class.java, PedidoDetalleAtenderEstadoActivity::class.java,
                PedidoDetalleVolvemosActivity::class.java, PedidoDetalleDescartadoActivity::class.java))
            assertEquals("F001-0101", open(c, 101).get().findViewById<TextView>(R.id.tv_documento)!!.text.toString())
        for (c in listOf(PedidoDetalleVolvemosActivity::class.java, PedidoDetalleDescartadoActivity::class.java)) {
            // `recreate()` rebuilds the activity as a configuration change would. The motivos
            // group must still hold 2 options, not a second copy added on rebuild.
            val screen = open(c, 101).recreate().also { pass() }
            assertEquals(2, screen.get().findViewById<RadioGroup>(R.id.rg_motivos)!!.childCount)
        }
    }

    /** Enviar as [c] on document [id] with a photo taken: the checks' toasts, then the saved state. */
    private fun <T : Activity> enviar(c: Class<T>, id: Long, toasts: List<String>, codigo: String) {
        // `open` already ran `pass()`, so the screen has loaded its document and motivos before
        // the first click.
        val screen = open(c, id)
        val enviar = screen.get().findViewById<android.view.View>(R.id.btn_enviar)!!
        // Each expected toast is one failed check, in order. After each one, a photo row is stored
        // and the screen is paused and resumed so it reloads its files.
        for (toast in toasts) {
            enviar.performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            // A row for the document with a fake path and tipo 1; no real image is needed on these
            // screens.
            runBlocking { get<ArchivoRepository>().insertOrUpdate(Archivo(id, "", "/f.jpg", 0.0, 0.0, 0.0, 1)) }
            screen.pause().resume()
            pass()
        }
        // The motivo is picked only after every toast, so the last toast is always the
        // missing-motivo one.
        screen.get().findViewById<RadioGroup>(R.id.rg_motivos)!!.getChildAt(0).performClick()
        enviar.performClick()
        pass()
        // A successful send closes the screen.
        assertTrue(screen.get().isFinishing)
        runBlocking {
            // The document takes the state code, a pending `P` event row exists for that code, and
            // every file of the document is marked `E` for sending.
            assertEquals(codigo, get<DocumentoRepository>().getDocumento(id).estado)
            assertEquals("P", get<DocumentoEstadoRepository>().getDocumentoEstadoPorDocumentoYCodigoEstado(id, codigo)!!.estado)
            assertEquals(setOf("E"), get<ArchivoRepository>().getArchivosPorDocumento(id).map { it.estado }.toSet())
        }
    }

    /**
     * Volvemos checks the photo first and the motivo second, then saves `RETORN`.
     */
    @Test fun volvemosNeedsPhotoThenMotivoAndSavesRetorno() = enviar(
        PedidoDetalleVolvemosActivity::class.java, 101,
        listOf("Debes ingresar por lo menos una foto", "Debes seleccionar un motivo válido"), "RETORN"
    )

    /**
     * Descartado needs no photo, so only the motivo toast is expected. Document 102 then leaves
     * the pending list and shows among the attended ones.
     */
    @Test fun descartadoNeedsMotivoAndMovesToAtendidos() {
        enviar(PedidoDetalleDescartadoActivity::class.java, 102, listOf("Debes seleccionar un motivo válido"), "NOENTR")
        runBlocking {
            val repo = get<DocumentoRepository>()
            assertTrue(repo.getDocumentosPendientes().none { it.id == 102L })
            assertTrue(repo.getDocumentosAtendidos().any { it.id == 102L })
        }
    }
}
