/*
 * Finishes the Retrofit.Builder registered under PLANT_RETROFIT by adding the
 * JSON_CONVERTER_FACTORY converter and then building it.
 */
package app.main.injection.module

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

internal object PlantRetrofitDefinition : (Scope, DefinitionParameters) -> Retrofit {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit =
        scope.get<Retrofit.Builder>(PLANT_RETROFIT)
            .addConverterFactory(scope.get<Converter.Factory>(JSON_CONVERTER_FACTORY))
            .build()
}
