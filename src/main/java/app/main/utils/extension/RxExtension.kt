/*
 * Runs an Observable request on the io scheduler, delivers its results on the main thread and
 * reports its progress to a SubscriptionListener. safe builds the Observable by calling a request
 * function with its argument, then hands it to subscribe, which stores the subscription in the
 * caller's CompositeDisposable.
 */
package app.main.utils.extension

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.SchedulerSupport
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlin.reflect.KFunction1

@SchedulerSupport(SchedulerSupport.NONE)
fun <T> Observable<T>.subscribe(disposables: CompositeDisposable,
                            listener: SubscriptionListener,
                            onNext: Consumer<in T>,
                            useDoOnSubscribe: Boolean = true) : Boolean {
    // Returns false if the composite is already disposed, in which case the new subscription is
    // disposed at once.
    return disposables.add(subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .let {
                if (useDoOnSubscribe) it.doOnSubscribe { listener.onRequestStart() } else it
            }
            .doOnTerminate { listener.onRequestFinish() }
            .subscribe(onNext) {
                listener.onRequestError(it)
            })
}

fun <T : Any, R> safe(request: KFunction1<T, Observable<R>>,
                            requestData: T, disposables: CompositeDisposable,
                            listener: SubscriptionListener,
                            onNext: Consumer<in R>,
                            useDoOnSubscribe: Boolean = true) : Boolean {
    return request.invoke(requestData).subscribe(disposables, listener, onNext, useDoOnSubscribe)
}
