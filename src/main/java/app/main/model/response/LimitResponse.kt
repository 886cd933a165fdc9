/*
 * Adds optional limit info to BaseResponse; limit_info defaults to null and every LimitInfo field
 * is nullable.
 */
package app.main.model.response

data class LimitResponse(
    val limit_info: LimitInfo? = null
) : BaseResponse() {
    data class LimitInfo(
        val leftLimit: Int?,
        val leftLimitText: String?,
        val limit: Int?,
        val nextResetDate: String?,
        val nextResetDateText: String?
    )
}
