/*
 * Registration reply: a success flag, an error code and message, and an untyped data payload.
 */
package com.teldetro.hermes.models

data class RegisterResponse(
    var success: Boolean,
    var errorCode: String,
    var errorMessage: String,
    var data: Any
)
