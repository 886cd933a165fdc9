package com.teldetro.kairoseventbus;

/**
 * What a BillingEventModel on KairosBillingBus reports.
 */
public enum BillingEventType {
    SUBS_SUCCESS,
    PURCHASE_SUCCESS,
    SUBS_FAIL,
    PURCHASE_FAIL
}
