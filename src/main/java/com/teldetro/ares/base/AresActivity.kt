package com.teldetro.ares.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.teldetro.ares.helper.CacheManager
import com.teldetro.aresbus.AresBus
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject

/**
 * Binds the layout of getLayoutResId() and, from onCreate to onDestroy, hands every Ares bus event
 * to listener(event) on the main thread.
 */
abstract class AresActivity<T : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: T
    val cacheManager: CacheManager by inject()
    private var aresEvents: Disposable? = null

    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        aresEvents = AresBus.subscribe { listener(it) }
    }

    open fun listener(event: Any) {
    }

    override fun onDestroy() {
        aresEvents?.dispose()
        super.onDestroy()
    }
}
