/*
 * Wraps a single non-null Boolean named showLandingPopup.
 */
package app.main.model.response

data class ShowLandingResponse  (
    val showLandingPopup: Boolean
        )
