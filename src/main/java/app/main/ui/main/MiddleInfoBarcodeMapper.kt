/*
 * Maps a localization to its middle barcode label; a null localization or label becomes the text
 * "null".
 */
package app.main.ui.main

import androidx.arch.core.util.Function

import app.main.model.response.Localization

class MiddleInfoBarcodeMapper : Function<Localization?, String> {
    override fun apply(localization: Localization?): String {
        return localization?.lblMiddleInfoBarcode.toString()
    }
}
