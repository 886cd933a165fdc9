// Stands in for the TextView.onEditorAction helper of Anko (anko-sdk27-coroutines), which no
// registry reached here serves. Its caller (PdfDialogFragment's page field) passes returnValue and
// a handler that returns through the label @onEditorAction. The handler runs on the main thread as
// the editor action arrives (it suspends nowhere), and returnValue is what the listener answers.
package org.jetbrains.anko.sdk27.coroutines

import android.view.KeyEvent
import android.widget.TextView

fun TextView.onEditorAction(
    returnValue: Boolean = false,
    handler: (v: TextView?, actionId: Int, event: KeyEvent?) -> Unit
) {
    setOnEditorActionListener { v, actionId, event ->
        handler(v, actionId, event)
        returnValue
    }
}
