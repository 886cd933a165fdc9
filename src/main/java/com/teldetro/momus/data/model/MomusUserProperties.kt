/*
 * Groups a user's uuid, attribution map and country code as immutable values.
 */
package com.teldetro.momus.data.model

data class MomusUserProperties(
    val uuid: String,
    val advertiseAttributions: Map<String, String>,
    val countryCode: String
)
