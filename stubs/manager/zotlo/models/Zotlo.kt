// Stand-in for the maker's web-payment (Zotlo) models (package manager.zotlo, wholly absent from
// the first commit): the splash hands them to the landing stand-in, which only keeps them.
package manager.zotlo.models

enum class ZotloEnvironment { PRODUCTION }

data class ZotloUserProperties(val deviceId: String, val countryCode: String, val extra: String)
