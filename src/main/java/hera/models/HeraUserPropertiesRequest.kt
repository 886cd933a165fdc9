package hera.models

/**
 * The body of the config request: the user properties and the screen density.
 */
data class HeraUserPropertiesRequest(
    val deviceId: String,
    val country: String,
    val language: String,
    val advertiseAttributions: Map<String, String>?,
    val extraData: Map<String, Any?>,
    val dpi: String
)
