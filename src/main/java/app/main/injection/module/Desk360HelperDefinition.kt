/*
 * Builds a Desk360Helper from the Cache and DeviceUtils found in the Koin scope, so resolving it
 * also resolves Cache and everything Cache needs.
 */
package app.main.injection.module

import app.main.utils.Desk360Helper
import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object Desk360HelperDefinition : (Scope, DefinitionParameters) -> Desk360Helper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Desk360Helper {
        val cache = scope.get<Cache>()
        val utils = scope.get<DeviceUtils>()
        return Desk360Helper(cache,utils)
    }
}
