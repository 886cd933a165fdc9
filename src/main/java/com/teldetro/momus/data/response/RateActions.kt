/*
 * Holds one action object per rating value, in backticked properties named 1 through 5.
 */
package com.teldetro.momus.data.response

internal data class RateActions(
    val `1`: OneStarActions,
    val `2`: TwoStarActions,
    val `3`: ThreeStarActions,
    val `4`: FourStarActions,
    val `5`: FiveStarActions
)
