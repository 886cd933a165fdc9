/*
 * Request body that carries a single token string.
 */
package app.main.model.request

data class TokenRequest(
    val token: String
)
