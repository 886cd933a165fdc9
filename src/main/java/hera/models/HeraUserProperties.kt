package hera.models

/**
 * What the app tells Hera about the user; the config is fetched for these values.
 */
data class HeraUserProperties(
    val deviceId: String,
    val country: String,
    val language: String,
    val advertiseAttributions: Map<String, String>?,
    val extraData: Map<String, Any?>
)
