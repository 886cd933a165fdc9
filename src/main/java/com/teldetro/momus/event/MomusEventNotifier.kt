package com.teldetro.momus.event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * The process-wide Momus event bus. Events published on any thread reach the subscribed
 * listeners on the main thread, since listeners are screens. A listener holds at most one
 * subscription; the map keeps it, as the listener interface cannot.
 */
object MomusEventNotifier {

    private val events = PublishSubject.create<MomusEvent>().toSerialized()
    private val subscriptions = ConcurrentHashMap<MomusListener, Disposable>()

    fun publish(event: MomusEvent) {
        events.onNext(event)
    }

    fun subscribe(listener: MomusListener) {
        subscriptions.put(listener, events.observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
            when (event) {
                is MomusEvent.MomusFetchStatus -> listener.onMomusFetchStatus(event.type, event.state)
                is MomusEvent.MomusError -> listener.onMomusError(event.message)
                is MomusEvent.MomusRateResult -> listener.onMomusRateResult(event.isSuccess, event.actions)
                is MomusEvent.MomusRateSelected -> listener.onMomusRateSelected(event.rate)
            }
        })?.dispose()
    }

    fun unsubscribe(listener: MomusListener) {
        subscriptions.remove(listener)?.dispose()
    }
}
