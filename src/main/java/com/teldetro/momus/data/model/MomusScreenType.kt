package com.teldetro.momus.data.model

/**
 * The form of a MomusActivity screen, returned by its momusType().
 */
enum class MomusScreenType {
    POPUP
}
