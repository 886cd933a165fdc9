package com.teldetro.momus.data.response

/**
 * Action strings for property 1 of RateActions, shaped like those of the other star counts.
 */
internal data class OneStarActions(
    val actions: List<String>
)
