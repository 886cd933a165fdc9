package com.teldetro.momus.data.response

/**
 * Action strings for property 3 of RateActions, the same shape as X1, X2, X4 and X5.
 */
internal data class X3(
    val actions: List<String>
)
