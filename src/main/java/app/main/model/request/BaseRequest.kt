/*
 * Open base class holding app, device, locale and region fields, all mutable and nullable, so that
 * subclasses can share them.
 */
package app.main.model.request

open class BaseRequest(
    var app_version: String?,
    var bundle_id: String?,
    var client_device_id: String?,
    var country: String?,
    var device_language: String?,
    var device_name: String?,
    var os: String?,
    var os_version: String?,
    var timezone: String?,
    var simCountry: String?,
    var networkCountry: String?
)
