/*
 * Handles a tap on a list item by scrolling to it; tapping the already-selected item again runs
 * that item's action.
 */
package app.main.ui.main

import android.util.Log

class ItemSelectAction(private val homeFragment: HomeFragment) : (Int, Item) -> Unit {
    override fun invoke(position: Int, item: Item) {
        homeFragment.lastPosition = position
        homeFragment.binding.itemList.smoothScrollToPosition(position)
        // lastPosition was just set to position, so this checks position against the current
        // selection.
        if (homeFragment.lastPosition == homeFragment.currentPosition) {
            // Positions 0 and 1 both request a capture, 2 opens a file, 3 and 4 only log, and any
            // other position does nothing.
            when (position) {
                0 -> {
                    homeFragment.mainViewModel.onCaptureImageClicked()
                }
                1 -> {
                    homeFragment.mainViewModel.onCaptureImageClicked()
                }
                2 -> {
                    homeFragment.openFile()
                }
                3 -> {
                    Log.e("ZZZZZZ", position.toString())
                }
                4 -> {
                    Log.e("ZZZZZZ", position.toString())
                }
            }
        } else {
            // A tap on a different item only selects it: with current 1, tapping 3 makes 3
            // current, and a second tap on 3 acts.
            homeFragment.currentPosition = homeFragment.lastPosition
        }
    }
}
