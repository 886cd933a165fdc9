/*
 * A plant identification candidate that can travel in a Bundle or Intent as a Parcelable.
 * writeToParcel writes the name, the details, the probability and the similar images in that
 * order, and the Parcel constructor reads them back in the same order through the CREATOR
 * companion. PlantDetails and SimilarImage must be Parcelable themselves, since their values are
 * written and read through their own creators.
 */
package app.main.model.response

import android.os.Parcel
import android.os.Parcelable

data class Suggestion(
    val plant_name: String?,
    val plant_details: PlantDetails?,
    val probability: Double,
    val similar_images: List<SimilarImage>?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(PlantDetails::class.java.classLoader),
        parcel.readDouble(),
        parcel.createTypedArrayList(SimilarImage)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plant_name)
        parcel.writeParcelable(plant_details, flags)
        parcel.writeDouble(probability)
        // A null list is written as the length -1, which createTypedArrayList reads back as null,
        // so similar_images keeps its null.
        parcel.writeTypedList(similar_images)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Suggestion> {
        override fun createFromParcel(parcel: Parcel): Suggestion {
            return Suggestion(parcel)
        }

        override fun newArray(size: Int): Array<Suggestion?> {
            return arrayOfNulls(size)
        }
    }
}
