package com.teldetro.momus.data.response

/**
 * Action strings for property 4 of RateActions, shaped like those of the other star counts.
 */
internal data class FourStarActions(
    val actions: List<String>
)
