package com.teldetro.kairossdkandroid.models

/**
 * A class representing the result of a subscription validation request.
 *
 * @property validationRequestSuccessful True if the validation request was successful, false otherwise.
 * @property purchaseValidated True if the purchase was validated, false otherwise.
 * @property expirationDate The expiration date of the purchase (nullable).
 */
data class SubscriptionValidation(
    val validationRequestSuccessful: Boolean,
    val purchaseValidated: Boolean,
    val expirationDate: String?
)
