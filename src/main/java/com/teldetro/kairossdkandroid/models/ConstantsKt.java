/*
 * Holds the SDK's numeric error codes as strings, plus two helpers that return event identifiers.
 */
package com.teldetro.kairossdkandroid.models;

import com.teldetro.kairoseventbus.KairosEventModel;

import kotlin.jvm.internal.Intrinsics;

public final class ConstantsKt {
    public static final String KAIROS_AVAILABLE_PRODUCTS_EMPTY = "10203";
    public static final String KAIROS_AVAILABLE_PRODUCTS_INVALID = "10204";
    public static final String KAIROS_GZIP_DATA_INVALID = "10201";
    public static final String KAIROS_PAGE_PRODUCT_EMPTY = "10102";
    public static final String KAIROS_PAGE_RESPONSE_INVALID = "10101";
    public static final String KAIROS_STRING_DATA_INVALID = "10202";

    /**
     * Null-checks event, then returns the hash code of a fixed string, so every event yields the
     * same value. String.hashCode is specified by Java and stays the same across runs.
     */
    public static final int getKAIROS_READY(KairosEventModel event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return "KAIROS_READY".hashCode();
    }

    public static final int getSUBSCRIPTION_VALIDATION(KairosEventModel event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return "SUBSCRIPTION_VALIDATION".hashCode();
    }
}
