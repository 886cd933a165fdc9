/*
 * Builds the MainViewModel by resolving six dependencies from the Koin scope, the widest set of
 * any definition here. It reaches both network repositories, so the NewApi and PlantApi
 * definitions must also be resolvable, along with the ad helper.
 */
package app.main.injection.module

import app.main.ad.AdHelper
import app.main.network.PlantRepository
import app.main.network.Repository
import app.main.ui.main.MainViewModel
import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache

import com.google.gson.Gson

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object MainViewModelDefinition : (Scope, DefinitionParameters) -> MainViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainViewModel {
        val gson = scope.get<Gson>()
        val cache = scope.get<Cache>()
        val utils = scope.get<DeviceUtils>()
        val repository = scope.get<Repository>()
        val plantRepository = scope.get<PlantRepository>()
        val adHelper = scope.get<AdHelper>()
        return MainViewModel(gson, cache, utils, repository, plantRepository, adHelper)
    }
}
