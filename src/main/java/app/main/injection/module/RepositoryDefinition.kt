/*
 * Wraps the scope's NewApi in a Repository, which the language helper and the splash, main and
 * subscription-info view models all resolve.
 */
package app.main.injection.module

import app.main.network.NewApi
import app.main.network.Repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object RepositoryDefinition : (Scope, DefinitionParameters) -> Repository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Repository {
        return Repository(scope.get<NewApi>())
    }
}
