/*
 * Holds a datetime string plus latitude and longitude typed as Any.
 */
package app.main.model.response

data class MetaData(
    val datetime: String,
    val latitude: Any,
    val longitude: Any
)
