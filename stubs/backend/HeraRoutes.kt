// The Hera ad-mediation backend (hera.service.HeraService): `POST mediation/config` with the user
// properties in the body and the app key in the "AppKey" header. The answer is the mediation config
// for that user, computed from the request and from BackendServer.settings:
//   "hera.provider" (String)        the network: "admost" (default), "mopub" or "none"; a premium
//                                   user (extraData.is_premium true) gets "none" and no actions;
//   "hera.no_fill" (String)         comma-separated actions the network cannot fill (empty unit id);
//   "hera.global_actions" (String)  comma-separated actions Hera shows on its own timer;
//   "hera.first_ad_time", "hera.ad_interval" (Int, seconds; default 0 and 30).
// Each action's unit id names the provider, the action and the screen density; the keywords are
// the user's language. A request without an app key is refused with 401.
package backend

object HeraRoutes : Routes {

    override val routes: Map<String, (Request) -> Response> = mapOf(
        "POST mediation/config" to ::config
    )

    /** The app's interstitial placements. */
    private val placements = listOf("afterLanding", "inAppTransition", "intResultAd", "intResultClose")

    private fun setting(name: String): List<String> =
        (BackendServer.settings[name] as? String).orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

    private fun config(request: Request): Response {
        val appKey = request.header("AppKey")
        if (appKey.isNullOrBlank()) return BackendServer.json(401, mapOf("error" to "AppKey missing"))
        val body = request.json
        val premium = body.getAsJsonObject("extraData")?.get("is_premium")?.takeIf { it.isJsonPrimitive }?.asBoolean == true
        val provider = if (premium) "none" else BackendServer.settings["hera.provider"] as? String ?: "admost"
        val dpi = body.get("dpi")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val language = body.get("language")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val noFill = setting("hera.no_fill")
        val actions = if (premium) emptyMap() else placements.associateWith { action ->
            mapOf(
                "type" to "INTERSTITIAL",
                "unitId" to if (action in noFill) "" else "$provider-$action-$dpi",
                "ignoreTimer" to false,
                "keywords" to language
            )
        }
        val global = setting("hera.global_actions").filter { it in actions }
        return BackendServer.json(200, mapOf(
            "provider" to provider,
            "providerToken" to "$provider-$appKey",
            "firstAdTime" to (BackendServer.settings["hera.first_ad_time"] as? Int ?: 0),
            "adInterval" to (BackendServer.settings["hera.ad_interval"] as? Int ?: 30),
            "globalActions" to if (global.isEmpty()) null else actions.filterKeys { it in global },
            "actions" to actions
        ))
    }
}
