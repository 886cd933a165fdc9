package com.teldetro.momus.data.response

/**
 * Action strings for property 2 of RateActions, shaped like those of the other star counts.
 */
internal data class TwoStarActions(
    val actions: List<String>
)
