package app.main.model.response

/**
 * The data part of the init response; is_premium is 1 for a premium user.
 */
data class Data(
    val is_premium: Int? = null
)
