// Stand-in for the MoPub SDK's init callback (see MoPub.kt).
package com.mopub.common

fun interface SdkInitializationListener {
    fun onInitializationFinished()
}
