/*
 * Builds Retrofit's Gson converter factory from the Gson instance in the Koin scope, so a Gson
 * definition must be resolvable before this runs.
 */
package app.main.injection.module

import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

internal object ConverterFactoryDefinition : (Scope, DefinitionParameters) -> Converter.Factory {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Converter.Factory =
        GsonConverterFactory.create(scope.get<Gson>())
}
