// Stand-in for the Hermes push SDK (com.teldetro.hermes.core), which is wholly absent from the
// first commit and cannot be had: the platform a device registers for.
package com.teldetro.hermes.core

enum class HermesPlatform(val value: String) {
    ANDROID("android")
}
