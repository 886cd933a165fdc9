/*
 * Builds a RateRequest from the parameters and emits the one DataState the repository returns; as
 * with the config fetch, the request goes out only when the flow is collected.
 */
package com.teldetro.momus.network.usecase

import com.teldetro.momus.base.FlowUseCase
import com.teldetro.momus.data.model.DataState
import com.teldetro.momus.data.request.RateRequest
import com.teldetro.momus.network.repository.MomusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Sends the stars a user gave for an action.
 */
internal class GetRateUseCase(
    private val momusRepository: MomusRepository,
    defaultDispatcher: CoroutineDispatcher,
) : FlowUseCase<GetRateUseCase.Params, Unit>(defaultDispatcher) {

    /**
     * rate is passed through as given; no range for the star count is enforced here.
     */
    data class Params(
        val appKey: String,
        val deviceId: String,
        val rate: Int,
        val action: String,
    )

    override suspend fun execute(parameters: Params?): Flow<DataState<Unit>> = flow {
        /**
         * Null parameters fail with IllegalArgumentException at collection time.
         */
        val params = requireNotNull(parameters)
        emit(
            momusRepository.rate(
                params.appKey,
                RateRequest(uuid = params.deviceId, rate = params.rate, action = params.action)
            )
        )
    }
}
