/*
 * Pairs a permission name with an integer status that defaults to zero.
 */
package app.main.model.request

data class PermissionRequest(
    val permission_name:String,
    val status:Int = 0
)
