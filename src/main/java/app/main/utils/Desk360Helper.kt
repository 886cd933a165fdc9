package app.main.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import app.main.utils.cache.Cache

import com.teldetro.desk360.helper.Desk360SDK

/**
 * Opens the Desk360 support screen for this device. Each intent call configures the SDK again
 * (device id and language), so the start calls use what the last intent call set.
 */
class Desk360Helper(private val cache: Cache, private val deviceUtils: DeviceUtils) {

    fun desk360Intent(activity: Activity): Intent = supportIntent(activity, null)

    fun desk360Intent(context: Context, ticketId: String): Intent = supportIntent(context, ticketId)

    fun startActivity() {
        Desk360SDK.start()
    }

    fun startActivity(ticketId: String) {
        Desk360SDK.start(ticketId)
    }

    private fun supportIntent(context: Context, ticketId: String?): Intent {
        Desk360SDK.initialize(context, cache.aresCache.read("deviceUdID", ""), deviceUtils.local)
        return Desk360SDK.intent(context, ticketId)
    }
}
