/*
 * Holds four strings and two popup flags, and parcels them by hand so Android can write them to a
 * Parcel and rebuild them from it.
 */
package app.main.model.response

import android.os.Parcel
import android.os.Parcelable

data class RecognizedResponseData(
    val input: String,
    val source: String,
    val target: String,
    val text: String,
    val showLandingPopup: Boolean,
    val showRateUsAlert: Boolean,
): Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in that
     * same order or values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(input)
        parcel.writeString(source)
        parcel.writeString(target)
        parcel.writeString(text)
        // Each flag is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (showLandingPopup) 1 else 0)
        parcel.writeInt(if (showRateUsAlert) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecognizedResponseData> {
        override fun createFromParcel(parcel: Parcel): RecognizedResponseData {
            // Reads follow the write order; any nonzero int counts as true, and a null string
            // makes !! throw.
            return RecognizedResponseData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RecognizedResponseData?> {
            return arrayOfNulls(size)
        }
    }

}
