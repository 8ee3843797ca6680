/*
 * Checks the en ruta list of MainActivity over the seed, covering four steps. First, search
 * filtering. Second, the ll_llegue click on the first row, which records ENRUTA then LLEGAD and
 * opens the waiting dialog. Third, its first option, which records INICIO and starts
 * PedidoDetalleAtenderActivity only once the document has arrived. Fourth, the dialog's timer
 * stopping when it closes. abrir must run first in each test. filas lists the pending rows as "id
 * code", so a test can compare the whole sequence of recorded events.
 */
package com.privovia.distrack.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.privovia.distrack.AppTest
import com.privovia.distrack.R
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.view.activity.main.MainActivity
import com.privovia.distrack.view.activity.pedido_detalle_atender.PedidoDetalleAtenderActivity
import com.privovia.distrack.view.dialog_fragment.tiempo_espera.TiempoEsperaDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J4 en ruta tab, J5 waiting dialog, in MainActivity over the seed (101 PROGRA, 102 ENRUTA). */
class EnRutaTest : AppTest() {
    private lateinit var main: MainActivity
    private val rv get() = main.requireViewById<RecyclerView>(R.id.rv_recycler)

    private fun abrir() {
        loggedIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pass(3000)
    }

    private fun llegue() {
        rv.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.ll_llegue).performClick()
        pass()
    }

    private fun inicio() {
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.ll_estado_1).performClick()
        pass()
    }

    private fun filas() = runBlocking {
        GlobalContext.get().get<DocumentoEstadoRepository>().getDocumentoEstadoPendientes().body()!!
            .map { "${it.idDocumento} ${it.codigoEstado}" }
    }

    @Test fun listaBusquedaYLlegue() {
        abrir()
        // The seed's two documents, 101 and 102, are both listed before any search.
        assertEquals(2, rv.adapter!!.itemCount)
        val buscar = main.requireViewById<TextInputLayout>(R.id.til_buscar).editText!!
        buscar.setText("lucía")
        // Only one of the two rows matches "lucía".
        assertEquals(1, rv.adapter!!.itemCount)
        buscar.setText("zzz")
        assertEquals("Sin resultados", main.requireViewById<TextView>(R.id.tv_empty_title).text)
        buscar.setText("")
        // Clearing the search restores both rows before the first one is clicked.
        pass(300)
        llegue()
        // Document 101 starts as PROGRA, so arriving records two rows in order: ENRUTA first, then
        // LLEGAD.
        assertEquals(listOf("101 ENRUTA", "101 LLEGAD"), filas())
        assertEquals("Inicio", ShadowDialog.getLatestDialog().requireViewById<TextView>(R.id.tv_descripcion_1).text)
    }

    @Test fun inicioSoloDesdeUnEstadoQueLoPermite() {
        abrir()
        // The dialog is opened by hand for 102, which never arrived, so the next inicio() must
        // record nothing.
        TiempoEsperaDialogFragment().apply { idDocumento = 102 }.show(main.supportFragmentManager, null)
        pass()
        inicio()
        assertEquals(emptyList<String>(), filas())
        llegue()
        // Drains the activities started so far, so the later nextStartedActivity read sees only
        // what the Inicio click starts.
        while (shadowOf(app).nextStartedActivity != null) continue
        inicio()
        assertEquals(listOf("101 ENRUTA", "101 LLEGAD", "101 INICIO"), filas())
        assertEquals(PedidoDetalleAtenderActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test fun esperaParaAlCerrarse() {
        abrir()
        llegue()
        val tiempo = ShadowDialog.getLatestDialog().requireViewById<TextView>(R.id.tv_tiempo)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.ll_estado_2).performClick()
        // the closed dialog's minutes are no longer written
        tiempo.text = ""
        // Two seconds of main-looper time pass. A timer still writing minutes into the closed
        // dialog would have filled the text again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("", tiempo.text.toString())
    }
}
