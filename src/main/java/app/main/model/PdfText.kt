/*
 * Holds a piece of text with its integer color and float size.
 */
package app.main.model

data class PdfText(
    val text:String,
    val color:Int,
    val size: Float
)
