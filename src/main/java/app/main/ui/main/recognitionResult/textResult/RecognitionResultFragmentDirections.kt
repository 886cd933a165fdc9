/*
 * Builds the navigation action from the recognition result screen to DetailFragment. The private
 * constructor leaves the companion factory as the only entry point, and it returns the action as
 * plain NavDirections. Its action id selects the destination, and getArguments writes the
 * "language", "screen_type" and "text_response" keys that DetailFragmentArgs.fromBundle reads, so
 * the two must stay in sync.
 */
package app.main.ui.main.recognitionResult.textResult

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.main.R
import app.main.model.response.Language
import app.main.model.response.RecognizedResponseData
import java.io.Serializable

class RecognitionResultFragmentDirections private constructor() {
  /**
   * Private, so callers see only NavDirections; as a data class, two actions with equal arguments
   * are equal.
   */
  private data class ActionRecognitionResultFragmentToDetailFragment(
    val language: Language,
    val screenType: Int,
    val textResponse: RecognizedResponseData
  ) : NavDirections {
    /**
     * Navigation resolves the destination from this id, so the id must exist in the navigation
     * graph.
     */
    override fun getActionId(): Int = R.id.action_recognitionResultFragment_to_detailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Same Parcelable-first order as DetailFragmentArgs.toBundle, so the stored form matches
        // what its reader expects.
        if (Parcelable::class.java.isAssignableFrom(Language::class.java)) {
          result.putParcelable("language", this.language as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Language::class.java)) {
          result.putSerializable("language", this.language as Serializable)
        } else {
          throw UnsupportedOperationException(Language::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("screen_type", this.screenType)
        if (Parcelable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
          result.putParcelable("text_response", this.textResponse as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
          result.putSerializable("text_response", this.textResponse as Serializable)
        } else {
          // Thrown on every call if RecognizedResponseData implements neither interface, since the
          // check depends only on the class.
          throw UnsupportedOperationException(RecognizedResponseData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Only captures the three values; the Bundle is built later, when getArguments is called.
     */
    fun actionRecognitionResultFragmentToDetailFragment(
      language: Language,
      screenType: Int,
      textResponse: RecognizedResponseData
    ): NavDirections = ActionRecognitionResultFragmentToDetailFragment(language, screenType,
        textResponse)
  }
}
