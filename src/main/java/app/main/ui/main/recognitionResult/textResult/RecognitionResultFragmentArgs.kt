/*
 * Carries the single textResponse argument under the key "text_response" and converts it to and
 * from a Bundle. toBundle tries Parcelable before Serializable. fromBundle rejects a missing or
 * null value with IllegalArgumentException, so a built instance always holds data.
 */
package app.main.ui.main.recognitionResult.textResult

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.main.model.response.RecognizedResponseData
import java.io.Serializable

data class RecognitionResultFragmentArgs(
  val textResponse: RecognizedResponseData
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Checked in the same Parcelable-first order fromBundle accepts, so either stored form reads
    // back.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecognitionResultFragmentArgs {
      // Ensures the app's class loader is used to unmarshal RecognizedResponseData.
      bundle.classLoader = RecognitionResultFragmentArgs::class.java.classLoader
      val __textResponse : RecognizedResponseData?
      if (bundle.containsKey("text_response")) {
        if (Parcelable::class.java.isAssignableFrom(RecognizedResponseData::class.java) ||
            Serializable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
          // Nullable cast, so a stored null is caught by the explicit check that follows.
          __textResponse = bundle.get("text_response") as RecognizedResponseData?
        } else {
          throw UnsupportedOperationException(RecognizedResponseData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__textResponse == null) {
          throw IllegalArgumentException("Argument \"text_response\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Thrown when the key was never put, for example when navigating without arguments.
        throw IllegalArgumentException("Required argument \"text_response\" is missing and does not have an android:defaultValue")
      }
      return RecognitionResultFragmentArgs(__textResponse)
    }
  }
}
