// Stand-in for the MoPub SDK's error codes (see com/mopub/common/MoPub.kt): those the stand-in reports.
package com.mopub.mobileads

enum class MoPubErrorCode {
    MISSING_AD_UNIT_ID,
    AD_NOT_AVAILABLE
}
