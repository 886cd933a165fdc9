package com.teldetro.ares.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.teldetro.ares.helper.CacheManager
import com.teldetro.aresbus.AresBus
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject

/** From onCreate to onDestroy, hands every Ares bus event to listener(event) on the main thread. */
abstract class AresFragment : Fragment() {

    val cacheManager: CacheManager by inject()
    private var aresEvents: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        aresEvents = AresBus.subscribe { listener(it) }
    }

    open fun listener(event: Any) {
    }

    override fun onDestroy() {
        aresEvents?.dispose()
        super.onDestroy()
    }
}
