package com.teldetro.momus.data.response

/**
 * Property names 1 to 5 are digits written in backticks, and all five are required.
 */
internal data class RateActions(
    val `1`: X1,
    val `2`: X2,
    val `3`: X3,
    val `4`: X4,
    val `5`: X5
)
