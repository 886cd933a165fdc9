/*
 * A Wikipedia description text that passes between screens as a Parcelable, written and read as
 * one nullable string.
 */
package app.main.model.response

import android.os.Parcel
import android.os.Parcelable

data class WikiDescription(
    val value: String?
) : Parcelable {
    /**
     * readString gives back null when null was written, so a missing description stays null after
     * the trip.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WikiDescription> {
        override fun createFromParcel(parcel: Parcel): WikiDescription {
            return WikiDescription(parcel)
        }

        override fun newArray(size: Int): Array<WikiDescription?> {
            return arrayOfNulls(size)
        }
    }
}
