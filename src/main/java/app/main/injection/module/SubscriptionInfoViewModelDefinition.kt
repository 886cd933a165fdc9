package app.main.injection.module

import app.main.network.Repository
import app.main.ui.info.SubscriptionInfoViewModel
import app.main.utils.cache.Cache

import com.google.gson.Gson

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object SubscriptionInfoViewModelDefinition : Function2<Scope, DefinitionParameters, SubscriptionInfoViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SubscriptionInfoViewModel {
        val cache = p1.get<Cache>()
        val gson = p1.get<Gson>()
        val repository = p1.get<Repository>()
        // Argument order is cache, gson, repository, unlike the gson-first order of the other view
        // model definitions.
        return SubscriptionInfoViewModel(cache, gson, repository)
    }

}
