/*
 * Gives bottom sheets a shared theme and lets an owner learn, through dismissListener, when the
 * sheet is dismissed.
 */
package app.main.base

import android.content.DialogInterface
import android.os.Bundle

import app.main.R
import app.main.utils.DismissListener

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    var dismissListener: DismissListener<BaseBottomSheetDialogFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, and only if a listener was assigned.
        dismissListener?.onDismiss(this)
    }
}
