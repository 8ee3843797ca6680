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
import org.robolectric.shadows.ShadowDialog

/** J14: Resetear on the seed's delivered 103, cancelled then confirmed. */
class AtendidosTest : AppTest() {
    @Test fun resetearConfirmadoVuelveALaRuta() {
        loggedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pass(3000)
        main.requireViewById<TabLayout>(R.id.tl_tabs).getTabAt(1)!!.select()
        pass()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.content_frame) as AtendidosFragment
        val vm = ViewModelProvider(fragment)[AtendidosViewModel::class.java]
        val filas = GlobalContext.get().get<DocumentoEstadoRepository>()
        fun resetear(boton: Int) {
            main.requireViewById<RecyclerView>(R.id.rv_recycler).findViewHolderForAdapterPosition(0)!!
                .itemView.requireViewById<View>(R.id.ll_resetear).performClick()
            pass(300)
            ShadowDialog.getLatestDialog().requireViewById<View>(boton).performClick()
            pass()
        }
        resetear(R.id.btn_cancelar)
        assertNull(vm.dataDocumentoActualizado.value)
        assertEquals(0, runBlocking { filas.getDocumentoEstadoPendientes() }.body()!!.size)
        resetear(R.id.btn_eliminar)
        // back on the route locally; the re-sync shows it once the RESETE event reaches the server
        assertEquals("LLEGAD", vm.dataDocumentoActualizado.value!!.estado)
        assertEquals("RESETE", runBlocking { filas.getDocumentoEstadoPendientes() }.body()!!.single().codigoEstado)
    }
}
