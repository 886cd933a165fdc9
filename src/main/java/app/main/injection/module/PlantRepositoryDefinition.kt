/*
 * Wraps the scope's PlantApi in a PlantRepository; MainViewModel's definition pulls this
 * repository from the scope.
 */
package app.main.injection.module

import app.main.network.PlantApi
import app.main.network.PlantRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object PlantRepositoryDefinition : (Scope, DefinitionParameters) -> PlantRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlantRepository {
        return PlantRepository(scope.get<PlantApi>())
    }
}
