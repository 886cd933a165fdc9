// The plant-identification server the app reaches through its "plantServerUrl" setting (PlantApi:
// POST identify, key in the "Api-Key" header); a run points that setting at BackendServer.
// What a photo shows is read as RecognitionRoutes reads it: the average colour of the uploaded
// images. Every plant of the data file data/recognition.json ("plants") is weighed by how near its
// colour is to that one; the three likeliest are the suggestions, likeliest first (a photo filled
// with 50,140,50 is first of all "Dryopteris filix-mas"). Each suggestion's plant_details hold
// scientific_name and structured_name and, of the names the request asks for in "plant_details",
// common_names and wiki_description (in "plant_language", English where the file lacks it), url,
// taxonomy and synonyms; similar_images (small JPEGs in the plant's colour, as data: URLs) only
// when "modifiers" holds "similar_images".
//
// Settings a run can change:
//   "plant_api_key" (String)    the key the server accepts; unset, any non-blank key does. A
//                               request without an accepted key answers 401.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.roundToInt
import kotlin.math.sqrt

object PlantRoutes : Routes {

    override val routes: Map<String, (Request) -> Response> = mapOf("POST identify" to ::identify)

    private const val SUGGESTIONS = 3

    private fun strings(body: JsonObject, name: String): List<String> =
        body.get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()

    /** A small JPEG filled with a colour, as a data: URL. */
    private fun imageUrl(color: List<Int>, size: Int): String {
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        val rgb = (color[0].coerceIn(0, 255) shl 16) or (color[1].coerceIn(0, 255) shl 8) or color[2].coerceIn(0, 255)
        for (y in 0 until size) for (x in 0 until size) image.setRGB(x, y, rgb)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "jpg", out)
        return "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(out.toByteArray())
    }

    private fun details(plant: JsonObject, asked: List<String>, language: String) = JsonObject().apply {
        addProperty("scientific_name", plant.get("scientific_name").asString)
        add("structured_name", JsonObject().apply {
            addProperty("genus", plant.get("genus").asString)
            addProperty("species", plant.get("species").asString)
        })
        val names = plant.getAsJsonObject("common_names")
        val wiki = plant.getAsJsonObject("wiki")
        asked.forEach { name ->
            when (name) {
                "common_names" -> add(name, names.get(language) ?: names.get("en"))
                "wiki_description" -> add(name, JsonObject().apply { add("value", wiki.get(language) ?: wiki.get("en")) })
                "url" -> addProperty(name, "https://en.wikipedia.org/wiki/" + plant.get("scientific_name").asString.replace(' ', '_'))
                "taxonomy", "synonyms" -> add(name, plant.get(name))
            }
        }
    }

    private fun identify(request: Request): Response {
        val key = request.header("Api-Key")
        val accepted = BackendServer.settings["plant_api_key"] as? String
        if (key.isNullOrBlank() || (accepted != null && key != accepted)) {
            return BackendServer.json(401, mapOf("error" to "Api-Key is missing or not accepted"))
        }
        val body = request.json
        val images = strings(body, "images").map { it.substringAfter("base64,") }
        val colors = images.mapNotNull { RecognitionRoutes.averageColor(it) }
        if (colors.isEmpty()) return BackendServer.json(400, mapOf("error" to "images hold no image"))
        val color = IntArray(3) { i -> colors.sumOf { it[i] } / colors.size }
        val asked = strings(body, "plant_details")
        val modifiers = strings(body, "modifiers")
        val language = body.get("plant_language")?.takeUnless { it.isJsonNull }?.asString?.lowercase() ?: "en"

        val plants = RecognitionRoutes.data.getAsJsonArray("plants").map { it.asJsonObject }
        val weights = plants.map { 1.0 / (1.0 + sqrt(RecognitionRoutes.distance(color, it).toDouble()) / 16).let { w -> w * w } }
        val suggestions = JsonArray()
        plants.indices.sortedByDescending { weights[it] }.take(SUGGESTIONS).forEach { i ->
            val plant = plants[i]
            val plantColor = plant.getAsJsonArray("color").map { it.asInt }
            suggestions.add(JsonObject().apply {
                addProperty("id", i + 1)
                addProperty("plant_name", plant.get("scientific_name").asString)
                add("plant_details", details(plant, asked, language))
                addProperty("probability", (weights[i] / weights.sum() * 10000).roundToInt() / 10000.0)
                addProperty("confirmed", false)
                if ("similar_images" in modifiers) add("similar_images", JsonArray().apply {
                    // Two shades of the plant's colour, the nearer one more similar.
                    listOf(0, 24).forEach { shade ->
                        add(JsonObject().apply {
                            addProperty("id", "${plant.get("genus").asString.lowercase()}-${i + 1}-$shade")
                            addProperty("similarity", ((1 - sqrt(RecognitionRoutes.distance(color, plant).toDouble() + shade * shade * 3) / 442) * 1000).roundToInt() / 1000.0)
                            addProperty("url", imageUrl(plantColor.map { it - shade }, 64))
                            addProperty("url_small", imageUrl(plantColor.map { it - shade }, 16))
                        })
                    }
                })
            })
        }

        val now = System.currentTimeMillis() / 1000.0
        val answer = JsonObject().apply {
            addProperty("id", RecognitionRoutes.count("POST", "identify"))
            addProperty("countable", true)
            addProperty("uploaded_datetime", now)
            addProperty("finished_datetime", now)
            addProperty("secret", UUID.nameUUIDFromBytes(images.joinToString().toByteArray()).toString())
            add("images", JsonArray().apply {
                images.forEachIndexed { i, image ->
                    add(JsonObject().apply {
                        addProperty("file_name", "image-${i + 1}.jpg")
                        addProperty("url", "data:image/jpeg;base64,$image")
                    })
                }
            })
            add("meta_data", JsonObject().apply { addProperty("datetime", LocalDate.now().toString()) })
            add("modifiers", JsonArray().apply { modifiers.forEach { add(it) } })
            add("suggestions", suggestions)
        }
        return BackendServer.json(200, answer)
    }
}
