/*
 * Observes a help flag: when it becomes true, shows the home fragment's help and posts false back
 * to reset it; null or false does nothing.
 */
package app.main.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class FlagObserver(private val liveData: MutableLiveData<Boolean>, private val homeFragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(showHelp: Boolean?) {
        if (showHelp == true) {
            homeFragment.showHelp()
            liveData.postValue(false)
        }
    }
}
