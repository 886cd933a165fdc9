package com.teldetro.hermes.connections

/**
 * Chooses the push service the REST client talks to (and whether it logs the bodies); read once,
 * when the client is built.
 */
object HermesServerManager {

    var isDebuggable: Boolean = false
}
