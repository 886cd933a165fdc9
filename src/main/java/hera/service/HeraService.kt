package hera.service

import hera.models.HeraConfigResponse
import hera.models.HeraUserPropertiesRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Hera backend: the mediation config for a user.
 */
interface HeraService {
    @POST("mediation/config")
    suspend fun getMediationInfo(@Body request: HeraUserPropertiesRequest): Response<HeraConfigResponse>
}
