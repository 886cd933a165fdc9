/*
 * Wraps one immutable string, adjust, with data-class equality, hashing and copy.
 */
package com.teldetro.ares.network.model

data class Attributions(val adjust: String)
