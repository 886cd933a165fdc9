// Replacement for the maker's Ares event bus (package com.teldetro.aresbus, wholly absent from the
// first commit): a process-wide bus on which the Ares layer publishes its events (AresModelWrapper,
// AresApiCallException) and which AresActivity, AresFragment and BaseAresListener listen to.
package com.teldetro.aresbus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

object AresBus {
    private val events = PublishSubject.create<Any>().toSerialized()
    private val tagged = HashMap<String, Disposable>()

    /** Any thread; each listener gets the event on the main thread. */
    fun publish(event: Any) = events.onNext(event)

    fun subscribe(listener: (Any) -> Unit): Disposable =
        events.observeOn(AndroidSchedulers.mainThread()).subscribe { listener(it) }

    /** A listener under a tag replaces the one subscribed before under the same tag. */
    @Synchronized
    fun subscribe(tag: String, listener: (Any) -> Unit) {
        tagged.remove(tag)?.dispose()
        tagged[tag] = subscribe(listener)
    }
}
