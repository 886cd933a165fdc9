/*
 * Describes a device registration request body: app bundle, platform, uuid, locale and country,
 * token, app and OS versions, time zone, and an optional list of attribution strings. Gson's
 * SerializedName sets each JSON key, some camelCase and some snake_case. Because one field is an
 * Array, equals and hashCode are overridden so requests with equal contents compare and hash
 * alike.
 */
package com.teldetro.hermes.models

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    @SerializedName("bundleId")
    val bundleId: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("languageCode")
    val languageCode: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("app_version")
    val app_version: String,
    @SerializedName("os_version")
    val os_version: String,
    @SerializedName("time_zone")
    val time_zone: String,
    @SerializedName("advertise_attribution")
    val advertise_attribution: Array<String>?

    ) {

    // The attribution array is compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null javaClass here, so the check returns false before the cast.
        if (javaClass != other?.javaClass) return false

        other as RegisterRequest

        if (bundleId != other.bundleId) return false
        if (platform != other.platform) return false
        if (uuid != other.uuid) return false
        if (languageCode != other.languageCode) return false
        if (countryCode != other.countryCode) return false
        if (token != other.token) return false
        if (app_version != other.app_version) return false
        if (os_version != other.os_version) return false
        if (time_zone != other.time_zone) return false
        // Two null arrays count as equal; exactly one null makes the requests unequal.
        if (advertise_attribution != null) {
            if (other.advertise_attribution == null) return false
            if (!advertise_attribution.contentEquals(other.advertise_attribution)) return false
        } else if (other.advertise_attribution != null) return false

        return true
    }

    /**
     * Must agree with equals: content-equal arrays must hash alike, so contentHashCode is used and
     * a null array adds 0.
     */
    override fun hashCode(): Int {
        var result = bundleId.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + app_version.hashCode()
        result = 31 * result + os_version.hashCode()
        result = 31 * result + time_zone.hashCode()
        result = 31 * result + (advertise_attribution?.contentHashCode() ?: 0)
        return result
    }
}
