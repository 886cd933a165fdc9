/*
 * Process-wide billing event bus backed by an RxJava BehaviorSubject, so a new subscriber first
 * receives the most recently published model and then every later one. Dispose the returned
 * Disposable to stop receiving.
 */
package com.teldetro.kairoseventbus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class KairosBillingBus {

    private static final BehaviorSubject<BillingEventModel> behaviorSubject = BehaviorSubject.create();

    public static void publish(BillingEventModel billingEventModel) {
        behaviorSubject.onNext(billingEventModel);
    }

    public static Disposable subscribe(Consumer<BillingEventModel> action) {
        return behaviorSubject.subscribe(action);
    }
}
