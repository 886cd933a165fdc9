package app.main.injection.module

import android.content.Context

import app.main.utils.DeviceUtils

import com.teldetro.ares.helper.CacheManager

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object DeviceUtilsDefinition : Function2<Scope, DefinitionParameters, DeviceUtils> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DeviceUtils {
        // Both Context and CacheManager must be resolvable here; Koin's get throws when no
        // definition matches.
        val context = p1.get<Context>()
        val cacheManager = p1.get<CacheManager>()
        return DeviceUtils(context, cacheManager)
    }
}
