/*
 * Creates DeviceUtils from the Android Context and CacheManager held in the Koin scope; the Cache
 * and Desk360Helper definitions in turn depend on this one.
 */
package app.main.injection.module

import android.content.Context

import app.main.utils.DeviceUtils

import com.teldetro.ares.helper.CacheManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object DeviceUtilsDefinition : (Scope, DefinitionParameters) -> DeviceUtils {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceUtils {
        val context = scope.get<Context>()
        val cacheManager = scope.get<CacheManager>()
        return DeviceUtils(context, cacheManager)
    }
}
