/*
 * Builds the navigation action that carries a recognition result from the main screen to the
 * result screen. Callers use the companion factory, which wraps the data in a private
 * NavDirections whose getArguments packs it into a new Bundle under the key "text_response".
 */
package app.main.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.main.R
import app.main.model.response.RecognizedResponseData
import java.io.Serializable

class HomeFragmentDirections private constructor() {
  private data class ActionMainFragmentToRecognitionResultFragment(
    public val textResponse: RecognizedResponseData,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mainFragment_to_recognitionResultFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored with
        // putParcelable. A type implementing neither throws only when the arguments are read, not
        // when the action is created.
        if (Parcelable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
          result.putParcelable("text_response", this.textResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
          result.putSerializable("text_response", this.textResponse as Serializable)
        } else {
          throw UnsupportedOperationException(RecognizedResponseData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionMainFragmentToRecognitionResultFragment(textResponse: RecognizedResponseData):
        NavDirections = ActionMainFragmentToRecognitionResultFragment(textResponse)
  }
}
