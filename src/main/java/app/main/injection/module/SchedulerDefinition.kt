/*
 * Hands out RxJava's io scheduler, a shared pool meant for blocking work such as network or disk
 * calls, whenever a Scheduler is requested.
 */
package app.main.injection.module

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object SchedulerDefinition : (Scope, DefinitionParameters) -> Scheduler {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Scheduler {
        return Schedulers.io()
    }
}
