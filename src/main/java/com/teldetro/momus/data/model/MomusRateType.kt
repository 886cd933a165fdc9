package com.teldetro.momus.data.model

/**
 * How the rating prompt is shown; value is the type string ConfigResponse.type carries.
 */
enum class MomusRateType(val value: String) {
    CUSTOM_RATE_US("custom_rate_us"),
    NATIVE_RATE_US("native_rate_us")
}
