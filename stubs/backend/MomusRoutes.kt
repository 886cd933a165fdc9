// Stand-in for the Momus rating service (com.teldetro.momus.Momus, base URL Momus.baseUrl):
// `POST config/fetch` says per action name whether and how to ask for a rating, and which actions
// follow each star count; `POST rate` records the stars and answers that star count's actions.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object MomusRoutes : Routes {

    /** Setting: an HTTP code that both endpoints answer with instead (e.g. 404, 500). */
    const val STATUS = "momus.status"

    override val routes: Map<String, (Request) -> Response> = mapOf(
        "POST config/fetch" to ::fetchConfig,
        "POST rate" to ::rate,
    )

    private fun fetchConfig(request: Request): Response {
        refusal(request)?.let { return it }
        val action = request.json.get("action")?.asString.orEmpty()
        val uuid = request.json.get("uuid")?.asString.orEmpty()
        // Rating prompts are named RATE...; one after a finished task gets the app's own popup,
        // any other the store's review sheet. A device that already rated this action is not asked again.
        val rateActions = JsonObject().apply {
            (1..5).forEach { stars -> add("$stars", JsonObject().apply { add("actions", actionsFor(stars)) }) }
        }
        return BackendServer.json(200, JsonObject().apply {
            addProperty("show", action.startsWith("RATE") && BackendServer.settings[ratedKey(uuid, action)] == null)
            addProperty("type", if (action.startsWith("RATEAFTER")) "custom_rate_us" else "native_rate_us")
            add("rate_actions", rateActions)
        })
    }

    private fun rate(request: Request): Response {
        refusal(request)?.let { return it }
        val stars = request.json.get("rate")?.asInt ?: 0
        if (stars !in 1..5) return BackendServer.json(400, mapOf("error" to "rate must be 1..5, was $stars"))
        val uuid = request.json.get("uuid")?.asString.orEmpty()
        val action = request.json.get("action")?.asString.orEmpty()
        BackendServer.settings[ratedKey(uuid, action)] = stars
        return BackendServer.json(200, JsonObject().apply {
            addProperty("rate", stars)
            add("actions", actionsFor(stars))
        })
    }

    /** Low ratings go to support, high ones to the store page. */
    private fun actionsFor(stars: Int): JsonArray = JsonArray().apply { add(if (stars <= 3) "desk360" else "store") }

    private fun ratedKey(uuid: String, action: String) = "momus.rated.$uuid.$action"

    private fun refusal(request: Request): Response? {
        (BackendServer.settings[STATUS] as? Int)?.let { return BackendServer.json(it, mapOf("error" to "status $it")) }
        if (request.header("AppKey").isNullOrEmpty()) return BackendServer.json(401, mapOf("error" to "AppKey missing"))
        return null
    }
}
