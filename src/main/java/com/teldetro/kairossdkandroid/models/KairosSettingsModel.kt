/*
 * Immutable settings record: status, two keys, an initialization timeout, a product list, and
 * location services looked up by string key.
 */
package com.teldetro.kairossdkandroid.models

data class KairosSettingsModel(
    val id: Int,
    val status: Int,
    val ploutosClientApiSecretKey: String,
    val adjustApplicationToken: String,
    val initializationTimeout: Int,
    val products: List<KairosProductModel>,
    val locationServices: Map<String, LocationService>
) {
    /**
     * Nested, so outside code names it KairosSettingsModel.LocationService.
     */
    data class LocationService(
        val url: String,
        val headers: Map<String, String>,
        val patterns: Map<String, String>,
    )
}
