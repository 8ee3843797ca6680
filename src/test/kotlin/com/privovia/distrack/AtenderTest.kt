/*
 * Drives the attend screens under Robolectric against the stub server: the checks before sending,
 * the state screen with partial quantities, applying a state to other documents, the photo gallery
 * and the signature. Each test opens its screen through open(), which logs in, syncs estados and
 * documents and builds the activity for a document id, then waits with pass(). Assertions read
 * back through the repositories of the running Koin context, so they check what was stored, not
 * only what is shown. Several tests re-create the activity to check that open dialogs come back.
 */
package com.privovia.distrack

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.gcacace.signaturepad.views.SignaturePad
import com.privovia.distrack.data.entity.Archivo
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.repository.*
import com.privovia.distrack.view.activity.galeria.GaleriaActivity
import com.privovia.distrack.view.activity.pedido_detalle_atender.PedidoDetalleAtenderActivity
import com.privovia.distrack.view.activity.pedido_detalle_atender.PedidoDetalleAtenderViewModel
import com.privovia.distrack.view.activity.pedido_detalle_atender_estado.PedidoDetalleAtenderEstadoActivity
import com.privovia.distrack.view.dialog_fragment.firma.FirmaDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

// J7-J11 on seed document 101 (102 is the other pending one)
@Config(qualifiers = "h2000dp")
class AtenderTest : AppTest() {
    /**
     * Reads from the running Koin context, so tests get the very repositories and view model the
     * app uses.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()
    /**
     * Getters, not fields: Koin is stopped after each test, so each access resolves from the
     * current context.
     */
    private val estados get() = get<DocumentoEstadoRepository>()
    private val archivos get() = get<ArchivoRepository>()

