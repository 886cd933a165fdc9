/*
 * Verification result: success flag, error code, error message and subscription data.
 */
package com.teldetro.ploutus.model

data class PurchaseResponse(
    var success: Boolean? = null,
    val errorCode: Int? = null,
    val errorMessage: String? = null,
    var data: PurchaseSubscription = PurchaseSubscription()
)
