// Stands in for the device's speech engine (the TextToSpeech service), which Robolectric lacks: its
// own ShadowTextToSpeech never reports the engine ready, ends each utterance at once, never reports
// speaking and knows no language but the installed ones. This Robolectric shadow, registered for
// every run in src/test/resources/robolectric.properties, runs as an engine does over time: once
// bound it reports onInit(SUCCESS); an utterance goes on (isSpeaking) until it has been spoken
// (60 ms a character) or stop() interrupts it, which reports onStop. It speaks every language, each
// with its voice installed, but those a test's own call lists in withoutVoiceData, which lack their
// data until the test takes them out again (AppRun clears the list after each run).
package host

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@Implements(TextToSpeech::class)
class SpeakingTextToSpeech : ShadowTextToSpeech() {

    companion object {
        /** The languages whose voice data is not installed. */
        val withoutVoiceData = mutableSetOf<String>()
    }

    val spoken = mutableListOf<String>()
    private var utterance: String? = null
    private val handler = Handler(Looper.getMainLooper())

    @Implementation
    override fun initTts(): Int {
        handler.post { onInitListener?.onInit(TextToSpeech.SUCCESS) }
        return TextToSpeech.SUCCESS
    }

    @Implementation
    override fun speak(text: CharSequence, queueMode: Int, params: Bundle?, utteranceId: String): Int {
        spoken += text.toString()
        utterance = utteranceId
        handler.post { utteranceProgressListener?.onStart(utteranceId) }
        handler.postDelayed({ end { onDone(utteranceId) } }, 60L * text.length)
        return TextToSpeech.SUCCESS
    }

    @Implementation
    override fun isLanguageAvailable(locale: Locale): Int = when (locale.language) {
        "" -> TextToSpeech.LANG_NOT_SUPPORTED
        in withoutVoiceData -> TextToSpeech.LANG_MISSING_DATA
        else -> TextToSpeech.LANG_AVAILABLE
    }

    @Implementation
    protected fun isSpeaking(): Boolean = utterance != null

    @Implementation
    override fun stop(): Int {
        utterance?.let { id -> handler.post { end { onStop(id, true) } } }
        return super.stop()
    }

    private fun end(report: android.speech.tts.UtteranceProgressListener.() -> Unit) {
        if (utterance == null) return
        utterance = null
        handler.removeCallbacksAndMessages(null)
        utteranceProgressListener?.report()
    }
}
