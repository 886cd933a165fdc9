/*
 * Gives the dependency container a recipe that creates an AppListener with no arguments, taking
 * nothing from the calling scope.
 */
package app.main.injection.module

import app.main.utils.AppListener

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object AppListenerDefinition : (Scope, DefinitionParameters) -> AppListener {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppListener {
        return AppListener()
    }
}
