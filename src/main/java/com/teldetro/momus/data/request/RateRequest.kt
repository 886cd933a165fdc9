/*
 * Request body serialized by Moshi that sends a uuid, an integer rate and an action string.
 */
package com.teldetro.momus.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RateRequest(
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "rate")
    val rate: Int,
    @Json(name = "action")
    val action: String
)
