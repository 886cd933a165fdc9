/*
 * Mutable holder pairing a BillingEventType with a string payload, meant for publishing through
 * KairosBillingBus. Both fields can be reassigned after construction, and neither is null-checked.
 */
package com.teldetro.kairoseventbus;

public class BillingEventModel {

    private String data;
    private BillingEventType eventType;

    public BillingEventModel(BillingEventType billingEventType, String data) {
        this.data = data;
        this.eventType = billingEventType;
    }

    public String getData() {
        return this.data;
    }

    public BillingEventType getEventType() {
        return this.eventType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEventType(BillingEventType billingEventType) {
        this.eventType = billingEventType;
    }
}
