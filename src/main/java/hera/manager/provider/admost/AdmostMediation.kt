/*
 * Single mediation entry point that builds the SDK configuration, starts initialization and lazily
 * creates the four format managers. initMediation races the SDK callbacks against a 5 s timer.
 * Whichever finishes first sets initFailed, calls onReadyToLoad and sets the shared timer variable
 * to null, which turns each later result into a no-op. The interstitial and rewarded managers
 * receive this object so they can read initFailed and call adDismissListener.
 */
package hera.manager.provider.admost

import admost.sdk.base.AdMost
import admost.sdk.base.AdMostConfiguration
import admost.sdk.listener.AdMostInitListener

import android.app.Activity

import hera.manager.provider.base.MediationManager
import hera.utils.Loggable
import hera.utils.Logger

import java.util.Timer
import java.util.TimerTask

internal object AdmostMediation : MediationManager, Loggable {

    override val interstitial: AdmostInterstitialManager by lazy { AdmostInterstitialManager(this) }
    override val banner: AdmostBannerManager by lazy { AdmostBannerManager() }
    override val rewarded: AdmostRewardedManager by lazy { AdmostRewardedManager(this) }
    override val native: AdmostNativeManager by lazy { AdmostNativeManager() }

    /**
     * Managers check this before loading or showing; it is reset to false at the start of every
     * initMediation call.
     */
    internal var initFailed = false

    /**
     * Defaults to a no-op, so a dismiss reported before setOnAdDismissListener is called has no
     * effect.
     */
    internal var adDismissListener: () -> Unit = { }

    override fun initMediation(
            activity: Activity,
            providerToken: String,
            isGDPR: Boolean,
            userConsent: Boolean?,
            isUserChild: Boolean?,
            onReadyToLoad: () -> Unit
    ) {
        initFailed = false
        // AdMost Sdk initialization
        val configuration = AdMostConfiguration.Builder(activity, providerToken).apply {
            setSubjectToGDPR(isGDPR)
            // Null consent or child flags are left unset on the builder instead of being passed as
            // false.
            userConsent?.let { setUserConsent(it) }
            isUserChild?.let { setUserChild(it) }
        }.build()

        // Local to this call; null means a result has already been delivered.
        var timer: Timer? = Timer()
        // If the SDK reports nothing within 5s, loading continues with initFailed set, and a later
        // result is dropped.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                timer = null
                initFailed = true
                onReadyToLoad.invoke()
            }
        }, 5000)
        AdMost.getInstance().init(configuration, object : AdMostInitListener {
            override fun onInitCompleted() {
                // Returns when the timeout has already fired, so a late completion does not call
                // onReadyToLoad a second time or undo initFailed.
                if (timer == null) return
                timer?.cancel()
                timer = null

                Logger.log(this@AdmostMediation::class.java.simpleName, "Init Completed")
                initFailed = false
                onReadyToLoad.invoke()
            }

            override fun onInitFailed(err: Int) {
                // Same guard as completion: a failure arriving after the timeout is ignored,
                // initFailed is already true.
                if (timer == null) return
                timer?.cancel()
                timer = null

                Logger.log(this@AdmostMediation::class.java.simpleName, err.toString())
                initFailed = true
                onReadyToLoad.invoke()
            }
        })
    }

    override fun setOnAdDismissListener(listener: () -> Unit) {
        adDismissListener = listener
    }
}
