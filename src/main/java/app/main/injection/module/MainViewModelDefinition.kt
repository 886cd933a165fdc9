package app.main.injection.module

import app.main.ad.AdHelper
import app.main.network.PlantRepository
import app.main.network.Repository
import app.main.ui.main.MainViewModel
import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache

import com.google.gson.Gson

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object MainViewModelDefinition : Function2<Scope, DefinitionParameters, MainViewModel> {
    /**
     * Widest dependency set here: Gson, Cache, DeviceUtils, both repositories and AdHelper; every
     * get must resolve before the view model is built.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): MainViewModel {
        val gson = p1.get<Gson>()
        val cache = p1.get<Cache>()
        val utils = p1.get<DeviceUtils>()
        val repository = p1.get<Repository>()
        val plantRepository = p1.get<PlantRepository>()
        val adHelper = p1.get<AdHelper>()
        return MainViewModel(gson, cache, utils, repository, plantRepository, adHelper)
    }
}
