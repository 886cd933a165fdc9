/*
 * Groups nullable device identifiers, an AdjustAttribution value and three country fields into one
 * request.
 */
package app.main.model.request

data class PackagesRequest(
    var adjustId:String?,
    var gps_adid:String?,
    var android_id:String?,
    var adjustAttribution:AdjustAttribution?,
    var country: String?,
    var simCountry: String?,
    var networkCountry: String?,
)
