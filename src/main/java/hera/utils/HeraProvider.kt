package hera.utils

/**
 * The ad networks a mediation config can name; [providerType] is the config's spelling.
 */
enum class HeraProvider(val providerType: String) {
    ADMOST("admost"),
    MOPUB("mopub"),
    NONE("none")
}
