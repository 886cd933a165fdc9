// Stand-in for the Desk360 support-chat SDK's screens (com.teldetro.desk360), which are wholly
// absent from the first commit and cannot be had: a plain screen that names the support ticket
// (or the new-request form), the device and the language that Desk360SDK passed it.
package com.teldetro.desk360.helper

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class Desk360SupportActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ticketId = intent.getStringExtra(Desk360SDK.EXTRA_TICKET_ID)
        title = if (ticketId != null) "Support ticket $ticketId" else "Support"
        setContentView(TextView(this).apply {
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            text = listOfNotNull(
                title,
                if (ticketId == null) "New support request" else null,
                "Device: ${intent.getStringExtra(Desk360SDK.EXTRA_DEVICE_ID).orEmpty()}",
                "Language: ${intent.getStringExtra(Desk360SDK.EXTRA_LANGUAGE).orEmpty()}"
            ).joinToString("\n")
        })
    }
}
