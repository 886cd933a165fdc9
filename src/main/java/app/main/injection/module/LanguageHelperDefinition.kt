/*
 * Assembles a LanguageHelper from four scope lookups: Cache, DeviceUtils, Repository and
 * LandingHelper. Each one must have a definition, or resolution stops with Koin's
 * missing-definition error.
 */
package app.main.injection.module

import app.main.network.Repository
import app.main.utils.DeviceUtils
import app.main.utils.LandingHelper
import app.main.utils.LanguageHelper
import app.main.utils.cache.Cache

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object LanguageHelperDefinition : (Scope, DefinitionParameters) -> LanguageHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LanguageHelper {
        val cache = scope.get<Cache>()
        val utils = scope.get<DeviceUtils>()
        val repository = scope.get<Repository>()
        // SplashViewModel's definition pulls this helper, so this whole chain resolves whenever
        // the splash view model is built.
        val landingHelper = scope.get<LandingHelper>()
        return LanguageHelper(cache, utils, repository, landingHelper)
    }
}
