// Stand-in for the app's backend and the maker SDKs' servers: one small HTTP server on this
// machine's loopback, started by the start command and the tests. Each route set (one file per
// backend: `*Routes.kt` beside this one) computes its answers from the request and from the
// run settings in `settings`, never one fixed reply.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Request(val method: String, val path: String, val query: Map<String, String>,
              val headers: Map<String, String>, val body: String) {
    /** The body as JSON; an empty object when it is empty or not JSON. */
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(body).asJsonObject }.getOrElse { JsonObject() }
    }
    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value
}

class Response(val code: Int, val body: String, val contentType: String = "application/json")

/** A backend's endpoints: `routes` maps "METHOD path" (path without the leading slash) to a handler. */
interface Routes {
    val routes: Map<String, (Request) -> Response>
}

object BackendServer {
    private val gson = Gson()

    /** Settings a run can change (e.g. "status" to 503, "premium" to true); read by the routes. */
    val settings = ConcurrentHashMap<String, Any>()

    /** Every request received, oldest first, for tests to check what the app sent. */
    val received = CopyOnWriteArrayList<Request>()

    /** The route sets served; each backend adds its own. */
    private val routeSets: List<Routes> = listOf(
        AresRoutes,
        HeraRoutes,
        AppRoutes,
        RecognitionRoutes,
        PlantRoutes,
        PushRoutes,
        MomusRoutes,
    )

    private var server: HttpServer? = null

    /** The base URL ("http://127.0.0.1:port/") of the running server; starts it on first call. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/") { exchange -> handle(exchange) }
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}/"
    }

    /** Forgets the settings and the received requests (between tests). */
    fun reset() {
        settings.clear()
        received.clear()
    }

    fun json(code: Int, value: Any): Response =
        Response(code, if (value is JsonElement) value.toString() else gson.toJson(value))

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val query = uri.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val headers = exchange.requestHeaders.mapValues { it.value.firstOrNull().orEmpty() }
        val request = Request(exchange.requestMethod, uri.path.trimStart('/'), query, headers,
            exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        received.add(request)
        val handler = routeSets.firstNotNullOfOrNull { it.routes["${request.method} ${request.path}"] }
        val response = runCatching { handler?.invoke(request) ?: json(404, mapOf("error" to "no route ${request.method} ${request.path}")) }
            .getOrElse { json(500, mapOf("error" to it.toString())) }
        val bytes = response.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
