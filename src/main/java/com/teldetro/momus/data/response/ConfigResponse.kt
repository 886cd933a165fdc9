/*
 * Response data whose fields all default, to null or false, when omitted at construction.
 */
package com.teldetro.momus.data.response

internal data class ConfigResponse(
    val rate_actions: RateActions? = null,
    val show: Boolean = false,
    val type: String? = null
)
