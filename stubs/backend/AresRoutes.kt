// The Ares SDK's init endpoint (NetworkFactory.init posts the device to "init"). The answer is
// computed from the request and from BackendServer.settings:
//   "init_status" (Int)         answer with this HTTP code instead (e.g. 503), with an error body;
//   "premium" (Boolean)         data.is_premium = 1;
//   "latest_version" (String)   meta.soft_update when the request's app_version is older;
//   "min_version" (String)      meta.force_update when the request's app_version is older;
//   "kairos_enabled", "ploutos_enabled" (Boolean, default true) the paywall flags.
// "localization" carries the UI texts of the request's device_language (AppRoutes.texts).
// meta.api_token is derived from the device id (tokenFor), so the app API's routes can check it.
package backend

import java.util.UUID

object AresRoutes : Routes {

    override val routes: Map<String, (Request) -> Response> = mapOf("POST init" to ::init)

    fun tokenFor(deviceId: String): String =
        UUID.nameUUIDFromBytes("ares:$deviceId".toByteArray()).toString()

    private fun init(request: Request): Response {
        val settings = BackendServer.settings
        val deviceId = request.json.get("client_device_id")?.takeUnless { it.isJsonNull }?.asString
        (settings["init_status"] as? Int)?.takeIf { it != 200 }?.let { code ->
            return BackendServer.json(code, mapOf("meta" to mapOf("errorMessage" to "init answered $code")))
        }
        if (deviceId.isNullOrBlank()) {
            return BackendServer.json(400, mapOf("meta" to mapOf("errorMessage" to "client_device_id is missing")))
        }
        val version = request.json.get("app_version")?.takeUnless { it.isJsonNull }?.asString ?: "0"
        val force = (settings["min_version"] as? String)?.let { older(version, it) } ?: false
        val soft = !force && ((settings["latest_version"] as? String)?.let { older(version, it) } ?: false)
        val meta = mapOf(
            "api_token" to tokenFor(deviceId),
            "kairos_enabled" to (settings["kairos_enabled"] as? Boolean ?: true),
            "ploutos_enabled" to (settings["ploutos_enabled"] as? Boolean ?: true),
            "soft_update" to soft,
            "force_update" to force,
            "errorMessage" to null
        )
        val data = mapOf("is_premium" to if (settings["premium"] == true) 1 else 0)
        // The UI texts in the request's device language, which the SDK hands on as "AresLocalization".
        val language = request.json.get("device_language")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        return BackendServer.json(200, mapOf("meta" to meta, "data" to data, "localization" to AppRoutes.texts(language)))
    }

    /** Whether dotted version `a` is older than `b` ("1.2" < "1.10"). */
    private fun older(a: String, b: String): Boolean {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d < 0
        }
        return false
    }
}
