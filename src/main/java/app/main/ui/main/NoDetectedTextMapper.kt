/*
 * Maps a localization to its no-detection message, or to an empty string when either one is null.
 */
package app.main.ui.main

import androidx.arch.core.util.Function

import app.main.model.response.Localization

class NoDetectedTextMapper : Function<Localization?, String> {
    override fun apply(input: Localization?): String {
        return input?.noDetected ?: ""
    }
}
