/*
 * Maps the caller's parameters onto a FetchConfigRequest and emits the repository's single
 * DataState from a cold flow, so nothing is sent until the flow is collected. The dispatcher is
 * handed to the FlowUseCase base.
 */
package com.teldetro.momus.network.usecase

import com.teldetro.momus.base.FlowUseCase
import com.teldetro.momus.data.model.DataState
import com.teldetro.momus.data.request.FetchConfigRequest
import com.teldetro.momus.data.response.ConfigResponse
import com.teldetro.momus.network.repository.MomusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Fetches the rating config for an action: whether to show a prompt, which kind, and the actions
 * for each star count.
 */
internal class FetchConfigUseCase(
    private val momusRepository: MomusRepository,
    defaultDispatcher: CoroutineDispatcher,
) : FlowUseCase<FetchConfigUseCase.Params, ConfigResponse>(defaultDispatcher) {

    /**
     * deviceId is sent as uuid, attributions as advertise_attributions and countryCode as
     * country_code; action keeps its name.
     */
    data class Params(
        val appKey: String,
        val deviceId: String,
        val attributions: Map<String, String>,
        val countryCode: String,
        val action: String,
    )

    override suspend fun execute(parameters: Params?): Flow<DataState<ConfigResponse>> = flow {
        /**
         * Null parameters throw IllegalArgumentException inside the flow, when it is collected,
         * not when execute returns.
         */
        val params = requireNotNull(parameters)
        emit(
            momusRepository.fetchConfig(
                params.appKey,
                FetchConfigRequest(
                    uuid = params.deviceId,
                    advertise_attributions = params.attributions,
                    country_code = params.countryCode,
                    action = params.action,
                )
            )
        )
    }
}
