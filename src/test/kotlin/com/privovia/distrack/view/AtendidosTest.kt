/*
 * Drives the second tab of MainActivity (AtendidosFragment) under Robolectric to check Resetear on
 * the seed's delivered document. Cancelling changes nothing. Confirming sends the document back on
 * the route and leaves one pending RESETE row. Re-creating the screen with the dialog open records
 * nothing. Each test calls abrir first; it logs in, builds the activity and selects tab 1.
 * resetear then clicks the first row's ll_resetear and, when given a button id, clicks that button
 * in the latest dialog.
 */
package com.privovia.distrack.view

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privovia.distrack.AppTest
import com.privovia.distrack.R
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.view.activity.main.MainActivity
import com.privovia.distrack.view.fragment.main.atendidos.AtendidosFragment
import com.privovia.distrack.view.fragment.main.atendidos.AtendidosViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** J14: Resetear on the seed's delivered 103, cancelled then confirmed. */
class AtendidosTest : AppTest() {
    private lateinit var controller: ActivityController<MainActivity>
    private val rv get() = controller.get().requireViewById<RecyclerView>(R.id.rv_recycler)
    /**
     * Queries the repository again on every access, blocking the test thread, so each assertion
     * sees the rows as they are at that moment.
     */
    private val filas get() = runBlocking { GlobalContext.get().get<DocumentoEstadoRepository>().getDocumentoEstadoPendientes() }.body()!!

    private fun abrir() {
        loggedIn()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        pass(3000)
        controller.get().requireViewById<TabLayout>(R.id.tl_tabs).getTabAt(1)!!.select()
        pass()
    }

    private fun resetear(boton: Int?) {
        rv.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.ll_resetear).performClick()
        pass(300)
        // A null id leaves the confirmation open, which girarConLaConfirmacionAbierta needs before
        // it re-creates the screen.
        boton?.let { ShadowDialog.getLatestDialog().requireViewById<View>(it).performClick() }
        pass()
    }

    @Test fun resetearConfirmadoVuelveALaRuta() {
        abrir()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.content_frame) as AtendidosFragment
        val vm = ViewModelProvider(fragment)[AtendidosViewModel::class.java]
        resetear(R.id.btn_cancelar)
        // Cancelling must leave the view model without an updated document and the repository
        // without a pending row.
        assertNull(vm.dataDocumentoActualizado.value)
        assertEquals(0, filas.size)
        // a reload leaves one swipe manager listening on the list
        fragment.refresh()
        pass()
        // RecyclerView has no public getter for its touch listeners, so the private list is read
        // by reflection. A size above 1 would mean refresh added a listener on top of the earlier
        // one.
        val escuchas = RecyclerView::class.java.getDeclaredField("mOnItemTouchListeners").apply { isAccessible = true }
        assertEquals(1, (escuchas.get(rv) as List<*>).size)
        resetear(R.id.btn_eliminar)
        // back on the route with no times, as the server puts it once the RESETE event reaches it
        assertEquals(listOf("ENRUTA", 0L, 0L, 0L), vm.dataDocumentoActualizado.value!!.run { listOf(estado, unixLlegada, unixInicio, unixFin) })
        assertEquals("RESETE", filas.single().codigoEstado)
    }

    @Test fun girarConLaConfirmacionAbierta() {
        abrir()
        resetear(null)
        // the system re-creates the open dialog along with the screen
        controller.recreate()
        // An empty list shows the restored dialog did not confirm the reset by itself.
        assertEquals(0, filas.size)
    }
}
