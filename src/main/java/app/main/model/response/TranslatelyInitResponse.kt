package app.main.model.response

/**
 * The init response the core SDK stores under "initResponseString".
 */
data class TranslatelyInitResponse(
    val meta: Meta? = null,
    val data: Data? = null
)
