/*
 * Pairs a file name with its URL as an immutable value.
 */
package app.main.model.response

data class Image(
    val file_name: String,
    val url: String
)
