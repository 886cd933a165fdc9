package app.main.injection.module

import app.main.network.Repository
import app.main.utils.DeviceUtils
import app.main.utils.LandingHelper
import app.main.utils.LanguageHelper
import app.main.utils.cache.Cache

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object LanguageHelperDefinition : Function2<Scope, DefinitionParameters, LanguageHelper> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LanguageHelper {
        // Resolves Cache, DeviceUtils, Repository and LandingHelper in that order; the first
        // without a definition throws and aborts construction.
        val cache = p1.get<Cache>()
        val utils = p1.get<DeviceUtils>()
        val repository = p1.get<Repository>()
        val landingHelper = p1.get<LandingHelper>()
        return LanguageHelper(cache, utils, repository, landingHelper)
    }
}
