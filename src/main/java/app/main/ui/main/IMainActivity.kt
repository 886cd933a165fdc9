/*
 * Contract for the host activity: screen-visible callbacks, a text-to-speech listener hook,
 * language install results and the landing dialog.
 */
package app.main.ui.main

interface IMainActivity {
  fun addOnScreenVisibleListener(listener: () -> Unit)

  fun removeOnScreenVisibleListener(listener: () -> Unit)

  fun setTTSListener(ttsListener: TTSListener)

  fun removeTTSListener()

  fun onLanguageInstallResult(requestCode: Int, resultCode: Int, language: String)

  fun showLandingDialog(block: () -> Unit)

  interface TTSListener {
    fun onStartPlaying()
    fun onStopPlaying()
  }
}
