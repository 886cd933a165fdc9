/*
 * Handles a language picked in the selection sheet: it always adds the language to recent
 * languages, then saves it as the last translation target for TO or source for FROM, and any other
 * type changes nothing more.
 */
package app.main.ui.main

import app.main.model.response.Language

class LanguageSelectListener(private val homeFragment: HomeFragment, private val type: LanguageSelectBottomSheetDialogFragment.Translation): LanguageSelect {
    override fun onSelected(language: Language) {
        homeFragment.cache.addRecentLanguages(language)
        when (type) {
            LanguageSelectBottomSheetDialogFragment.Translation.TO -> homeFragment.cache.lastTranslationTarget = language
            LanguageSelectBottomSheetDialogFragment.Translation.FROM -> homeFragment.cache.lastTranslationSource = language
            else -> Unit
        }
    }
}
