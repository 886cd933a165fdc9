package app.main.injection.module

import app.main.ui.rateUs.RateUsViewModel
import app.main.utils.cache.Cache

import com.google.gson.Gson

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object RateUsViewModelDefinition : Function2<Scope, DefinitionParameters, RateUsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): RateUsViewModel {
        val gson = p1.get<Gson>()
        val cache = p1.get<Cache>()
        // Argument order is gson then cache; SettingsViewModel takes the same pair.
        return RateUsViewModel(gson,cache)
    }
}
