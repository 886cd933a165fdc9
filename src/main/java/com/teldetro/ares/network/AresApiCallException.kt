package com.teldetro.ares.network

/** Published on the Ares bus when an Ares call fails: the HTTP code (0 when no answer came). */
class AresApiCallException(val code: Int, message: String?) : Exception(message)
