/*
 * Tests of login and the main screen against the stub server. The login test checks the
 * empty-field errors, the wrong-password toast and the loading dialog shown during a request, then
 * that the saved token opens `MainActivity`. The main-screen test checks the synced plate and
 * counts, a second sync on the `ESTADOS_ACTUALIZADOS` broadcast, and that the Salir menu item
 * clears the token and tables, stops `LocationService` and returns to login.
 */
package com.privovia.distrack

import android.content.Intent
import com.auth0.android.jwt.JWT
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.privovia.distrack.data.dao.DocumentoDAO
import com.privovia.distrack.data.dao.EstadoDAO
import com.privovia.distrack.data.dao.MotivoDAO
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.service.LocationService
import com.privovia.distrack.view.activity.login.LoginActivity
import com.privovia.distrack.view.activity.main.MainActivity
import com.privovia.distrack.view.dialog_fragment.loading.LoadingDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// J2 and J3 against the stub server
class LoginMainTest : AppTest() {
    /**
     * Takes every queued started-activity intent until none is left and returns their class names,
     * so each call also empties the queue.
     */
    private fun opened() = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    @Test fun loginChecksFieldsRefusesWrongPasswordAndOpensMain() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val usuario = a.requireViewById<TextInputLayout>(R.id.til_nombre_usuario)
        val clave = a.requireViewById<TextInputLayout>(R.id.til_contrasena)
        fun ingresar(u: String, c: String) {
            usuario.editText!!.setText(u)
            clave.editText!!.setText(c)
            a.requireViewById<View>(R.id.btn_ingresar).performClick()
            // Runs the main looper so the click's work finishes before the checks.
            shadowOf(Looper.getMainLooper()).idle()
        }
        ingresar("", "x")
        assertEquals("Ingresa tu usuario", usuario.error)
        ingresar("conductor1", "")
        assertEquals("Ingresa tu contraseña", clave.error)
        ingresar("conductor1", "mala")
        pass()
        assertEquals("Credenciales incorrectas", ShadowToast.getTextOfLatestToast())
        // A refused login opens no screen.
        assertEquals(listOf<String>(), opened())
        // Holding the `StubServer` lock keeps the request waiting, so the loading dialog can be
        // checked while it is still up.
        synchronized(StubServer) { // the stub answers only once this is released
            ingresar("conductor1", "clave123")
            assertTrue(a.supportFragmentManager.fragments.any { it is LoadingDialogFragment })
        }
        pass()
        // The stored token is a JWT whose id claim is `"1"`.
        assertEquals("1", JWT(CustomTokenManager(app).getToken()!!).id)
        assertEquals(listOf(MainActivity::class.java.name), opened())
        // Login finishes itself after opening the main screen.
        assertTrue(a.isFinishing)
    }

    @Test fun mainSyncsCountsResyncsOnBroadcastAndSalirClearsAll() = runBlocking {
        loggedIn()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pass(3000)
        fun texto(id: Int) = a.requireViewById<TextView>(id).text.toString()
        assertEquals(listOf("ABC-123", "3 Docs"), listOf(texto(R.id.tv_placa), texto(R.id.tv_documentos)))
        val tabs = a.requireViewById<TabLayout>(R.id.tl_tabs)
        // The tabs split the 3 documents into 2 on the route and 1 attended.
        assertEquals(listOf("En ruta (2)", "Atendidos (1)"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        a.sendBroadcast(Intent("ESTADOS_ACTUALIZADOS"))
        pass()
        // The broadcast makes the screen fetch the pending documents again, for 2 requests in all.
        assertEquals(2, StubServer.received().count { it.endsWith("programacion/pendientes") })
        // Empties the started-activity queue so the last check sees only what Salir opens.
        opened()
        shadowOf(a).clickMenuItem(R.id.menu_salir)
        pass()
        val koin = GlobalContext.get()
        assertNull(CustomTokenManager(app).getToken())
        // Salir leaves the estados, documentos and motivos tables empty.
        assertEquals(0, koin.get<EstadoDAO>().getEstados().size + koin.get<DocumentoDAO>().getDocumentos().size + koin.get<MotivoDAO>().getMotivos().size)
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        assertEquals(listOf(LoginActivity::class.java.name), opened())
    }
}
