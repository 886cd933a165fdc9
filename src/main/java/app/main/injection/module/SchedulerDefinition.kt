package app.main.injection.module

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object SchedulerDefinition : Function2<Scope, DefinitionParameters, Scheduler> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Scheduler {
        // Every injected Scheduler is RxJava's shared io() pool, meant for blocking I/O, not
        // computation.
        return Schedulers.io()
    }
}
