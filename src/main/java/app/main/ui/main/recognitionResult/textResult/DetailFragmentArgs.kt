/*
 * Carries DetailFragment's three navigation arguments and converts them to and from a Bundle.
 * toBundle stores them under "language", "screen_type" and "text_response", and fromBundle reads
 * the same keys back. fromBundle throws IllegalArgumentException when a key is absent or holds
 * null. The keys must match what RecognitionResultFragmentDirections writes, because
 * DetailFragment reads its arguments through fromBundle.
 */
package app.main.ui.main.recognitionResult.textResult

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.main.model.response.Language
import app.main.model.response.RecognizedResponseData
import java.io.Serializable

data class DetailFragmentArgs(
  val language: Language,
  val screenType: Int,
  val textResponse: RecognizedResponseData
) : NavArgs {
  /**
   * The casts below are guarded at run time by the isAssignableFrom checks rather than by the
   * static types.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class implementing both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Language::class.java)) {
      result.putParcelable("language", this.language as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Language::class.java)) {
      result.putSerializable("language", this.language as Serializable)
    } else {
      // The check depends only on the class, so if Language implements neither interface every
      // call throws.
      throw UnsupportedOperationException(Language::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A primitive int, so there is no null case to handle.
    result.putInt("screen_type", this.screenType)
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
    fun fromBundle(bundle: Bundle): DetailFragmentArgs {
      // Lets Parcelable and Serializable values be unmarshalled with the app's class loader, which
      // can load Language and RecognizedResponseData.
      bundle.classLoader = DetailFragmentArgs::class.java.classLoader
      val __language : Language?
      if (bundle.containsKey("language")) {
        if (Parcelable::class.java.isAssignableFrom(Language::class.java) ||
            Serializable::class.java.isAssignableFrom(Language::class.java)) {
          // The cast is to a nullable type, so a stored null reaches the explicit check below
          // instead of failing here.
          __language = bundle.get("language") as Language?
        } else {
          throw UnsupportedOperationException(Language::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__language == null) {
          throw IllegalArgumentException("Argument \"language\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"language\" is missing and does not have an android:defaultValue")
      }
      val __screenType : Int
      // containsKey is needed because getInt returns 0 for a missing key, which could not be told
      // apart from a real screenType of 0.
      if (bundle.containsKey("screen_type")) {
        __screenType = bundle.getInt("screen_type")
      } else {
        throw IllegalArgumentException("Required argument \"screen_type\" is missing and does not have an android:defaultValue")
      }
      val __textResponse : RecognizedResponseData?
      if (bundle.containsKey("text_response")) {
        if (Parcelable::class.java.isAssignableFrom(RecognizedResponseData::class.java) ||
            Serializable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
          __textResponse = bundle.get("text_response") as RecognizedResponseData?
        } else {
          throw UnsupportedOperationException(RecognizedResponseData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__textResponse == null) {
          throw IllegalArgumentException("Argument \"text_response\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"text_response\" is missing and does not have an android:defaultValue")
      }
      // All three values have been checked as present and non-null at this point.
      return DetailFragmentArgs(__language, __screenType, __textResponse)
    }
  }
}
