/*
 * Process-wide event bus backed by an RxJava PublishSubject. Subscribers receive only models
 * published after they subscribe, and nothing earlier is replayed. Dispose the returned Disposable
 * to stop receiving.
 */
package com.teldetro.kairoseventbus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class KairosEventBus {

    private static final PublishSubject<KairosEventModel> publishSubject = PublishSubject.create();

    public static void publish(KairosEventModel kairosEventModel) {
        publishSubject.onNext(kairosEventModel);
    }

    public static Disposable subscribe(Consumer<KairosEventModel> action) {
        return publishSubject.subscribe(action);
    }
}
