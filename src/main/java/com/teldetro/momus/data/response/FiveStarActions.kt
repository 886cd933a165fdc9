package com.teldetro.momus.data.response

/**
 * Action strings for property 5 of RateActions, shaped like those of the other star counts.
 */
internal data class FiveStarActions(
    val actions: List<String>
)
