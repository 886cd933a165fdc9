/*
 * Holds one call outcome: a result of type T, a thrown Throwable, or a network error with no
 * payload.
 */
package app.main.network

sealed class AresResponse<out T> {
    class Success<T>(val result: T) : AresResponse<T>()
    class Exception<T>(val exception: Throwable) : AresResponse<T>()
    class NetworkError<T> : AresResponse<T>()
}
