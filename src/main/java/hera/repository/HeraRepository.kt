/*
 * Passes the config request to the Hera service and returns the Retrofit response unchanged, so
 * the caller must check the status and the body.
 */
package hera.repository

import hera.models.HeraConfigResponse
import hera.models.HeraUserPropertiesRequest
import hera.service.HeraService
import retrofit2.Response

internal class HeraRepository(private val service: HeraService) {

    suspend fun getMediationInfo(request: HeraUserPropertiesRequest): Response<HeraConfigResponse> =
        service.getMediationInfo(request)
}
