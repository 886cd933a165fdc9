package com.teldetro.momus.data.response

/**
 * Action strings for property 1 of RateActions, the same shape as X2 to X5.
 */
internal data class X1(
    val actions: List<String>
)
