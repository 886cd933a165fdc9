package com.teldetro.kairoseventbus;

import l.a.g.b;
import l.a.h.d;
import l.a.m.a;

public class KairosBillingBus {

    /**
     * One static stream shared by every billing publisher and subscriber.
     */
    private static final a<BillingEventModel> behaviorSubject = a.c();

    public static void publish(BillingEventModel billingEventModel) {
        behaviorSubject.b(billingEventModel);
    }

    public static b subscribe(d<BillingEventModel> action) {
        return behaviorSubject.b(action);
    }
}
