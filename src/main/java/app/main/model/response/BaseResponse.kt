package app.main.model.response

/**
 * Open so responses can extend it; meta carries the server's error message.
 */
open class BaseResponse(
    val meta: Meta? = null
)
