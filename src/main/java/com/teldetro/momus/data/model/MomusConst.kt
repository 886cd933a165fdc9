/*
 * Holds shared constants: the rate string, integer values one to five, and the config fetch
 * string.
 */
package com.teldetro.momus.data.model

class MomusConst {
    companion object {
        const val RATE = "rate"
        const val START_1 = 1
        const val START_2 = 2
        const val START_3 = 3
        const val START_4 = 4
        const val START_5 = 5

        const val FETCH_CONFIG = "config/fetch"
    }
}
