/*
 * When the object-result sheet is dismissed, this clears the stored result and sets the app-wide
 * action key. It also saves the campaign flag under "key" in the current back-stack entry, or
 * skips that if there is no entry.
 */
package app.main.ui.main

import androidx.navigation.fragment.findNavController

import app.main.App
import app.main.base.BaseBottomSheetDialogFragment
import app.main.utils.DismissListener

class ObjectResultDismissListener(private val homeFragment: HomeFragment): DismissListener<BaseBottomSheetDialogFragment> {
    override fun onDismiss(dialog: BaseBottomSheetDialogFragment) {
        homeFragment.objectResult = null
        App.ACTION_KEY = "intResultClose"
        homeFragment.findNavController().currentBackStackEntry?.savedStateHandle?.set("key", homeFragment.isCampaignForObject)
    }
}
