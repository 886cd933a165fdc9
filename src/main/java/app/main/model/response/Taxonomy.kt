/*
 * Plant taxonomy that Gson fills from JSON and that passes between screens as a Parcelable. Gson
 * reads the JSON key "class" into plantClass, because the annotation sits on the backing field
 * that Gson reflects on. Writing and reading handle the five strings in the same order.
 */
package app.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Taxonomy(
    @field:SerializedName("class")
    val plantClass: String?,
    val family: String?,
    val genus: String?,
    val kingdom: String?,
    val order: String?
) : Parcelable {
    /**
     * All five values are strings, so swapping two reads would not fail; it would silently move
     * one value into another field. The order must stay the one used in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plantClass)
        parcel.writeString(family)
        parcel.writeString(genus)
        parcel.writeString(kingdom)
        parcel.writeString(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Taxonomy> {
        override fun createFromParcel(parcel: Parcel): Taxonomy {
            return Taxonomy(parcel)
        }

        override fun newArray(size: Int): Array<Taxonomy?> {
            return arrayOfNulls(size)
        }
    }
}
