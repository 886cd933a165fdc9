package app.main.model.request

/**
 * type is "barcode" or "qrcode".
 */
data class ScanRequest(
    val type: String
)
