package app.main.model.request

/**
 * target and source may be null when no language is chosen yet.
 */
data class TextRequestData(
    val target: String?,
    val source: String?,
    val text: String
)
