package app.main.ui.main

import androidx.arch.core.util.Function

import app.main.model.response.Localization

/**
 * Plant hint text; a null localization yields the text "null".
 */
class MiddleInfoPlantMapper : Function<Localization?, String> {
    override fun apply(localization: Localization?): String {
        return localization?.txtPlantScan.toString()
    }
}
