/*
 * Builds SubscriptionInfoViewModel from the Cache, Gson and Repository in the scope. Unlike the
 * other view-model definitions, it passes Cache before Gson, so its argument order follows this
 * constructor alone.
 */
package app.main.injection.module

import app.main.network.Repository
import app.main.ui.info.SubscriptionInfoViewModel
import app.main.utils.cache.Cache

import com.google.gson.Gson

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object SubscriptionInfoViewModelDefinition : (Scope, DefinitionParameters) -> SubscriptionInfoViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SubscriptionInfoViewModel {
        val cache = scope.get<Cache>()
        val gson = scope.get<Gson>()
        val repository = scope.get<Repository>()
        return SubscriptionInfoViewModel(cache, gson, repository)
    }

}
