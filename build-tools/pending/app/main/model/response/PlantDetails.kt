// Placeholder, not project code: android-resources.sh compiles it only while no source in the
// build declares this class, so that the data-binding classes compile before the class itself
// joins the build. It holds just the members the bindings name and does nothing.
package app.main.model.response

class PlantDetails(
    val common_names: ArrayList<String>?,
    val synonyms: List<String>,
    val taxonomy: Taxonomy?,
    val url: String,
    val wiki_description: WikiDescription?
)
