package app.main.injection.module

import android.content.Context

import app.main.utils.ResourceUtil

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ResourceUtilDefinition : Function2<Scope, DefinitionParameters, ResourceUtil> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ResourceUtil {
        // Resolves Context from the scope; parameters given at injection time are not used.
        return ResourceUtil(p1.get<Context>())
    }
}
