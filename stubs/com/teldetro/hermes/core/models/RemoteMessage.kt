// Stand-in for the Hermes push SDK (com.teldetro.hermes.core), which is wholly absent from the
// first commit and cannot be had: the message that HermesReceiver hands to the app, made from the
// Firebase message it received.
package com.teldetro.hermes.core.models

class RemoteMessage(
    val data: Map<String, String>,
    val notification: Notification?
) {
    class Notification(
        val title: String?,
        val body: String?,
        val clickAction: String?
    )
}
