/*
 * Declares an empty public class with no fields or methods.
 */
package com.android.eventhubcore.data;

public class EventHubRateLimit_$$ExternalSynthetic0 {
}
