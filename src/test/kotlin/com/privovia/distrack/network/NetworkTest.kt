/*
 * Runs the app's repositories, taken from the Koin context the app starts, against StubServer over
 * HTTP under Robolectric. It checks three things: login, renewal of an expired token, and the
 * local copy that sync keeps when the server is gone. Each test instance starts the stub in its
 * constructor, and startForApp sets the base-URL properties that the app's Koin modules read.
 * tearDown stops both Koin and the server after every test, so each test starts against fresh seed
 * data.
 */
package com.privovia.distrack.network

import com.auth0.android.jwt.JWT
import com.privovia.distrack.StubServer
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.network.request.distrack_2.token.TokenRequest
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.repository.TokenRepository
import com.privovia.distrack.util.Constants
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

// The first commit's repositories, from the app's Koin modules (started by CustomApplication), against the stub server.
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    init { StubServer.startForApp() }

    /**
     * Looks T up in the current global Koin context on each call, so every lookup goes to the
     * context started for this test.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @After
    fun tearDown() {
        // A Koin context left started would clash with the one the next test's app starts.
        stopKoin()
        StubServer.stop()
    }

    @Test
    fun postTokenChecksCredentials() = runBlocking {
        val repo = get<TokenRepository>()
        // The stub signs a JWT whose jti is the seed user's id, and JWT.id reads that id back. A
        // wrong password gets a 401, which postToken turns into a failed Result.
        assertEquals("1", JWT(repo.postToken(TokenRequest("conductor1", "clave123")).getOrThrow().result).id)
        assertTrue(repo.postToken(TokenRequest("conductor1", "otra")).isFailure)
    }

    @Test
    fun expiredTokenIsRenewedOnce() = runBlocking {
        // Passing -60 to StubServer.token sets exp a minute in the past, so the stub answers the
        // first call with 401.
        get<CustomTokenManager>().saveToken(StubServer.token("1", -60))
        repeat(2) { assertEquals("ABC-123", get<TokenRepository>().getTransportesInformacion().getOrThrow().result.identificacion) }
        // expired, renewed, retried; then the renewed token is sent
        assertEquals(listOf("GET", "POST", "GET", "GET"), StubServer.received().map { it.substringBefore(" ") })
    }

    @Test
    fun syncFillsDatabaseAndKeepsItWhenServerFails() = runBlocking {
        get<CustomTokenManager>().saveToken(StubServer.token("1"))
        val estados = get<EstadoRepository>()
        val documentos = get<DocumentoRepository>()
        val e = estados.syncEstados().map { it.codigoEstado }
        val d = documentos.syncDocumentos().map { "${it.id} ${it.estado}" }
        assertTrue(e.containsAll(Constants.Estados.values().map { it.codigo }))
        assertTrue(d.containsAll(listOf("101 PROGRA", "102 ENRUTA", "103 ENTTOT", "104 ENRUTA")))
        assertEquals(2, estados.getEstadosAtender().single { it.codigoEstado == "ENTPAR" }.motivos.size)
        // After the stop, the requests of both syncs fail. The equal lists show that the
        // repositories return what the first sync stored.
        StubServer.stop()
        assertEquals(e, estados.syncEstados().map { it.codigoEstado })
        assertEquals(d, documentos.syncDocumentos().map { "${it.id} ${it.estado}" })
    }
}
