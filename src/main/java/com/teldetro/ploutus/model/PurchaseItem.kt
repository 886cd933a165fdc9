/*
 * Receipt verification request body, filled field by field in PloutosHelper.verifyReceipt.
 */
package com.teldetro.ploutus.model

data class PurchaseItem(
   var uuid: String? = null,
   var purchaseData: String? = null,
   var appVersion: String? = null,
   var kairosTestPageId: Int? = null,
   var kairosApplicationId: Int = 0
)
