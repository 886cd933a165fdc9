/*
 * Creates the PlantApi service proxy from the Retrofit qualified by PLANT_INTERFACE, which keeps
 * it apart from the unqualified Retrofit.
 */
package app.main.injection.module

import app.main.network.PlantApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PlantApiDefinition : (Scope, DefinitionParameters) -> PlantApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlantApi =
        scope.get<Retrofit>(PLANT_INTERFACE).create(PlantApi::class.java)
}
