/*
 * Shared action object that does nothing when invoked.
 */
package app.main.ui.main

object OnResumeAction: () -> Unit {
    override fun invoke() {}
}
