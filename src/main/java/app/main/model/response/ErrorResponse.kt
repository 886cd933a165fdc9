package app.main.model.response

/**
 * Body of a 406 answer: the error code and whether the landing should open (1) or not (0).
 */
data class ErrorResponse(
    val error: String = "",
    val showLanding: Int = 0
)
