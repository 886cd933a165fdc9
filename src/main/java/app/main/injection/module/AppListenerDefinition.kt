package app.main.injection.module

import app.main.utils.AppListener

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object AppListenerDefinition : Function2<Scope, DefinitionParameters, AppListener> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): AppListener {
        // Each invocation constructs a new AppListener; how often that happens depends on
        // registration.
        return AppListener()
    }
}
