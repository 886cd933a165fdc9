/*
 * Declares the two rating-service calls the use cases depend on; each blocks until its DataState
 * is ready, so callers must stay off the main thread.
 */
package com.teldetro.momus.network.repository

import com.teldetro.momus.data.model.DataState
import com.teldetro.momus.data.request.FetchConfigRequest
import com.teldetro.momus.data.request.RateRequest
import com.teldetro.momus.data.response.ConfigResponse

internal interface MomusRepository {
    /**
     * Success carries the config; a non-2xx answer gives an Error.
     */
    fun fetchConfig(appKey: String, request: FetchConfigRequest): DataState<ConfigResponse>
    fun rate(appKey: String, request: RateRequest): DataState<Unit>
}
