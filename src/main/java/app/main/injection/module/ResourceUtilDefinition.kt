/*
 * Creates a ResourceUtil around the Android Context taken from the Koin scope, so a Context
 * definition must be registered first.
 */
package app.main.injection.module

import android.content.Context

import app.main.utils.ResourceUtil

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ResourceUtilDefinition : (Scope, DefinitionParameters) -> ResourceUtil {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ResourceUtil {
        return ResourceUtil(scope.get<Context>())
    }
}