    /**
     * The syncs finish before the activity starts, so the screen reads seeded data; pass() then
     * lets its own loading settle.
     */
    private fun <T : Activity> open(c: Class<T>, id: Long = 101) = runBlocking {
        loggedIn(); get<EstadoRepository>().syncEstados(); get<DocumentoRepository>().syncDocumentos()
        Robolectric.buildActivity(c, Intent(app, c).putExtra("idDocumento", id)).setup().also { pass() }
    }
    /**
     * Depth-first search for the first TextView whose text matches exactly; null when none does.
     */
    private fun View.text(t: String): View? = if (this is TextView && text.toString() == t) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).text(t) } }
    private fun <T : View> View.v(id: Int) = findViewById<T>(id)!!
    /**
     * Each tap waits 500 ms so click handlers and the database work they start can finish.
     */
    private fun View.tap(id: Int) = v<View>(id).performClick().also { pass(500) }
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView
    /**
     * The file gets one byte so the stored path points at a real, non-empty file.
     */
    private suspend fun foto() = archivos.insertOrUpdate(
        Archivo(101, "", File(app.cacheDir, "f").apply { writeBytes(byteArrayOf(1)) }.path, 0.0, 0.0, 0.0, 1))
    /**
     * A null motivo lets j7 reach the motivo check; a number satisfies it.
     */
    private suspend fun entregado(motivo: Long?) =
        estados.insertOrUpdate(DocumentoEstado(101, "ENTTOT", 1).apply { id = 99; idMotivo = motivo })

    @Test fun j7EnviarChecksPhotoStateMotivoThenSavesOnlyThis() = runBlocking {
        val c = open(PedidoDetalleAtenderActivity::class.java)
        val root = c.get().window.decorView
        // Pause and resume before each send put the activity through onResume after the direct
        // database writes; the latest toast carries the check's message.
        fun enviar(): String? { c.pause().resume(); pass(); root.tap(R.id.btn_enviar); return ShadowToast.getTextOfLatestToast() }
        // The checks run photo, then state, then motivo, each one stopping the send, so adding one
        // input at a time reveals the next message.
        assertEquals("Debes ingresar por lo menos una foto", enviar())
        foto(); assertEquals("Debes seleccionar un estado válido", enviar())
        entregado(null); assertEquals("Debes seleccionar un motivo válido", enviar())
        entregado(5); enviar()
        assertEquals("Entregado - Entrega conforme", root.v<TextView>(R.id.tv_estado).text)
        // Applying only to this document saves the state and photo and closes the screen.
        dialog().tap(R.id.ll_solo_a_este)
        assertEquals("P", estados.getDocumentoEstadoPorDocumentoYCodigoEstado(101, "ENTTOT")!!.estado)
        assertEquals("E", archivos.getFotosPorDocumento(101).single().estado)
        assertTrue(c.get().isFinishing)
        val ticker = c.get().mainHandler; c.pause().stop().destroy()
        assertFalse(ticker.hasMessages(0)) // the minutes task no longer runs
    }

    @Test fun j8StateNeedsMotivoAndPartialQuantityStaysInBounds() = runBlocking {
        val root = open(PedidoDetalleAtenderEstadoActivity::class.java).get().window.decorView
        (root.text("Rechazado")!!.parent as View).performClick(); root.tap(R.id.btn_guardar)
        assertEquals("Debes seleccionar un motivo válido", ShadowToast.getTextOfLatestToast())
        (root.text("Entrega parcial")!!.parent as View).performClick(); pass(); root.tap(R.id.btn_detalles)
        val d = dialog(); val et = d.v<TextView>(R.id.et_rechazados)
        // The rejected quantity stays within 0..10 for this product: 99 becomes 10, 4 rejected
        // leaves "6 de 10", and minus from 0 stays 0.
        d.tap(R.id.tv_sumar); et.text = "99"; assertEquals("10", et.text.toString())
        et.text = "4"; assertEquals("6 de 10", d.v<TextView>(R.id.tv_entregados).text.toString())
        et.text = "0"; d.tap(R.id.tv_restar); assertEquals("0", et.text.toString())
        // From 0, two presses of sumar give 2 rejected, saved with the Faltante motivo and read
        // back below as 2 and motivo 7.
        d.tap(R.id.tv_sumar); d.tap(R.id.tv_sumar); d.text("Faltante")!!.performClick(); d.tap(R.id.btn_guardar)
        root.tap(R.id.btn_guardar)
        // The document state of a partial delivery carries motivo 0, while the rejected reason
        // sits on the product's partial row.
        assertEquals(0L, estados.getDocumentoEstadoCreadoPorDocumento(101)!!.idMotivo)
        val p = get<DocumentoDetalleParcialRepository>().getDocumentoDetalleParcial(101, 1)
        assertEquals(listOf(2L, 7L), listOf(p.cantidadRechazada.toLong(), p.idMotivo))
        get<DocumentoDetalleParcialRepository>().run {
            deleteDocumentoDetalleParciales(101); assertTrue(getDocumentoDetalleParciales(101).isEmpty())
        }
    }

    @Test fun j8PartialDialogSurvivesRecreation() = runBlocking {
        val c = open(PedidoDetalleAtenderEstadoActivity::class.java)
        (c.get().window.decorView.text("Entrega parcial")!!.parent as View).performClick(); pass()
        c.get().window.decorView.tap(R.id.btn_detalles)
        // After re-creation the restored dialog still shows the product it was opened for.
        c.recreate(); pass()
        assertEquals("Arroz 5 kg", dialog().v<TextView>(R.id.tv_producto).text.toString())
    }

    @Test fun j7j9DialogsSurviveRecreation() = runBlocking {
        foto(); entregado(5)
        val c = open(PedidoDetalleAtenderActivity::class.java)
        // after a re-creation the restored dialog may lie under the loading one
        fun tocar(id: Int) = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }.window!!.decorView.tap(id)
        // The activity is re-created before each dialog tap, so both dialogs must come back;
        // ticking 102 and applying sets its state.
        c.get().window.decorView.tap(R.id.btn_enviar); c.recreate(); pass(); tocar(R.id.ll_aplicar_a_otros)
        c.recreate(); pass(); tocar(R.id.cb_documento); tocar(R.id.btn_aplicar)
        assertEquals("ENTTOT", get<DocumentoRepository>().getDocumento(102).estado)
    }

    @Test fun j9AplicarListsTheOthersWhenThisOneIsNotPending() = runBlocking {
        // Even for document 104, which is not pending, the dialog lists two other documents.
        open(PedidoDetalleAtenderActivity::class.java, 104).get().onAplicarAOtrosClicked(); pass()
        assertEquals(2, dialog().v<RecyclerView>(R.id.rv_recycler).adapter!!.itemCount)
    }

    @Test fun j9AplicarSavesSameStateForTheTickedOthers() = runBlocking {
        foto(); entregado(5)
        val root = open(PedidoDetalleAtenderActivity::class.java).get().window.decorView
        // The comment is typed before sending so its copy to 102 can be checked.
        root.v<TextView>(R.id.et_comentarios).text = "Recepción"
        root.tap(R.id.btn_enviar); dialog().tap(R.id.ll_aplicar_a_otros)
        dialog().tap(R.id.cb_documento); dialog().tap(R.id.btn_aplicar)
        for (id in listOf(101L, 102L)) estados.getDocumentoEstadoPorDocumentoYCodigoEstado(id, "ENTTOT")!!.run {
            assertEquals(listOf("P", 5L, "Recepción"), listOf(estado, idMotivo, comentario))
        }
        assertEquals("ENTTOT", get<DocumentoRepository>().getDocumento(102).estado)
        // The photo is copied too: 102 ends with one.
        assertEquals(1, archivos.getFotosPorDocumento(102).size)
    }

    @Test fun j9RejectedOrPartialReachesTheOthersToo() = runBlocking {
        open(PedidoDetalleAtenderActivity::class.java)
        for ((codigo, motivo) in listOf("RECHAZ" to 8L, "ENTPAR" to 0L)) {
            // The view model is called directly to apply rejected and partial states to 102
            // without going through the dialogs.
            get<PedidoDetalleAtenderViewModel>().upsertDocumentoEstados(app,
                DocumentoEstado(101, codigo, 1).apply { estado = "P"; idMotivo = motivo }, listOf(102L))
            pass()
            assertEquals(codigo, get<DocumentoRepository>().getDocumento(102).estado)
            assertEquals("P", estados.getDocumentoEstadoPorDocumentoYCodigoEstado(102, codigo)!!.estado)
        }
        // 102's product has its detail, which the partial event is built from
        assertEquals(12, get<DocumentoDetalleParcialRepository>().getDocumentoDetalleParcial(102, 3).cantidadInicial)
    }

    @Test fun j10AddsAndDeletesAPhoto() = runBlocking {
        // With the camera permission granted, tapping the image starts the capture intent at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val a = open(GaleriaActivity::class.java).get()
        a.window.decorView.tap(R.id.iv_imagen)
        val req = shadowOf(a).nextStartedActivityForResult.intent
        val name = req.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!
        // The test writes the file the camera would, under the name taken from EXTRA_OUTPUT, then
        // answers RESULT_OK.
        val f = File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name).apply { writeBytes(byteArrayOf(1)) }
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, Intent()); pass()
        assertEquals(f.path, archivos.getFotosPorDocumento(101).single().rutaArchivo)
        a.window.decorView.tap(R.id.iv_eliminar)
        // Deleting removes both the row and the file on disk.
        assertTrue(archivos.getFotosPorDocumento(101).isEmpty() && !f.exists())
    }

    @Test fun j11SignatureSavedAndReplaced() = runBlocking {
        val root = open(PedidoDetalleAtenderActivity::class.java).get().window.decorView
        suspend fun firma(): File {
            root.tap(R.id.ll_firma)
            val pad = dialog().v<View>(R.id.signature_pad); val t = SystemClock.uptimeMillis()
            // Four events, down, move, move, up (actions 0, 2, 2, 1), step across fifths of the
            // width and alternate between one and two thirds of the height, drawing a stroke.
            for (i in 0..3) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50,
                listOf(0, 2, 2, 1)[i], pad.width * (i + 1) / 5f, pad.height * (1 + i % 2) / 3f, 0))
            dialog().tap(R.id.btn_aceptar)
            return File(archivos.getArchivosPorDocumento(101).single { it.tipo == 2 }.rutaArchivo)
        }
        val first = firma()
        assertArrayEquals(byteArrayOf(-119, 80, 78, 71), first.readBytes().copyOf(4)) // PNG
        pass(1000)
        val second = firma()
        // Reopening shows the pad filled with the saved signature, and the second save has deleted
        // the first file.
        root.tap(R.id.ll_firma)
        assertFalse(dialog().v<SignaturePad>(R.id.signature_pad).isEmpty)
        assertTrue(second.exists() && !first.exists())
    }

    @Test fun j11SignatureDialogSurvivesRecreation() = runBlocking {
        val c = open(PedidoDetalleAtenderActivity::class.java)
        c.get().window.decorView.tap(R.id.ll_firma); c.recreate(); pass()
        // The restored FirmaDialogFragment is found in the fragment manager and accepted; exactly
        // one signature row results.
        c.get().supportFragmentManager.fragments.filterIsInstance<FirmaDialogFragment>().first()
            .requireDialog().window!!.decorView.tap(R.id.btn_aceptar)
        assertEquals(1, archivos.getArchivosPorDocumento(101).count { it.tipo == 2 })
    }
}
