package app.main.ui.main.recognitionResult

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/**
 * The device's speech engine as it runs over time: an utterance goes on (isSpeaking) until it has
 * been spoken (60 ms a character) or stop() interrupts it, which reports onStop; a language whose
 * voice is not installed (ShadowTextToSpeech.addLanguageAvailability) lacks its data. Robolectric's
 * own ShadowTextToSpeech ends each utterance at once, never reports speaking and knows no language
 * but the installed ones.
 */
@Implements(TextToSpeech::class)
class SpeakingTextToSpeech : ShadowTextToSpeech() {

    val spoken = mutableListOf<String>()
    private var utterance: String? = null
    private val handler = Handler(Looper.getMainLooper())

    @Implementation
    override fun speak(text: CharSequence, queueMode: Int, params: Bundle?, utteranceId: String): Int {
        spoken += text.toString()
        utterance = utteranceId
        handler.post { utteranceProgressListener?.onStart(utteranceId) }
        handler.postDelayed({ end { onDone(utteranceId) } }, 60L * text.length)
        return TextToSpeech.SUCCESS
    }

    @Implementation
    override fun isLanguageAvailable(locale: Locale): Int =
        super.isLanguageAvailable(locale).takeUnless { it == TextToSpeech.LANG_NOT_SUPPORTED } ?: TextToSpeech.LANG_MISSING_DATA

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
