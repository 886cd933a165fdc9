/*
 * Builds RateUsViewModel from the scope's Gson and Cache; the same pair, in the same order, also
 * builds SettingsViewModel.
 */
package app.main.injection.module

import app.main.ui.rateUs.RateUsViewModel
import app.main.utils.cache.Cache

import com.google.gson.Gson

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object RateUsViewModelDefinition : (Scope, DefinitionParameters) -> RateUsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RateUsViewModel {
        val gson = scope.get<Gson>()
        val cache = scope.get<Cache>()
        return RateUsViewModel(gson,cache)
    }
}
