/*
 * Tests of the entry screens, driven by the main looper's clock. The splash screen must wait 1.4
 * to 1.5 s, then open login without a stored token and the main screen with one. The availability
 * screen must show today's date, and either of its two buttons opens the main screen and closes
 * itself.
 */
package com.privovia.distrack

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.privovia.distrack.view.activity.contamos_contigo.ContamosContigoActivity
import com.privovia.distrack.view.activity.login.LoginActivity
import com.privovia.distrack.view.activity.main.MainActivity
import com.privovia.distrack.view.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

// J1 and J15
class ShellTest : AppTest() {
    /**
     * Takes the next queued started activity, if any, and returns its class name or null.
     */
    private fun opened() = shadowOf(app).nextStartedActivity?.component?.className

    @Test fun splashOpensLoginWithoutTokenAndMainWithOne() {
        for (destino in listOf(LoginActivity::class, MainActivity::class)) {
            // Only the second round logs in, so the first runs with no token.
            if (destino == MainActivity::class) loggedIn()
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Nothing opens by 1400 ms, and the target opens by 1500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
            assertNull(opened())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(destino.java.name, opened())
        }
    }

    @Test fun contamosContigoShowsTodayAndBothButtonsOpenMain() {
        for (boton in listOf(R.id.ll_disponible, R.id.ll_no_disponible)) {
            val a = Robolectric.buildActivity(ContamosContigoActivity::class.java).setup().get()
            // Formatted in the default locale, so the screen must use the same pattern and locale.
            val hoy = SimpleDateFormat("EEEE, dd 'de' MMMM 'de' yyyy").format(Date())
            assertEquals(hoy, a.requireViewById<TextView>(R.id.tv_fecha).text.toString())
            a.requireViewById<View>(boton).performClick()
            assertEquals(MainActivity::class.java.name, opened())
            assertTrue(a.isFinishing)
        }
    }
}
