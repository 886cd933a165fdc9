// Stand-in for the MoPub SDK's reward (see MoPub.kt), granted when a rewarded ad was watched.
package com.mopub.common

class MoPubReward(val label: String, val amount: Int)
