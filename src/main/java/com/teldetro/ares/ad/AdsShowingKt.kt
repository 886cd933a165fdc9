@file:JvmName("AdsShowingKt")

package com.teldetro.ares.ad

import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

import hera.Hera
import hera.manager.provider.base.HeraBinder

/**
 * Maps the given config into [hera.models.AdConfig]
 * forwards the load request to [hera.Hera]
 */
fun AdsShowing.loadAd(config: AdConfig) {
    // A fragment loads through its host activity; requireActivity() throws if the fragment is not
    // attached. Any other implementor throws.
    when (this) {
        is Fragment -> Hera.loadAd(requireActivity(), config.toHeraType())
        is ComponentActivity -> Hera.loadAd(this, config.toHeraType())
        else -> throw Exception("AdsShowing must be either activity or fragment")
    }
}

/**
 * Maps the given config into [hera.models.AdConfig]
 * forwards the banner ad request to [hera.Hera]
 */
fun AdsShowing.showAd(
        config: AdConfig.BannerAd,
        view: ViewGroup
) {
    // Unlike loading, the fragment itself is passed when showing. The cast expects toHeraType() to
    // keep the banner subtype, or it fails with ClassCastException.
    when(this) {
        is Fragment -> Hera.showAd(this, config.toHeraType() as hera.models.AdConfig.BannerAd, view)
        is ComponentActivity -> Hera.showAd(this, config.toHeraType() as hera.models.AdConfig.BannerAd, view)
        else -> throw Exception("AdsShowing must be either activity or fragment")
    }
}

/**
 * Maps the given config into [hera.models.AdConfig]
 * forwards the native ad request to [hera.Hera]
 */
fun AdsShowing.showAd(
    config: AdConfig.NativeAd,
    view: ViewGroup,
    binder: HeraBinder
) {
    // The binder is forwarded unchanged for Hera to fill the native layout into view.
    when(this) {
        is Fragment -> Hera.showAd(this, config.toHeraType() as hera.models.AdConfig.NativeAd, view, binder)
        is ComponentActivity -> Hera.showAd(this, config.toHeraType() as hera.models.AdConfig.NativeAd, view, binder)
        else -> throw Exception("AdsShowing must be either activity or fragment")
    }
}

/**
 * Maps the given config into [hera.models.AdConfig]
 * forwards the rewarded ad request to [hera.Hera]
 */
fun AdsShowing.showAd(
    config: AdConfig.RewardedAd,
    afterAd: () -> Unit = {}
) {
    // afterAd defaults to a no-op, so callers without follow-up work can omit it.
    when(this) {
        is Fragment -> Hera.showAd(this, config.toHeraType() as hera.models.AdConfig.RewardedAd,afterAd)
        is ComponentActivity -> Hera.showAd(this, config.toHeraType() as hera.models.AdConfig.RewardedAd,afterAd)
        else -> throw Exception("AdsShowing must be either activity or fragment")
    }
}

/**
 * Maps the given config into [hera.models.AdConfig]
 * forwards the interstitial ad request to [hera.Hera]
 */
fun AdsShowing.showAd(config: AdConfig.InterstitialAd, afterAd: () -> Unit = {}) {
    when(this) {
        is Fragment -> Hera.showAd(this, config.toHeraType() as hera.models.AdConfig.InterstitialAd, afterAd)
        is ComponentActivity -> Hera.showAd(this, config.toHeraType() as hera.models.AdConfig.InterstitialAd, afterAd)
        else -> throw Exception("AdsShowing must be either activity or fragment")
    }
}
