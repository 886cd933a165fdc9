// Placeholder, not project code: android-resources.sh compiles it only while no source in the
// build declares this class, so that the data-binding classes compile before the class itself
// joins the build. It holds just the members the bindings name and does nothing.
package app.main.model.response

class Localization(
    val textOk: String? = null,
    val txtCameraPermission: String? = null,
    val txtPdfPermission: String? = null,
    val txtPlantScan: String? = null,
    val infoContinue: String? = null,
    val txtSearchLanguage: String? = null,
    val txtPlantKingdom: String? = null,
    val txtPlantClass: String? = null,
    val txtPlantOrder: String? = null,
    val txtPlantFamily: String? = null,
    val txtPlantGenus: String? = null,
    val txtPlantCommon: String? = null,
    val txtPlantSimilarName: String? = null,
    val txtInformationButtonTitle: String? = null,
    val textAutoPlayingVoice: String? = null,
    val copiedToClipboard: String? = null,
    val txtShareApplication: String? = null,
    val txtPdfDownload: String? = null,
    val txtNonproMode: String? = null,
    val txtSubscriptionInfoDescription: String? = null,
    val btnPremium: String? = null,
    val lblLastUsedLanguagesTitle: String? = null,
    val txtTranslateButtonTitle: String? = null,
    val txtTranslateReady: String? = null,
    val txtPreparingTranslate: String? = null,
)
