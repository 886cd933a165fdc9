/*
 * Builds the default Retrofit from the unqualified Retrofit.Builder plus the
 * JSON_CONVERTER_FACTORY converter, following the plant setup but without a builder qualifier.
 */
package app.main.injection.module

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

internal object RetrofitDefinition : (Scope, DefinitionParameters) -> Retrofit {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit =
        scope.get<Retrofit.Builder>()
            .addConverterFactory(scope.get<Converter.Factory>(JSON_CONVERTER_FACTORY))
            .build()
}
