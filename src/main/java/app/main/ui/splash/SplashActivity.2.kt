package app.main.ui.splash

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

private fun AlertDialog.Builder.showNotCancelable(
    positiveButtonListener: ((View, DialogInterface) -> Unit)? = null,
    negativeButtonListener: ((View, DialogInterface) -> Unit)? = null,
    neutralButtonListener: ((View, DialogInterface) -> Unit)? = null
) {
    val alertDialog = setCancelable(false).create()
    // Buttons exist only once the dialog is shown, so listeners are attached here. Replacing a
    // button's click listener also stops the automatic dismiss, so the dialog stays open unless a
    // listener closes it.
    alertDialog.setOnShowListener {
        positiveButtonListener?.let { alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { view: View -> it(view, alertDialog) } }
        negativeButtonListener?.let { alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { view: View -> it(view, alertDialog) } }
        neutralButtonListener?.let { alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.setOnClickListener { view: View -> it(view, alertDialog) } }
    }
    alertDialog.show()
}
