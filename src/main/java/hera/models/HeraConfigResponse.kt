package hera.models

/**
 * The mediation config the backend returns for a user. Times are in seconds. [globalActions]
 * are the actions Hera itself shows on the interval timer; while they run, the app's own
 * interstitial requests are refused.
 */
data class HeraConfigResponse(
    val provider: String,
    val providerToken: String,
    val firstAdTime: Long,
    val adInterval: Long,
    val globalActions: Map<String, AdInfo>?,
    val actions: Map<String, AdInfo>?
)
