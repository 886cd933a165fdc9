/*
 * Builds a Cache by pulling its four collaborators from the Koin scope, so CacheManager,
 * DeviceUtils, Gson and the preference name must all be registered before a Cache can resolve.
 */
package app.main.injection.module

import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache

import com.google.gson.Gson
import com.teldetro.ares.helper.CacheManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object CacheDefinition : (Scope, DefinitionParameters) -> Cache {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Cache {
        val cacheManager = scope.get<CacheManager>()
        val utils = scope.get<DeviceUtils>()
        val gson = scope.get<Gson>()
        // Named lookup: only the String bound under the PREFS_NAME qualifier is used here.
        val prefsName = scope.get<String>(PREFS_NAME)
        return Cache(cacheManager, utils, gson, prefsName)
    }
}
