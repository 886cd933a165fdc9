/*
 * Passes each call straight to the Retrofit service with the same arguments, so every DataState
 * comes from the call adapter unchanged.
 */
package com.teldetro.momus.network.repository

import com.teldetro.momus.data.model.DataState
import com.teldetro.momus.data.request.FetchConfigRequest
import com.teldetro.momus.data.request.RateRequest
import com.teldetro.momus.data.response.ConfigResponse
import com.teldetro.momus.network.service.MomusApiService

internal class MomusRepositoryImpl(
    private val apiService: MomusApiService,
) : MomusRepository {

    /**
     * Blocks until the answer arrives; a transport failure is thrown, not wrapped in an Error.
     */
    override fun fetchConfig(appKey: String, request: FetchConfigRequest): DataState<ConfigResponse> =
        apiService.fetchConfig(appKey, request)

    /**
     * A 2xx reply is Success and anything else an Error that starts with the HTTP code.
     */
    override fun rate(appKey: String, request: RateRequest): DataState<Unit> =
        apiService.rate(appKey, request)
}
