package app.main.injection.module

import app.main.ui.settings.SettingsViewModel
import app.main.utils.cache.Cache

import com.google.gson.Gson

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object SettingsViewModelDefinition : Function2<Scope, DefinitionParameters, SettingsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SettingsViewModel {
        val gson = p1.get<Gson>()
        val cache = p1.get<Cache>()
        // Same Gson and Cache pair as RateUsViewModel; neither view model receives definition
        // parameters.
        return SettingsViewModel(gson,cache)
    }
}
