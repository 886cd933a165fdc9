// Stand-in for the Desk360 support-chat SDK (com.teldetro.desk360.helper), which is wholly absent
// from the first commit and cannot be had. It keeps the device it was configured for, reads a
// support ticket id from a push payload, and opens Desk360SupportActivity, a plain support screen
// (for a ticket when one is given) in place of the chat.
package com.teldetro.desk360.helper

import android.content.Context
import android.content.Intent
import android.util.Log

import org.json.JSONException
import org.json.JSONObject

object Desk360SDK {

    const val EXTRA_TICKET_ID = "desk360_ticket_id"
    const val EXTRA_DEVICE_ID = "desk360_device_id"
    const val EXTRA_LANGUAGE = "desk360_language"

    /** The key of the ticket id in a push's "hermes" JSON payload. */
    private const val PAYLOAD_TICKET_ID = "ticket_id"

    private var context: Context? = null
    private var deviceId: String = ""
    private var language: String = ""

    fun initialize(context: Context, deviceId: String, language: String) {
        this.context = context.applicationContext
        this.deviceId = deviceId
        this.language = language
    }

    /** The support screen, or the given ticket on it. */
    fun intent(context: Context, ticketId: String? = null): Intent =
        Intent(context, Desk360SupportActivity::class.java).apply {
            putExtra(EXTRA_DEVICE_ID, deviceId)
            putExtra(EXTRA_LANGUAGE, language)
            ticketId?.let { putExtra(EXTRA_TICKET_ID, it) }
        }

    /** Opens the support screen (or the ticket) from the context given to initialize, once given. */
    fun start(ticketId: String? = null) {
        val context = context
        if (context == null) {
            Log.w("Desk360", "start before initialize")
            return
        }
        context.startActivity(intent(context, ticketId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The ticket id of a push's "hermes" payload; null when it names none or is no JSON object. */
    fun getTicketId(payload: String?): String? {
        if (payload.isNullOrBlank()) return null
        return try {
            JSONObject(payload).optString(PAYLOAD_TICKET_ID).takeIf { it.isNotEmpty() }
        } catch (e: JSONException) {
            null
        }
    }
}
