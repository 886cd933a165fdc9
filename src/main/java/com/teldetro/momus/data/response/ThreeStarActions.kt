package com.teldetro.momus.data.response

/**
 * Action strings for property 3 of RateActions, shaped like those of the other star counts.
 */
internal data class ThreeStarActions(
    val actions: List<String>
)
