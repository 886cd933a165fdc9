/*
 * Lets a language entry of three nullable strings travel through an Android Parcel, written and
 * read back in one fixed order.
 */
package app.main.model.response

import android.os.Parcel
import android.os.Parcelable

data class Language(
    val flag: String?,
    val language: String?,
    val name: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flag)
        parcel.writeString(language)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when rebuilding Language values from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            // Reads the three strings in the order they were written (flag, language, name), so
            // changing either order would mix up the fields.
            return Language(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
