/*
 * LiveData observation helpers that drop null values before calling the lambda, plus navigation
 * that records failures to Crashlytics instead of throwing.
 */
package app.main.utils.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun <T> LiveData<T>.observeSafely(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, Observer<T> { if (it != null) observer(it) })
}

fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(t: T) {
            if (t != null) {
                observer(t)
            }
            // Runs after the first emission even if that value is null, so a null still ends
            // observation without calling the lambda.
            removeObserver(this)
        }
    })
}

// Handles a raised flag once and resets it to false.
fun MutableLiveData<Boolean>.observeFlag(owner: LifecycleOwner, observer: (Boolean) -> Unit) {
    observe(owner, Observer<Boolean> { 
        val b = it ?: false
        if (b) {
            observer(b)
            // Resetting triggers this observer again with false, which the check above ignores.
            postValue(false)
        }
    })
}

fun NavController.navigateSafely(directions: NavDirections) {
    try {
        this.navigate(directions)
    } catch (e: Exception) {
        // The exception is logged and not rethrown.
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
