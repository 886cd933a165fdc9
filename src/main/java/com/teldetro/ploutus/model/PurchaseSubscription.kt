/*
 * Wraps the purchased subscription items, an empty list when none are given.
 */
package com.teldetro.ploutus.model

import java.util.ArrayList

data class PurchaseSubscription(
    var subscriptions: ArrayList<PurchaseSubscriptionItem> = arrayListOf()
)
