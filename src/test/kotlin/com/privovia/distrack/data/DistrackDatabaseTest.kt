/*
 * Tests the Room DAOs against an in-memory `DistrackDatabase`, without the app's own startup. They
 * check upserts that keep some fields, the date cutoff and state filters of the document lists,
 * and the step methods that set a state and a timestamp. They also cover file rows moving between
 * `C`, `E` and `F`, and pending and latest positions.
 */
package com.privovia.distrack.data

import android.app.Application
import androidx.room.Room
import com.privovia.distrack.data.converter.DocumentoDetalleConverter
import com.privovia.distrack.data.database.DistrackDatabase
import com.privovia.distrack.data.entity.Almacen
import com.privovia.distrack.data.entity.Archivo
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.Posicion
import com.privovia.distrack.data.entity.Producto
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A plain `Application` keeps the app's own startup out of these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DistrackDatabaseTest {
    /**
     * Each test instance builds its own database. The converter must be supplied by hand, and
     * main-thread queries are allowed because the DAO calls run inside `runBlocking` on the test
     * thread.
     */
    private val db by lazy {
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DistrackDatabase::class.java)
            .addTypeConverter(DocumentoDetalleConverter()).allowMainThreadQueries().build()
    }

    @After fun tearDown() = db.close()

    /**
     * The date `d` days from today as `yyyy/MM/dd`; negative values go back.
     */
    private fun dia(d: Int) = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        .format(Calendar.getInstance().apply { add(Calendar.DATE, d) }.time)

    /**
     * One product with quantity 3. The last argument, 5, is the value
     * `getDocumentosProgramadosPorAlmacen(5)` matches.
     */
    private fun doc(id: Long, estado: String, d: Int = 0) = Documento(id, "C$id", "cli", "", "", 1, "", "", "", 0.0, 0.0,
        0, 0, 0, estado, dia(d), 0, 0, 0, arrayListOf(Producto(7, "P7", "prod", 3)), 5)

    @Test fun upsertAndLists() = runBlocking<Unit> {
        val dao = db.documentoDAO()
        dao.insertOrUpdate(doc(1, "PROGRA"))
        // The upsert keeps the stored `cliente` (`cli`) while taking the new estado.
        dao.insertOrUpdate(doc(1, "ENRUTA").apply { cliente = "otro" })
        val d = dao.getDocumentos().single()
        assertEquals(listOf("ENRUTA", "cli", "3"), listOf(d.estado, d.cliente, "${d.productos[0].cantidad}"))
        dao.insertOrUpdate(doc(2, "LLEGAD", -1))
        dao.insertOrUpdate(doc(3, "ENRUTA", -20))
        dao.insertOrUpdate(doc(4, "ENTTOT", -1))
        dao.insertOrUpdate(doc(5, "RECHAZ", -20))
        dao.insertOrUpdate(doc(6, "PROGRA"))
        val corte = dia(-14)
        // The cutoff is 14 days ago. Doc 3 is on the route but 20 days old, so it is excluded;
        // docs 4 and 5 are attended. Passing today's date also drops doc 2, dated yesterday.
        assertEquals(listOf(1L, 2, 6), dao.getDocumentosPendientes(null, corte).map { it.id }.sorted())
        assertEquals(listOf(1L, 6), dao.getDocumentosPendientes(dia(0), corte).map { it.id }.sorted())
        // Doc 5 is attended but older than the cutoff, so only doc 4 remains.
        assertEquals(listOf(4L), dao.getDocumentosAtendidos(corte).map { it.id })
        // Only doc 6 is still `PROGRA`; doc 1 was moved to `ENRUTA`.
        assertEquals(listOf(6L), dao.getDocumentosProgramadosPorAlmacen(5).map { it.id })

        val almacenes = db.almacenDAO()
        val a = Almacen(5, "A", "", 0.0, 0.0, listOf(listOf(1.0, 2.0)))
        almacenes.insertOrUpdate(a)
        // The same object is changed and stored again; the single row shows the new `unixEntrada`
        // and the nested area list round-trips.
        almacenes.insertOrUpdate(a.apply { unixEntrada = 9 })
        val b = almacenes.getAlmacenes().single()
        assertEquals(listOf(9L, 2.0), listOf(b.unixEntrada, b.area[0][1]))
        assertNull(almacenes.getAlmacen(6))
    }

    @Test fun stepTimestamps() = runBlocking<Unit> {
        val dao = db.documentoDAO()
        for (id in 1L..5) dao.insert(doc(id, "ENRUTA"))
        dao.updateDocumentoLlegada(1, 100)
        dao.updateDocumentoRetorno(2, 200)
        dao.updateDocumentoInicio(3, 300)
        dao.updateDocumentoEntregado(4, 400)
        dao.updateDocumentoEnRuta(5, 500, "X")
        val d = (1L..5).map { dao.getDocumento(it) }
        // Each step method sets its estado. Llegada and retorno both write `unixLlegada`, inicio
        // writes `unixInicio`, entregado writes `unixFin`, and en ruta writes none of these.
        assertEquals(listOf("LLEGAD", "RETORN", "INICIO", "ENTTOT", "X"), d.map { it.estado })
        assertEquals(listOf(100L, 200, 0, 0, 0), d.map { it.unixLlegada })
        assertEquals(listOf(0L, 0, 300, 0, 0), d.map { it.unixInicio })
        assertEquals(listOf(0L, 0, 0, 400, 0), d.map { it.unixFin })
    }

    @Test fun archivos() = runBlocking<Unit> {
        val dao = db.archivoDAO()
        // Every file belongs to document 9; the state defaults to `C`.
        fun a(tipo: Int, estado: String = "C") = Archivo(9, "f", "/r", 0.0, 0.0, 0.0, tipo, estado)
        dao.insertOrUpdate(a(1))
        // Adds a second row instead of replacing the first; three rows exist, as the state list
        // below shows.
        dao.insertOrUpdate(a(1, "F"))
        dao.insertOrUpdate(a(2))
        assertEquals(2, dao.getFotosPorDocumento(9).size)
        // Storing with the existing firma row's id updates that row in place.
        dao.insertOrUpdate(a(2).apply { id = dao.getFirmaPorDocumento(9).id; rutaArchivo = "/n" })
        assertEquals("/n", dao.getFirmaPorDocumento(9).rutaArchivo)
        // Returns the number of changed rows: the two `C` rows become `E` and the `F` row is left
        // alone.
        assertEquals(2, dao.setArchivosAEnviar(9))
        assertEquals(listOf("E", "F", "E"), dao.getArchivosPorDocumento(9).map { it.estado })
        // Only the `E` rows are pending, tipos 1 and 2.
        assertEquals(listOf(1, 2), dao.getArchivosPendientesEnvio().map { it.tipo })
    }

    @Test fun posiciones() = runBlocking<Unit> {
        val dao = db.posicionDAO()
        assertNull(dao.getPosicionUltima())
        for (u in 1L..3) dao.insertOrUpdate(Posicion(1, 0.0, 0.0, 0.0, 0f, "N", u))
        val pendientes = dao.getPosicionesPendientes()
        assertEquals(listOf(1L, 2, 3), pendientes.map { it.unix })
        // A position marked `E` leaves the pending list, but the latest position is still the one
        // with unix 3.
        dao.insertOrUpdate(pendientes[0].apply { estado = "E" })
        assertEquals(listOf(2L, 3), dao.getPosicionesPendientes().map { it.unix })
        assertEquals(3L, dao.getPosicionUltima()?.unix)
    }
}
