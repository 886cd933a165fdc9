/*
 * Names the preference keys under which Cache reads and writes its stored values.
 */
package app.main.utils.cache

object PrefKeys {

    /**
     * Changing any value here leaves values saved under the old key unreachable, since reads look
     * only under the new name.
     */
    const val IS_ORGANIC = "isOrganic"
    /**
     * Backs Cache.pdfLastTranslationTarget; its value differs from that of
     * LAST_TRANSLATION_TARGET, so the two targets are stored apart.
     */
    const val LATIN_PDF_TRANSLATION_TARGET = "latin_last_translation_target"
    const val LATIN_LAST_TRANSLATION_SOURCE = "latin_last_translation_source"
    const val LATIN_LANGUAGES = "latin_languages"
    const val IS_INTRO_SHOWN = "isIntroShown"
    const val DEVICE_LANGUAGE = "device_language"
    const val LOCALIZATION = "Localization"
    const val INIT_RESPONSE = "initResponseString"
    const val LAST_TRANSLATION_SOURCE: String = "last_translation_source"
    const val LAST_TRANSLATION_TARGET: String = "last_translation_target"
    const val RECENT_LANGUAGES: String = "recent_languages"
    const val LANGUAGES: String = "languages"
    const val TOKEN: String = "userToken"
    /**
     * Equals the literal key written by Cache.setPro.
     */
    const val IS_PRO: String = "isPremium"
    const val FCM_TOKEN: String = "fcm_token"
    const val IS_INTRO_AFTER_SHOWLANDING: String = "isIntroAfterLanding"
    const val STORAGE_REJECTED: String = "storage_permission_rejected"
    const val LAST_AD_TIME: String = "last_ad_time"
    const val IS_AUTO_TALK_ACTIVE: String = "isAutoTalkActive"

    const val SGRU = "sgru"
    const val SABI = "sabi"
    const val SAAI = "saai"
    const val SLFA = "slfa"

    const val INTENT_TARGET = "intent_target"
    const val INTENT_TARGET_ID = "intent_target_id"

}
