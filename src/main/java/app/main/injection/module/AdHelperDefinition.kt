/*
 * Supplies the dependency container with an AdHelper built through its no-argument constructor,
 * needing nothing from the scope.
 */
package app.main.injection.module

import app.main.ad.AdHelper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object AdHelperDefinition : (Scope, DefinitionParameters) -> AdHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AdHelper {
        return AdHelper()
    }
}
