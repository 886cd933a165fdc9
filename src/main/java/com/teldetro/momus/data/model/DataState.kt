/*
 * Models an outcome as a Success holding data or an Error holding only a message string.
 */
package com.teldetro.momus.data.model

sealed class DataState<out T> {
    data class Success<T>(val data: T) : DataState<T>()
    data class Error<T>(val message: String) : DataState<T>()

    companion object {
        fun <T> success(data: T): Success<T> = Success(data)
        /**
         * Builds the same Success as success does.
         */
        fun <T> successNoContent(data: T): Success<T> = Success(data)
        fun <T> error(message: String): Error<T> = Error(message)
    }
}
