package app.main.injection.module

import app.main.network.Repository
import app.main.ui.splash.SplashViewModel
import app.main.utils.LanguageHelper
import app.main.utils.cache.Cache

import com.google.gson.Gson
import com.teldetro.ares.landing.AresLanding

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object SplashViewModelDefinition : Function2<Scope, DefinitionParameters, SplashViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SplashViewModel {
        val gson = p1.get<Gson>()
        // AresLanding must be bound in the graph too.
        val landing = p1.get<AresLanding>()
        val cache = p1.get<Cache>()
        val repository = p1.get<Repository>()
        // LanguageHelper itself resolves Cache, DeviceUtils, Repository and LandingHelper, so
        // splash creation fails if any lacks a definition.
        val languageHelper = p1.get<LanguageHelper>()
        return SplashViewModel(gson, landing, cache, repository, languageHelper)
    }
}
