package hera.manager.provider.base

/**
 * How an ad tells its manager that it came on or went off the screen, and that it was dismissed.
 */
interface InterstitialAdListener {
    fun adOnScreen(onScreen: Boolean)
    fun onDismiss()
}
