// Stands in for the result model of the EazyPermissions library (com.eazypermissions.common.model),
// which no registry reached here serves. The app's PermissionManager answers with it; MainActivity
// and TextResultFragment go on when it is PermissionGranted and show their dialog otherwise.
package com.eazypermissions.common.model

sealed class PermissionResult(val requestCode: Int) {

    /** Every permission asked for is granted. */
    class PermissionGranted(requestCode: Int) : PermissionResult(requestCode)

    /** The request ended without an answer (it was interrupted): none of these was granted. */
    class PermissionDenied(requestCode: Int, val deniedPermissions: List<String>) : PermissionResult(requestCode)

    /** A permission was denied and the system asks the app to explain why it needs it. */
    class ShowRational(requestCode: Int) : PermissionResult(requestCode)

    /** A permission was denied and the system will not ask the user for it again. */
    class PermissionDeniedPermanently(requestCode: Int, val permanentlyDeniedPermissions: List<String>) :
        PermissionResult(requestCode)
}
