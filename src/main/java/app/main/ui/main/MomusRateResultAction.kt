/*
 * Shared action object that does nothing when invoked.
 */
package app.main.ui.main

object MomusRateResultAction : () -> Unit  {
    override fun invoke() {}
}
