package app.main.injection.module

import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache

import com.google.gson.Gson
import com.teldetro.ares.helper.CacheManager

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object CacheDefinition : Function2<Scope, DefinitionParameters, Cache> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Cache {
        // Each get throws if the scope has no matching definition.
        val cacheManager = p1.get<CacheManager>()
        val utils = p1.get<DeviceUtils>()
        val gson = p1.get<Gson>()
        // Looked up by the PREFS_NAME qualifier, so an unqualified String binding cannot satisfy
        // it.
        val prefsName = p1.get<String>(PREFS_NAME)
        return Cache(cacheManager, utils, gson, prefsName)
    }
}
