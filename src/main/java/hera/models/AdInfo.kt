package hera.models

/**
 * One action of the mediation config: the ad kind, the provider's unit id, whether the unit skips
 * the interval check, and the targeting keywords.
 */
data class AdInfo(
    val type: AdType?,
    val unitId: String?,
    val ignoreTimer: Boolean?,
    val keywords: String?
)
