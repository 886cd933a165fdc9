package hera.models

/**
 * The kinds of ad a config action can name.
 */
enum class AdType {
    INTERSTITIAL,
    BANNER,
    REWARDED_AD,
    NATIVE_AD
}
