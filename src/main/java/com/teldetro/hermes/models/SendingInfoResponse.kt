/*
 * Has the same four fields as RegisterResponse: success flag, error code and message, untyped
 * payload.
 */
package com.teldetro.hermes.models

data class SendingInfoResponse(
        var success: Boolean, var errorCode: String, var errorMessage: String,
        var data: Any
        )
