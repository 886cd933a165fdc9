/*
 * Holds a request body: image strings, a plant language, and lists of plant details and modifiers.
 */
package app.main.model.request

data class PlantRequest(
    val images: List<String>,
    val plant_language: String,
    val plant_details: List<String>,
    val modifiers: List<String>
)
