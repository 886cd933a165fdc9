/*
 * Maps a localization to its max-word-count text; a null localization or field becomes the text
 * "null".
 */
package app.main.ui.main

import androidx.arch.core.util.Function

import app.main.model.response.Localization

class MaxWordCountMapper : Function<Localization?, String> {
    override fun apply(input: Localization?): String {
        return input?.textMaxWordCountToTranslate.toString()
    }
}
