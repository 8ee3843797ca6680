package com.privovia.distrack

import android.net.ConnectivityManager
import android.os.Looper
import com.privovia.distrack.data.database.DistrackDatabase
import com.privovia.distrack.data_manager.CustomTokenManager
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app as CustomApplication starts it (Koin, the local database), pointed at a fresh stub server. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    init { StubServer.startForApp() }

    val app get() = RuntimeEnvironment.getApplication()

    // The device reaches only this machine: no network for osmdroid's tile downloads
    @Before fun sinRed() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    @After fun tearDown() {
        // Harmony keeps its preferences for the process: no token is carried into the next test
        CustomTokenManager(app).deleteToken()
        stopKoin()
        StubServer.stop()
        // getDatabase keeps one database for the process; each test gets its own
        DistrackDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** Stores a token for seed user 1 (conductor1), as a successful login does. */
    fun loggedIn() = CustomTokenManager(app).saveToken(StubServer.token("1"))

    /** Lets background work (real time) and the main looper (fake clock) run for [ms]. */
    fun pass(ms: Long = 1500) {
        repeat((ms / 50).toInt()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
