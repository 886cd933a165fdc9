// Stand-in for the Hermes push SDK (com.teldetro.hermes.core), which is wholly absent from the
// first commit and cannot be had: the push backend it registers with is chosen by this value.
package com.teldetro.hermes.core

enum class HermesEnvironment {
    PRODUCTION,
    STAGE
}
