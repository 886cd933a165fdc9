/*
 * Shared action object that does nothing when invoked.
 */
package app.main.ui.main

object InitNoOpAction: () -> Unit {
    override fun invoke() {}
}
