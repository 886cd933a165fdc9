/*
 * Holds an id, a Double similarity and two URL strings, and makes them Parcelable so they can
 * travel in a Bundle or Intent.
 */
package app.main.model.response

import android.os.Parcel
import android.os.Parcelable

data class SimilarImage(
    val id: String,
    val similarity: Double,
    val url: String,
    val url_small: String
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. If readString() returns
     * null, toString() turns it into the text "null" instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readDouble(),
        parcel.readString().toString(),
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeDouble(similarity)
        parcel.writeString(url)
        parcel.writeString(url_small)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimilarImage> {
        override fun createFromParcel(parcel: Parcel): SimilarImage {
            return SimilarImage(parcel)
        }

        override fun newArray(size: Int): Array<SimilarImage?> {
            return arrayOfNulls(size)
        }
    }
}
