/*
 * Passes the key and request straight to PlantApi.getPlantInfo and returns its PlantResponse
 * unchanged.
 */
package app.main.network

import app.main.model.request.PlantRequest
import app.main.model.response.PlantResponse

class PlantRepository(private val api: PlantApi) {

    suspend fun getPlantLimit(apiKey: String, plantRequest: PlantRequest): PlantResponse {
        return api.getPlantInfo(apiKey, plantRequest)
    }
}
