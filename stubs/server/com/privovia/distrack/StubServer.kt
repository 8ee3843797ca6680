// Stands in for the three servers Distrack calls and that can't be had here: the Distrack API (API2Service, base
// URL in di/Modules.kt), the token service (ApiTokenService, di/ApiTokenModule.kt) and OpenStreetMap's Nominatim
// address search (OSMAPIService, di/ApiOsmModule.kt). One JDK HttpServer on 127.0.0.1 serves them from seed.json:
// /api/... (API and token service) and /search. startForApp() also sets the JVM properties the app's Koin modules read
// for the base URLs (distrack.api.url, distrack.token.url, distrack.osm.url).
// Run alone: java -cp <test class path> com.privovia.distrack.StubServer [seed.json] [port]
package com.privovia.distrack

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.text.Normalizer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Collections
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object StubServer {
    private lateinit var datos: JsonObject
    private lateinit var usuarios: List<JsonObject>
    private val clave = SecretKeySpec("distrack-stub".toByteArray(), "HmacSHA256")
    private var server: HttpServer? = null
    private val recibido = Collections.synchronizedList(mutableListOf<String>())

    /** "ubicacion" items received, each with the sender's "usuario" id. */
    val ubicaciones = mutableListOf<JsonObject>()
    /** Uploaded images, as files. */
    val evidencias = mutableListOf<File>()
    private val carpeta by lazy { Files.createTempDirectory("distrack-evidencias").toFile() }

    /** Starts on [port] (0: a free one) with fresh data from [seed]. */
    fun start(port: Int = 0, seed: String = "stubs/server/seed.json"): StubServer {
        datos = JsonParser.parseString(File(seed).readText()).asJsonObject
        usuarios = datos.getAsJsonArray("usuarios").map { it.asJsonObject }
        // seed gives each document a day offset ("dias") from today
        val hoy = LocalDate.now()
        usuarios.flatMap(::documentos).forEach {
            it.addProperty("fechaDocumento", hoy.plusDays(it.remove("dias").asLong).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")))
        }
        listOf(recibido, ubicaciones, evidencias).forEach { it.clear() }
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { atender(it) }
            executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
            start()
        }
        return this
    }

    /** Starts and points the app's three base URLs at this server. */
    fun startForApp() = start().also { propiedades().forEach(System::setProperty) }

    fun stop() { server?.stop(0) }

    /** "METHOD path body-summary" for each request received, in order. */
    fun received() = recibido.toList()

    val url get() = "http://127.0.0.1:${server!!.address.port}/"

    fun propiedades() = mapOf("distrack.api.url" to "${url}api/", "distrack.token.url" to "${url}api/", "distrack.osm.url" to url)

    /** An HS256 JWT for user [id] (jti) expiring in [segundos]; a negative value gives an expired one. */
    fun token(id: String, segundos: Long = datos["tokenSegundos"].asLong): String {
        val ahora = System.currentTimeMillis() / 1000
        val claims = JsonObject().apply { addProperty("jti", id); addProperty("iat", ahora); addProperty("exp", ahora + segundos) }
        val cuerpo = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(claims.toString().toByteArray())
        return "$cuerpo.${firma(cuerpo)}"
    }

    private fun firma(s: String) = b64(Mac.getInstance("HmacSHA256").apply { init(clave) }.doFinal(s.toByteArray()))
    private fun b64(b: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(b)

    /** The user of a well-signed, unexpired bearer token. */
    private fun usuario(auth: String?): JsonObject? {
        val p = auth?.removePrefix("Bearer ")?.split(".") ?: return null
        if (p.size != 3 || firma(p[0] + "." + p[1]) != p[2]) return null
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(p[1]))).asJsonObject
        if (claims["exp"].asLong <= System.currentTimeMillis() / 1000) return null
        return usuarios.find { it["id"].asString == claims["jti"].asString }
    }

    private fun documentos(u: JsonObject) = u.getAsJsonArray("programacion").flatMap { it.asJsonObject.getAsJsonArray("documentos").map { d -> d.asJsonObject } }

    private fun resultado(result: Any, statusCode: Int = 200, message: String = "OK") = JsonObject().apply {
        addProperty("statusCode", statusCode); addProperty("message", message)
        if (result is JsonElement) add("result", result) else addProperty("result", result.toString())
    }

    private fun atender(ex: HttpExchange) = synchronized(this) {
        val cuerpo = ex.requestBody.readBytes()
        val tipo = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val partes = if (tipo.startsWith("multipart/")) multipart(cuerpo, tipo.substringAfter("boundary=")) else emptyMap()
        val texto = String(cuerpo)
        val resumen = if (partes.isEmpty()) texto.take(300)
            else partes.entries.joinToString(" ") { (k, v) -> if (v.size > 40) "$k=(${v.size} bytes)" else "$k=${String(v)}" }
        recibido.add("${ex.requestMethod} ${ex.requestURI} $resumen".trimEnd())
        val (codigo, respuesta) = try {
            responder("${ex.requestMethod} ${ex.requestURI.path}", ex, texto, partes)
        } catch (e: Exception) {
            400 to resultado("", 400, e.toString())
        }
        val bytes = respuesta.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(codigo, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun responder(ruta: String, ex: HttpExchange, texto: String, partes: Map<String, ByteArray>): Pair<Int, JsonElement> {
        when (ruta) {
            "GET /search" -> return 200 to buscar(ex.requestURI.rawQuery ?: "")
            "POST /api/token" -> {
                val r = JsonParser.parseString(texto).asJsonObject
                val u = usuarios.find { it["acceso"].asString == r["acceso"]?.asString && it["contrasena"].asString == r["contrasena"]?.asString }
                    ?: return 401 to resultado("", 401, "Credenciales incorrectas")
                return 200 to resultado(token(u["id"].asString))
            }
            "POST /api/token/renovar" -> {
                val id = JsonParser.parseString(texto).asJsonObject["usuario_id"].asString
                usuarios.find { it["id"].asString == id } ?: return 404 to resultado("", 404, "Usuario no encontrado")
                return 200 to resultado(token(id))
            }
        }
        val u = usuario(ex.requestHeaders.getFirst("Authorization")) ?: return 401 to resultado("", 401, "Token inválido o vencido")
        val evidencia = Regex("POST /api/documentos/(\\d+)/evidencias").matchEntire(ruta)
        return when {
            ruta == "GET /api/usuarios/informacion" -> 200 to JsonObject().apply {
                add("result", JsonObject().apply { add("identificacion", u["placa"]); add("nombre", u["nombre"]) })
            }
            ruta == "GET /api/estadoempresa/estados" -> 200 to resultado(datos["estados"])
            ruta == "GET /api/programacion/pendientes" -> 200 to resultado(u["programacion"])
            ruta == "POST /api/transporte/sincronizar" -> 200 to resultado(sincronizar(u, JsonParser.parseString(texto).asJsonArray))
            evidencia != null -> {
                val id = evidencia.groupValues[1].toLong()
                val imagen = partes["imagen"]
                if (documentos(u).none { it["id"].asLong == id }) 404 to resultado("", 404, "Documento no encontrado")
                else if (imagen == null) 400 to resultado("", 400, "Falta imagen")
                else 200 to resultado(File(carpeta, "doc$id-${evidencias.size + 1}.jpg").apply { writeBytes(imagen); evidencias.add(this) }.name)
            }
            else -> 404 to resultado("", 404, "No encontrado")
        }
    }

    /** Applies "evento" items to the user's documents and stores "ubicacion" items; returns how many were taken. */
    private fun sincronizar(u: JsonObject, items: JsonArray): Int = items.count { i ->
        val item = i.asJsonObject
        val evento = item["evento"]?.takeIf { it.isJsonObject }?.asJsonObject
        if (item["tipo"].asString == "ubicacion") return@count ubicaciones.add(item.deepCopy().apply { add("usuario", u["id"]) })
        val d = documentos(u).find { it["id"].asLong == evento?.get("idDocumento")?.asLong } ?: return@count false
        val codigo = evento!!["codigoEstado"].asString
        val fecha = item["fecha"].asLong
        when (codigo) {
            "LLEGAD", "RETORN" -> d.addProperty("unixLlegada", fecha)
            "INICIO" -> d.addProperty("unixInicio", fecha)
            "ENTTOT", "ENTPAR", "RECHAZ", "NOENTR" -> d.addProperty("unixFin", fecha)
            "RESETE" -> { d.remove("unixInicio"); d.remove("unixFin") }
        }
        // a reset puts the document back on the route
        d.addProperty("estado", if (codigo == "RESETE") "ENRUTA" else codigo)
        d.add("entregas", evento["entregas"])
        true
    }

    /** Addresses whose display_name holds every word of q (case and accents ignored). */
    private fun buscar(query: String): JsonArray {
        val q = query.split("&").map { it.split("=", limit = 2) }.find { it[0] == "q" }?.getOrNull(1) ?: ""
        val palabras = palabras(URLDecoder.decode(q, "UTF-8"))
        return JsonArray().apply {
            // Results come only from the seed's direcciones, in seed order, with no ranking and no
            // count limit. Public Nominatim ranks its matches and returns at most ten by default.
            datos.getAsJsonArray("direcciones").map { it.asJsonObject }
                .filter { palabras.isNotEmpty() && palabras(it["display_name"].asString).containsAll(palabras) }
                .forEach { d ->
                    val (lat, lon) = d["lat"].asDouble to d["lon"].asDouble
                    // Every match gets a fixed box of 0.001 degrees on each side of its point.
                    // Public Nominatim derives the bounding box from the place's own extent.
                    add(d.deepCopy().apply { add("boundingbox", JsonParser.parseString("[${lat - 0.001},${lat + 0.001},${lon - 0.001},${lon + 0.001}]")) })
                }
        }
    }

    private fun palabras(s: String) = Normalizer.normalize(s.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")
        .split(Regex("[^a-z0-9]+")).filter { it.isNotEmpty() }.toSet()

    /** Form fields of a multipart body, by part name. */
    private fun multipart(cuerpo: ByteArray, limite: String): Map<String, ByteArray> =
        String(cuerpo, Charsets.ISO_8859_1).split("--$limite").mapNotNull { p ->
            val nombre = Regex("name=\"([^\"]*)\"").find(p.substringBefore("\r\n\r\n"))?.groupValues?.get(1) ?: return@mapNotNull null
            nombre to p.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()

    @JvmStatic
    fun main(args: Array<String>) {
        start(args.getOrNull(1)?.toInt() ?: 0, args.getOrElse(0) { "stubs/server/seed.json" })
        println("StubServer at $url " + propiedades().entries.joinToString(" ") { "-D${it.key}=${it.value}" })
        Runtime.getRuntime().addShutdownHook(Thread { received().forEach(::println) })
    }
}
