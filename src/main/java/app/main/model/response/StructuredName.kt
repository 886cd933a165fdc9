/*
 * Holds a genus string and a species string, and implements Parcelable so the pair can be written
 * to a Parcel and rebuilt from it.
 */
package app.main.model.response

import android.os.Parcel
import android.os.Parcelable

data class StructuredName(
    val genus: String,
    val species: String
) : Parcelable {
    /**
     * Must read genus before species to match writeToParcel. A null read becomes the literal
     * string "null" through toString().
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(genus)
        parcel.writeString(species)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StructuredName> {
        override fun createFromParcel(parcel: Parcel): StructuredName {
            return StructuredName(parcel)
        }

        override fun newArray(size: Int): Array<StructuredName?> {
            return arrayOfNulls(size)
        }
    }
}
