/*
 * Parcels a popup flag with error and message strings by hand: the flag is written as an int
 * first, then error, then message.
 */
package app.main.model.response

import android.os.Parcel
import android.os.Parcelable

data class ScanResponse(
    val showLandingPopup: Boolean,
    val error: String,
    val message: String
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showLandingPopup) 1 else 0)
        parcel.writeString(error)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScanResponse> {
        /**
         * Reads follow the write order: the flag is true for any nonzero int, and a null string
         * makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): ScanResponse {
            return ScanResponse(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ScanResponse?> {
            return arrayOfNulls(size)
        }
    }

}
