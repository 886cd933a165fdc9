/*
 * Holds a nullable target and an only_latin integer that defaults to zero.
 */
package app.main.model.request

data class LocalizedLanguagesRequest(
    var target:String?,
    val only_latin:Int = 0
)
