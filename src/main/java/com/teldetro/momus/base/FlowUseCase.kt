/*
 * Wraps a subclass's flow so that any thrown failure becomes a DataState.Error value and the work
 * runs on the injected dispatcher.
 */
package com.teldetro.momus.base

import com.teldetro.momus.data.model.DataState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

abstract class FlowUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {
   protected abstract suspend fun execute(parameters: P?): Flow<DataState<R>>
   suspend operator fun invoke(parameters: P?): Flow<DataState<R>> {
       // flowOn comes last, so it also moves the catch onto the dispatcher, while the collector
       // keeps its own context.
       return execute(parameters)
          .catch { e -> emit(DataState.Error(e.message ?: e.toString())) }
          .flowOn(coroutineDispatcher)
   }
}
