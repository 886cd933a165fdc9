// Stand-in for the AdMost SDK's banner/native ad view (see admost/sdk/base/AdMost.kt). load fills
// the view on the main thread, with the binder's layout when there is one: a zone id fills, a
// blank one fails (no fill). The filled view is the one handed to onReady.
package admost.sdk

import admost.sdk.base.AdMost
import admost.sdk.listener.AdMostViewListener
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

class AdMostView(
    private val activity: Activity,
    private val zoneId: String,
    private val listener: AdMostViewListener,
    private val binder: AdMostViewBinder?
) {
    val view = FrameLayout(activity)

    fun load() = load("")

    fun load(tag: String) {
        Handler(Looper.getMainLooper()).post {
            if (zoneId.isBlank()) {
                listener.onFail(AdMost.AD_ERROR_NO_FILL)
                return@post
            }
            view.removeAllViews()
            if (binder != null) LayoutInflater.from(activity).inflate(binder.layoutId, view, true)
            else view.addView(TextView(activity).apply { text = zoneId })
            view.setOnClickListener { listener.onClick(AdMost.NETWORK) }
            listener.onReady(AdMost.NETWORK, ECPM, view)
        }
    }

    fun resume() {}

    fun pause() {}

    fun destroy() {
        view.removeAllViews()
    }

    private companion object {
        const val ECPM = 100
    }
}
