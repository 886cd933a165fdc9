package app.main.injection.module

import app.main.network.PlantApi
import app.main.network.PlantRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object PlantRepositoryDefinition : Function2<Scope, DefinitionParameters, PlantRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PlantRepository {
        // Uses PlantApi, not NewApi; Repository and PlantRepository are built from separate API
        // bindings.
        return PlantRepository(p1.get<PlantApi>())
    }
}
