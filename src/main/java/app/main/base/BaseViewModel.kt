/*
 * Base view model that turns request lifecycle callbacks into LiveData for loading state, error
 * text and an activity-restart signal. onRequestStart shows loading and clears any earlier error,
 * onRequestFinish hides loading, and each error overload ends by posting a message string. The
 * Throwable overload reads an HTTP error body as BaseResponse and prefers its meta error message
 * over the default string resource. All updates use postValue, so they can come from any thread
 * and reach observers later on the main thread.
 */
package app.main.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.R
import app.main.model.response.BaseResponse
import app.main.utils.ResourceUtil
import app.main.utils.extension.SubscriptionListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.HttpException

abstract class BaseViewModel(protected val gson: Gson) : ViewModel(), SubscriptionListener, KoinComponent {
    /**
     * Resolved lazily through Koin on first use, so only the default-error path touches it.
     */
    private val resourceUtil by inject<ResourceUtil>()
    private val _loadingVisibility = MutableLiveData(false)
    private val _errorMessage = MutableLiveData<String?>(null)
    private val _restartActivity = MutableLiveData(false)
    val loadingVisibility: LiveData<Boolean> get() = _loadingVisibility
    val restartActivity: LiveData<Boolean> get() = _restartActivity
    val errorMessage: LiveData<String?> get() = _errorMessage

    override fun onRequestStart() {
        _loadingVisibility.postValue(true)
        // Clearing here stops an error from a previous request from staying visible during the new
        // one.
        _errorMessage.postValue(null)
    }

    override fun onRequestFinish() {
        _loadingVisibility.postValue(false)
    }

    override fun onRequestError() {
        _errorMessage.postValue(resourceUtil.getString(R.string.DefaultErrorDescription))
    }

    override fun onRequestError(errorString: String) {
        _errorMessage.postValue(errorString)
    }

    override fun onRequestError(throwable: Throwable) {
        if (throwable is HttpException) {
            // 403 responses produce no error message
            if (throwable.code() == 403) return
            // Null when there is no response or no error body; Gson then returns null, which falls
            // through to the default message.
            val responseString = throwable.response()?.errorBody()?.string()
            try {
                val parsedResponse = gson.fromJson(responseString, BaseResponse::class.java)
                val errorMessage = parsedResponse?.meta?.errorMessage
                if (errorMessage != null) {
                    onRequestError(errorMessage)
                } else {
                    onRequestError()
                }
            } catch (e: NullPointerException) {
                // Unlike the two parse-failure branches below, this one does not attach the raw
                // body.
                FirebaseCrashlytics.getInstance().recordException(e)
                onRequestError()
            } catch (e: IllegalStateException) {
                responseString?.let {
                    FirebaseCrashlytics.getInstance().setCustomKey("response", it)
                }
                FirebaseCrashlytics.getInstance().recordException(e)
                onRequestError()
            } catch (e: JsonSyntaxException) {
                responseString?.let {
                    FirebaseCrashlytics.getInstance().setCustomKey("response", it)
                }
                FirebaseCrashlytics.getInstance().recordException(e)
                onRequestError()
            }
        } else onRequestError()
    }

    override fun restartActivity() {
        _restartActivity.postValue(true)
    }

    fun showLoading() {
        _loadingVisibility.postValue(true)
    }

    fun hideLoading() {
        _loadingVisibility.postValue(false)
    }

}
