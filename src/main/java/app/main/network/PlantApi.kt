/*
 * Declares one Retrofit call that posts a PlantRequest to identify and sends the given key in the
 * Api-Key header.
 */
package app.main.network

import app.main.model.request.PlantRequest
import app.main.model.response.PlantResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PlantApi {
    @POST("identify")
    suspend fun getPlantInfo(
        @Header("Api-Key") apiKey: String,
        @Body plantRequest: PlantRequest
    ): PlantResponse
}
