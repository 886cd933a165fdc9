package com.teldetro.momus.data.response

/**
 * Action strings for property 4 of RateActions, the same shape as X1 to X3 and X5.
 */
internal data class X4(
    val actions: List<String>
)
