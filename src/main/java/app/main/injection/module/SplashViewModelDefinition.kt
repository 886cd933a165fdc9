/*
 * Builds SplashViewModel from five scope lookups, including AresLanding and LanguageHelper.
 * Because LanguageHelper itself needs Cache, DeviceUtils, Repository and LandingHelper, creating
 * this view model resolves a deep chain, and any missing definition in that chain makes this
 * lookup fail.
 */
package app.main.injection.module

import app.main.network.Repository
import app.main.ui.splash.SplashViewModel
import app.main.utils.LanguageHelper
import app.main.utils.cache.Cache

import com.google.gson.Gson
import com.teldetro.ares.landing.AresLanding

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object SplashViewModelDefinition : (Scope, DefinitionParameters) -> SplashViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SplashViewModel {
        val gson = scope.get<Gson>()
        val landing = scope.get<AresLanding>()
        val cache = scope.get<Cache>()
        val repository = scope.get<Repository>()
        val languageHelper = scope.get<LanguageHelper>()
        return SplashViewModel(gson, landing, cache, repository, languageHelper)
    }
}
