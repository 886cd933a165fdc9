/*
 * Shared action object that does nothing when invoked.
 */
package app.main.ui.main

object LandingNoOpAction: () -> Unit {
    override fun invoke() {}
}
