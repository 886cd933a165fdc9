package app.main.model.request

/**
 * type is "text" or "label"; data is the Base64 JPEG.
 */
data class RecognizeDataRequest(
    val target: String,
    val source: String,
    val type: String,
    val data: String
)
