package com.teldetro.momus.data.model

/**
 * The rating service environment given to Momus.init; stored by Momus.
 */
enum class MomusEnvironment {
    PRODUCTION,
    SANDBOX
}
