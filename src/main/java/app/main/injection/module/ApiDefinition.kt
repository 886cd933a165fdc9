/*
 * Supplies the Koin definition for Api by building a new ApiImpl, using nothing from the scope or
 * the parameters.
 */
package app.main.injection.module

import app.main.network.Api
import app.main.network.ApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApiDefinition : (Scope, DefinitionParameters) -> Api {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Api =
        ApiImpl()
}
