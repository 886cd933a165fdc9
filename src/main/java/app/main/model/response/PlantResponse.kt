/*
 * Immutable holder for a response with images, suggestions, metadata and Double timestamps;
 * several fields are typed Any.
 */
package app.main.model.response

data class PlantResponse(
    val countable: Boolean,
    val custom_id: Any,
    val fail_cause: Any,
    val feedback: Any,
    val finished_datetime: Double,
    val id: Int,
    val images: List<Image>,
    val meta_data: MetaData,
    val modifiers: List<String>,
    val secret: String,
    val suggestions: List<Suggestion>,
    val uploaded_datetime: Double
)
