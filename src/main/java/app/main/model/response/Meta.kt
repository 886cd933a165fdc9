package app.main.model.response

/**
 * The meta part of a response: update flags, SDK switches, the api token and an error message.
 */
data class Meta(
    val soft_update: Boolean? = null,
    val force_update: Boolean? = null,
    val kairos_enabled: Boolean? = null,
    val ploutos_enabled: Boolean? = null,
    val api_token: String? = null,
    val errorMessage: String? = null
)
