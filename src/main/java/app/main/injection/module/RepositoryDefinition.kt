package app.main.injection.module

import app.main.network.NewApi
import app.main.network.Repository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object RepositoryDefinition : Function2<Scope, DefinitionParameters, Repository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Repository {
        // Wraps the NewApi binding; the scope must provide NewApi or this get throws.
        return Repository(p1.get<NewApi>())
    }
}
