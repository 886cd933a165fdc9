/*
 * Shared action object that does nothing when invoked.
 */
package app.main.ui.main

object MomusErrorAction : () -> Unit  {
    override fun invoke() {}
}
