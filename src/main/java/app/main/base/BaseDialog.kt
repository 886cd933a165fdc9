/*
 * Dialog fragment base that tells one optional listener when it is dismissed; setting null stops
 * the call.
 */
package app.main.base

import android.content.DialogInterface

import androidx.fragment.app.DialogFragment

import app.main.utils.DismissListener

abstract class BaseDialog : DialogFragment() {
    private var dismissListener: DismissListener<BaseDialog>? = null

    fun setDismissListener(listener: DismissListener<BaseDialog>?) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismiss handling.
        dismissListener?.onDismiss(this)
    }
}
