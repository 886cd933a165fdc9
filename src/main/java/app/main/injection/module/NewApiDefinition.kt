/*
 * Creates the NewApi service proxy from the Retrofit registered under RETROFIT_JSON_INTERFACE, so
 * that instance's base URL and converters govern every call.
 */
package app.main.injection.module

import app.main.network.NewApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NewApiDefinition : (Scope, DefinitionParameters) -> NewApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewApi =
        scope.get<Retrofit>(RETROFIT_JSON_INTERFACE).create(NewApi::class.java)
}
