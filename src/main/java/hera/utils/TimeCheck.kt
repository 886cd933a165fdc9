package hera.utils

import android.os.SystemClock

/**
 * The ad timer: the first ad may be shown [firstAdTime] ms after the config arrived, each later
 * one [adInterval] ms after the last ad closed ([reset]).
 */
class TimeCheck(private val firstAdTime: Long, private val adInterval: Long) {
    private var since = SystemClock.elapsedRealtime()
    private var wait = firstAdTime

    fun isIntervalPassed(): Boolean = SystemClock.elapsedRealtime() - since >= wait

    fun reset() {
        since = SystemClock.elapsedRealtime()
        wait = adInterval
    }
}
