// Replacement for the maker's event bus (package manager.eventbus, wholly absent from the first
// commit), on which the attribution agent announces itself. Start-up events are sticky: the last
// event of each type is handed to every later subscriber, so a screen that subscribes after the
// DEEP_LINK_RESPONSE was published still receives it.
package manager.eventbus

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

data class EventModel(val type: Int, val data: Any? = null)

object EventBus {
    private val events = PublishSubject.create<EventModel>()
    private val lastOfType = LinkedHashMap<Int, EventModel>()

    @Synchronized
    fun publish(event: EventModel) {
        lastOfType[event.type] = event
        events.onNext(event)
    }

    /** Delivers on the publishing thread; first the last event of each type already published. */
    @Synchronized
    fun subscribe(consumer: Consumer<EventModel>): Disposable =
        Observable.fromIterable(lastOfType.values.toList()).concatWith(events).subscribe(consumer)
}
