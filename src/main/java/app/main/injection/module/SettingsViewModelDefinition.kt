/*
 * Builds SettingsViewModel from the Gson and Cache in the Koin scope; resolving Cache also pulls
 * in CacheManager, DeviceUtils and the preference name.
 */
package app.main.injection.module

import app.main.ui.settings.SettingsViewModel
import app.main.utils.cache.Cache

import com.google.gson.Gson

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object SettingsViewModelDefinition : (Scope, DefinitionParameters) -> SettingsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsViewModel {
        val gson = scope.get<Gson>()
        val cache = scope.get<Cache>()
        return SettingsViewModel(gson,cache)
    }
}
