package app.main.injection.module

import app.main.ad.AdHelper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds AdHelper from nothing; parameters passed at injection time are ignored.
 */
private object AdHelperDefinition : Function2<Scope, DefinitionParameters, AdHelper> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): AdHelper {
        return AdHelper()
    }
}
