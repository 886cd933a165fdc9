package com.teldetro.hermes.interfaces

/**
 * Told the outcome of each device registration that Hermes sends.
 */
interface HermesRegisterListener {

    fun registerSuccess()

    fun registerFailure()
}
