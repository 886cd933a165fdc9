package com.teldetro.kairoseventbus;

import l.a.h.d;
import l.a.m.b;

public class KairosEventBus {

    /**
     * A separate static stream, so events published here never reach KairosBillingBus subscribers.
     */
    private static final b<KairosEventModel> behaviorSubject = b.c();

    public static void publish(KairosEventModel kairosEventModel) {
        behaviorSubject.b(kairosEventModel);
    }

    public static l.a.g.b subscribe(d<KairosEventModel> action) {
        return behaviorSubject.b(action);
    }
}
