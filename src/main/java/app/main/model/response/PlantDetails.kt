/*
 * Lets plant details travel through Android Parcels. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, and CREATOR routes unparcelling through that
 * constructor. Structured name, taxonomy and description travel as nested Parcelables.
 */
package app.main.model.response

import android.os.Parcel
import android.os.Parcelable

data class PlantDetails(
    val common_names: ArrayList<String>?,
    val scientific_name: String,
    val structured_name: StructuredName?,
    val synonyms: List<String>,
    val taxonomy: Taxonomy?,
    val url: String,
    val wiki_description: WikiDescription?
) : Parcelable {
    /**
     * In Kotlin, toString() on a null string gives the text "null", so the scientific_name and url
     * fields always end up non-null. The synonyms list is non-null when written, so the !! holds
     * for parcels made by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString().toString(),
        parcel.readParcelable(StructuredName::class.java.classLoader),
        parcel.createStringArrayList()!!,
        parcel.readParcelable(Taxonomy::class.java.classLoader),
        parcel.readString().toString(),
        parcel.readParcelable(WikiDescription::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(common_names)
        parcel.writeString(scientific_name)
        // Nested objects are written with their own flags and rebuilt with readParcelable, using
        // that class's loader.
        parcel.writeParcelable(structured_name, flags)
        parcel.writeStringList(synonyms)
        parcel.writeParcelable(taxonomy, flags)
        parcel.writeString(url)
        parcel.writeParcelable(wiki_description, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it; it delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PlantDetails> {
        override fun createFromParcel(parcel: Parcel): PlantDetails {
            return PlantDetails(parcel)
        }

        override fun newArray(size: Int): Array<PlantDetails?> {
            return arrayOfNulls(size)
        }
    }
}
