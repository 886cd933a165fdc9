/*
 * Declares Retrofit suspend endpoints. Each call sends its annotated body, if any, and returns the
 * reply converted to the declared model type. With these body-typed returns, a non-2xx reply is
 * thrown as an HttpException rather than returned.
 */
package app.main.network

import app.main.model.request.LocalizedLanguagesRequest
import app.main.model.request.RecognizeDataRequest
import app.main.model.request.ScanRequest
import app.main.model.request.TextRequestData
import app.main.model.request.TokenRequest
import app.main.model.response.Language
import app.main.model.response.LimitResponse
import app.main.model.response.Localization
import app.main.model.response.LocalizationLanguage
import app.main.model.response.RecognizedResponseData
import app.main.model.response.ScanResponse
import app.main.model.response.SettingsResponse
import app.main.model.response.ShowLandingResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface NewApi {
    /**
     * Uses the same path as recognizeObject, but this variant expects a single object in the
     * reply.
     */
    @POST("ocr/process")
    suspend fun recognizeText(
        @Body recognizeDataRequest: RecognizeDataRequest
    ): RecognizedResponseData

    /**
     * Expects the reply to be an array of results rather than one object.
     */
    @POST("ocr/process")
    suspend fun recognizeObject(
        @Body recognizeDataRequest: RecognizeDataRequest
    ): Array<RecognizedResponseData>

    /**
     * The Unit return type means the reply body is not converted into a model.
     */
    @PUT("devices/savepushtoken")
    suspend fun sendPushToken(@Body token: TokenRequest): Unit

    /**
     * Sent as a POST with no request body, like getSettings.
     */
    @POST("limitInfo")
    suspend fun getLimitInfo(): LimitResponse

    @POST("settings")
    suspend fun getSettings(): SettingsResponse

    @GET("plant")
    suspend fun checkPlantLimit(): ShowLandingResponse

    @PUT("statickeys")
    suspend fun localization(@Body language: LocalizationLanguage): Localization

    @POST("ocr/getlocalizedlanguages")
    suspend fun getLocalizedLanguages(@Body language: LocalizedLanguagesRequest): Array<Language>

    @POST("translate")
    suspend fun pdfText(@Body textRequestData: TextRequestData): RecognizedResponseData

    @POST("scan")
    suspend fun scan(@Body scanData: ScanRequest): ScanResponse
}
