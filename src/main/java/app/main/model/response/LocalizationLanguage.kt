package app.main.model.response

/**
 * Request body of PUT statickeys: the language whose texts are asked for.
 */
data class LocalizationLanguage(
    val language: String
)
