package app.main.base

/**
 * Lets a fragment show and close its activity's progress dialog.
 */
interface BaseNavigator {
    fun showProgressDialog(isCancelable: Boolean)
    fun showProgressDialog() = showProgressDialog(false)
    fun closeProgressDialog()
}
