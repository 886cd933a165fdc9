// The app's own backend as far as the start uses it (NewApi: UI texts, the language lists, the
// remote settings). Answers come from the data file data/app-texts.json (shipped on the class
// path as backend/app-texts.json) and from BackendServer.settings:
//   "app_status" (Int)          answer every route here with this HTTP code (e.g. 503), with an
//                               error body {"meta":{"errorMessage":...}};
//   "translate.<name>" (Any)    a remote setting (e.g. "translate.show_intro_android" to false)
//                               that POST settings returns in place of its default.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object AppRoutes : Routes {

    override val routes: Map<String, (Request) -> Response> = mapOf(
        "PUT statickeys" to ::staticKeys,
        "POST ocr/getlocalizedlanguages" to ::localizedLanguages,
        "POST settings" to ::settings
    )

    private const val FALLBACK_LANGUAGE = "en"

    private val data: JsonObject by lazy {
        val stream = AppRoutes::class.java.getResourceAsStream("/backend/app-texts.json")
            ?: error("backend/app-texts.json is not on the class path")
        stream.reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
    }

    /** The remote settings the app reads, before a run changes them. */
    internal val defaultSettings = linkedMapOf<String, Any>(
        "translate.show_intro_android" to true,
        "translate.landing_is_background_to_foreground_android" to false,
        "translate.show_translate_popup_alert_android" to false,
        "translate.show_permission_popup_first_android" to false,
        "translate.show_translate_popup_by_user_count_android" to 0,
        "translate.show_translate_popup_alert_time_android" to 0,
        "translate.translate_popup_which_one_android" to 0,
        "translate.show_translate_popup_by_translate_count_android" to 0,
        "translate.show_rate_us_alert_android" to true,
        "translate.show_rate_us_alert_translate_count_android" to 1,
        "translate.next_rate_us_alert_time_android" to 0,
        "translate.detect_free_text_limit_android" to 100,
        "translate.detect_pro_text_limit_android" to 1000,
        "translate.take_photo_limit_android" to 5
    )

    /** The error answer a run asked for with "app_status", or null to answer normally. */
    private fun failure(request: Request): Response? =
        (BackendServer.settings["app_status"] as? Int)?.takeIf { it != 200 }?.let { code ->
            BackendServer.json(code, mapOf("meta" to mapOf("errorMessage" to "${request.path} answered $code")))
        }

    private fun JsonObject.string(name: String): String? =
        get(name)?.takeUnless { it.isJsonNull }?.asString

    /** The UI texts of the asked language ("language" in the body), English for one not in the file. */
    private fun staticKeys(request: Request): Response {
        failure(request)?.let { return it }
        val language = request.json.string("language")?.lowercase()
            ?: return BackendServer.json(400, mapOf("meta" to mapOf("errorMessage" to "language is missing")))
        return BackendServer.json(200, texts(language))
    }

    /** The UI texts of a language, English for one not in the file (also sent with the SDK's init). */
    fun texts(language: String): JsonObject {
        val texts = data.getAsJsonObject("texts")
        return texts.getAsJsonObject(language.lowercase()) ?: texts.getAsJsonObject(FALLBACK_LANGUAGE)
    }

    /**
     * The languages, each named in the asked "target" language (English where the file has no
     * name in it); only those written in Latin letters when "only_latin" is 1.
     */
    private fun localizedLanguages(request: Request): Response {
        failure(request)?.let { return it }
        val target = request.json.string("target")?.lowercase() ?: FALLBACK_LANGUAGE
        val onlyLatin = request.json.get("only_latin")?.takeUnless { it.isJsonNull }?.asInt == 1
        val answer = JsonArray()
        data.getAsJsonArray("languages").map { it.asJsonObject }
            .filter { !onlyLatin || it.get("latin").asBoolean }
            .forEach { entry ->
                val names = entry.getAsJsonObject("names")
                answer.add(JsonObject().apply {
                    addProperty("flag", entry.string("flag"))
                    addProperty("language", entry.string("language"))
                    addProperty("name", names.string(target) ?: names.string(FALLBACK_LANGUAGE))
                })
            }
        return BackendServer.json(200, answer)
    }

    /** The remote settings: the defaults, each replaced by the run's "translate.*" setting if set. */
    private fun settings(request: Request): Response {
        failure(request)?.let { return it }
        val answer = LinkedHashMap(defaultSettings)
        BackendServer.settings.filterKeys { it.startsWith("translate.") }.forEach { (key, value) -> answer[key] = value }
        return BackendServer.json(200, answer)
    }
}
