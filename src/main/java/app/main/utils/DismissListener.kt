package app.main.utils

/**
 * Told when a dialog of type T is dismissed.
 */
interface DismissListener<T> {
    fun onDismiss(dialog: T)
}
