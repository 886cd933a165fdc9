package com.teldetro.ares.data.model

/** An event on the Ares bus: its name (e.g. "InitResponse", "LandingResult") and its model. */
data class AresModelWrapper(val name: String, val model: Any? = null)
