package com.teldetro.momus.data.response

/**
 * Action strings for property 5 of RateActions, the same shape as X1 to X4.
 */
internal data class X5(
    val actions: List<String>
)
