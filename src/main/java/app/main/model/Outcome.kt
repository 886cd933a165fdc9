/*
 * Models a call result: Success and Error carry a BaseResponse; Exception carries a Throwable and,
 * as Outcome<Nothing>, fits any Outcome<T> via covariance.
 */
package app.main.model

import app.main.model.response.BaseResponse

sealed class Outcome<out T : BaseResponse> {
    data class Success<T : BaseResponse>(val value: T) : Outcome<T>()
    data class Error<T : BaseResponse>(val value: T) : Outcome<T>()
    data class Exception(val throwable: Throwable) : Outcome<Nothing>()

    data class Meta(
        var requestId: String? = null,
        val errorMessage: String? = null,
        val httpStatusCode: Int = 0
    )
}
