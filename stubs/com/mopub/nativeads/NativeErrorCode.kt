// Stand-in for the MoPub SDK's native error codes (see com/mopub/common/MoPub.kt): those the stand-in reports.
package com.mopub.nativeads

enum class NativeErrorCode {
    NETWORK_NO_FILL
}
