/*
 * Describes a JSON settings object that Gson reads, pairing each dotted key starting with
 * "translate." with a same-named Kotlin property holding a Boolean flag or an Int value. No logic
 * runs here; code that reads the parsed object decides what each value means.
 */
package app.main.model.response

import com.google.gson.annotations.SerializedName

data class SettingsResponse(

    @field:SerializedName("translate.show_intro_android")
    val show_intro_android: Boolean? = null,
    @field:SerializedName("translate.landing_is_background_to_foreground_android")
    val landing_is_background_to_foreground_android: Boolean? = null,

    @field:SerializedName("translate.show_translate_popup_alert_android")
    val show_translate_popup_alert_android: Boolean? = null,

    @field:SerializedName("translate.show_permission_popup_first_android")
    val show_permission_popup_first_android: Boolean? = null,

    @field:SerializedName("translate.show_translate_popup_by_user_count_android")
    val show_translate_popup_by_user_count_android: Int? = null,

    @field:SerializedName("translate.show_translate_popup_alert_time_android")
    val show_translate_popup_alert_time_android: Int? = null,

    @field:SerializedName("translate.translate_popup_which_one_android")
    val translate_popup_which_one_android: Int? = null,

    @field:SerializedName("translate.show_translate_popup_by_translate_count_android")
    val show_translate_popup_by_translate_count_android: Int? = null,

    @field:SerializedName("translate.show_rate_us_alert_android")
    val show_rate_us_alert_android: Boolean? = null,

    @field:SerializedName("translate.show_rate_us_alert_translate_count_android")
    val show_rate_us_alert_translate_count_android: Int? = null,

    @field:SerializedName("translate.next_rate_us_alert_time_android")
    val next_rate_us_alert_time_android: Int? = null,

    @field:SerializedName("translate.detect_free_text_limit_android")
    val detect_free_text_limit_android: Int? = null,

    @field:SerializedName("translate.detect_pro_text_limit_android")
    val detect_pro_text_limit_android: Int? = null,

    @field:SerializedName("translate.take_photo_limit_android")
    val take_photo_limit_android: Int? = null,

)
