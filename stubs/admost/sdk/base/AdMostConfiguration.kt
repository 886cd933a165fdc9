// Stand-in for the AdMost SDK's start-up configuration (see AdMost.kt): the app id and the
// consent flags the mediation passes.
package admost.sdk.base

import android.app.Activity

class AdMostConfiguration private constructor(
    val appId: String?,
    val subjectToGDPR: Boolean,
    val userConsent: Boolean?,
    val userChild: Boolean?
) {
    class Builder(activity: Activity, private val appId: String?) {
        private var subjectToGDPR = false
        private var userConsent: Boolean? = null
        private var userChild: Boolean? = null

        fun setSubjectToGDPR(value: Boolean) = apply { subjectToGDPR = value }
        fun setUserConsent(value: Boolean) = apply { userConsent = value }
        fun setUserChild(value: Boolean) = apply { userChild = value }

        fun build() = AdMostConfiguration(appId, subjectToGDPR, userConsent, userChild)
    }
}
