/*
 * Contract for passing a chosen language to its listener.
 */
package app.main.ui.main

import app.main.model.response.Language

interface LanguageSelect {
    fun onSelected(language: Language)
}
