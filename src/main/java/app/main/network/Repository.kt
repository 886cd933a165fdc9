/*
 * Turns each NewApi suspend call into an AresResponse, so callers never have to catch exceptions
 * themselves. A returned body is wrapped in Success; any Throwable is first recorded in Firebase
 * Crashlytics and then returned inside Exception. The methods share nothing but the api instance
 * and keep no state of their own, so they can be called in any order and concurrently. Two of them
 * build their request object from a plain string inside the try block, so errors from that step
 * take the same path.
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

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The api is supplied by the caller, so the network client it uses is set up outside this class.
 */
class Repository(private val api: NewApi) {

    /**
     * The whole array from the api becomes one Success value, and an empty array still counts as
     * success.
     */
    suspend fun getLocalizedLanguagesRequest(target: LocalizedLanguagesRequest): AresResponse<Array<Language>> =
        try {
            AresResponse.Success(
                api.getLocalizedLanguages(target)
            )
        } catch (exception: Throwable) {
            // The failure is reported before the value is returned, so it is logged even if the
            // caller ignores the Exception result.
            FirebaseCrashlytics.getInstance().recordException(exception)
            AresResponse.Exception(
                exception
            )
        }

    suspend fun getLimitInfoRequest(): AresResponse<LimitResponse> =
        try {
            AresResponse.Success(api.getLimitInfo())
        } catch (exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            AresResponse.Exception(exception)
        }

    /**
     * Takes the same request type as recognizeTextRequest but expects an array of results rather
     * than a single one.
     */
    suspend fun recognizeObjectRequest(request: RecognizeDataRequest): AresResponse<Array<RecognizedResponseData>> =
        try {
            AresResponse.Success(api.recognizeObject(request))
        } catch (exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            AresResponse.Exception(
                exception
            )
        }

    /**
     * Gives back a single RecognizedResponseData, the same type that getPdfRequest returns.
     */
    suspend fun recognizeTextRequest(request: RecognizeDataRequest): AresResponse<RecognizedResponseData> =
        try {
            AresResponse.Success(api.recognizeText(request))
        } catch (exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            AresResponse.Exception(
                exception
            )
        }

    suspend fun localization(code: String): AresResponse<Localization> =
        try {
            // The LocalizationLanguage is built inside the try, so an error thrown while building
            // it is also recorded and wrapped.
            val language = LocalizationLanguage(code)
            AresResponse.Success(api.localization(language))
        } catch (exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            AresResponse.Exception(
                exception
            )
        }

    suspend fun getSettingsRequest(): AresResponse<SettingsResponse> =
        try {
            AresResponse.Success(api.getSettings())
        } catch (exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            AresResponse.Exception(exception)
        }

    /**
     * Shares its result type with recognizeTextRequest, so a caller can handle text and PDF
     * results the same way.
     */
    suspend fun getPdfRequest(request: TextRequestData): AresResponse<RecognizedResponseData> =
        try {
            AresResponse.Success(api.pdfText(request))
        } catch (exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            AresResponse.Exception(exception)
        }

    suspend fun scanRequest(request: ScanRequest): AresResponse<ScanResponse> =
        try {
            AresResponse.Success(api.scan(request))
        } catch (exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            AresResponse.Exception(exception)
        }

    /**
     * Unit carries no payload, so a success here only tells the caller that the call did not fail.
     */
    suspend fun sendToken(token: String): AresResponse<Unit> =
        try {
            // As in localization, the TokenRequest is built inside the try block, so a failure
            // here is caught by the same handler.
            val data = TokenRequest(
                token
            )
            AresResponse.Success(
                api.sendPushToken(data)
            )
        } catch (exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            AresResponse.Exception(
                exception
            )
        }

    /**
     * Calls checkPlantLimit and wraps its ShowLandingResponse body.
     */
    suspend fun getPlantLimit(): AresResponse<ShowLandingResponse> =
        try {
            AresResponse.Success(
                api.checkPlantLimit()
            )
        } catch (exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            AresResponse.Exception(exception)
        }
}
