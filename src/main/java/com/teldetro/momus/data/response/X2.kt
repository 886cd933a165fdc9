package com.teldetro.momus.data.response

/**
 * Action strings for property 2 of RateActions, the same shape as X1 and X3 to X5.
 */
internal data class X2(
    val actions: List<String>
)
