// Stand-in for the MoPub SDK's start-up configuration (see MoPub.kt): the ad unit it starts for.
package com.mopub.common

class SdkConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = SdkConfiguration(adUnitId)
    }
}
