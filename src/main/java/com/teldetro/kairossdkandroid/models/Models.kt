/*
 * The outer Models class holds no state and only groups nested types. The request body feeds a
 * page fetch, and the response wraps an optional data payload listing the page's products.
 */
package com.teldetro.kairossdkandroid.models

import java.io.Serializable

class Models {
    data class GetPageRequestBody(
        val uuid: String,
        val advertiseId: String?,
        val actionKey: String,
        val appVersion: String,
        val countryCode: String,
        val languageCode: String,
        val advertiseAttributions: List<String>,
        val dpi: String,
        val low: Boolean,
        val locations: Map<String, Map<String, String>>
    ): Serializable

    /**
     * data is nullable, so callers must null-check it before reading the page fields.
     */
    data class GetPageResponse(
        val success: Boolean,
        val errorCode: String,
        val errorMessage: String,
        val data: GetPageResponseData?
    ): Serializable

    data class GetPageResponseData(
        val testPageId: Int,
        val showPage: Boolean,
        val pageBundleUrl: String?,
        val pageBundleData: String?,
        val cdnBaseUrl: String?,
        val products: List<PageProduct>
    ): Serializable

    /**
     * This is a plain class rather than a data class, so equals and toString are identity-based.
     */
    class PageProduct(
        val id: Int,
        val code: String
    )
}
