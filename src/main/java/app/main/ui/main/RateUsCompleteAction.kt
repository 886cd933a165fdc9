/*
 * Shared action object that does nothing when invoked.
 */
package app.main.ui.main

object RateUsCompleteAction : () -> Unit  {
    override fun invoke() {}
}
