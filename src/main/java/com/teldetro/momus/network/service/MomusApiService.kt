/*
 * Describes the two POST endpoints of the rating service, both keyed by the AppKey header, with
 * the request object serialized as the body by the Retrofit converter.
 */
package com.teldetro.momus.network.service

import com.teldetro.momus.data.model.DataState
import com.teldetro.momus.data.model.MomusConst
import com.teldetro.momus.data.request.FetchConfigRequest
import com.teldetro.momus.data.request.RateRequest
import com.teldetro.momus.data.response.ConfigResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The rating service. Calls run synchronously; MomusApiResponseCallAdapterFactory turns each
 * answer into a DataState.
 */
internal interface MomusApiService {

    /**
     * The answer body becomes the ConfigResponse inside Success; an empty 2xx answer yields a
     * success carrying Unit instead.
     */
    @POST(MomusConst.FETCH_CONFIG)
    fun fetchConfig(
        @Header("AppKey") appKey: String,
        @Body request: FetchConfigRequest,
    ): DataState<ConfigResponse>

    /**
     * Only the outcome matters: any 2xx reply is Success, whatever its body.
     */
    @POST(MomusConst.RATE)
    fun rate(
        @Header("AppKey") appKey: String,
        @Body request: RateRequest,
    ): DataState<Unit>
}
