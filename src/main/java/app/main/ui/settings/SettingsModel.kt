package app.main.ui.settings

/**
 * The texts of the premium banner on the settings screen.
 */
data class SettingsModel(
    val title: String?,
    val description: String?
)
