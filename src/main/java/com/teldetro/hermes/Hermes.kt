/*
 * Registers this device's push token with a remote service and reports which push task a received
 * notification belonged to. The Hermes singleton keeps state that the calls share: the
 * registration flag, the last task id, the device id, and a SharedPreferences handle and editor
 * that initialize creates. initialize must run first; before it runs, preference reads yield null
 * or "null" and preference writes are skipped. A registration call stores its outcome under
 * "isRegister" and "uuid". When the device is not registered, sendInfo first registers again with
 * the stored parameters and sends the task id only after that succeeds.
 */
package com.teldetro.hermes

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import com.teldetro.hermes.connections.HermesRepository
import com.teldetro.hermes.interfaces.HermesRegisterListener
import com.teldetro.hermes.interfaces.ParsingCallback
import com.teldetro.hermes.models.RegisterResponse
import com.teldetro.hermes.models.SendingInfoResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.Locale
import java.util.TimeZone

object Hermes {

    /**
     * Reloaded from the persisted "isRegister" flag in initialize and set by the registration
     * callbacks; sendInfo uses it to choose between reporting the task and registering first.
     */
    internal var isRegister = false
    /**
     * Holds the task id from the latest sendInfo call, so a registration started there can send it
     * once the server accepts.
     */
    internal var taskId: Int = 0

    /**
     * Holds the ANDROID_ID read in initialize; it is sent as the uuid and, after a success, stored
     * under "uuid".
     */
    internal var deviceId: String = ""

    private var timeZone: String = ""

    private var languageCode: String = ""
    private var countryCode: String = ""

    private var sharedPref: SharedPreferences? = null
    /**
     * A single editor is shared by every writer, and each writer commits synchronously.
     */
    private var editor: SharedPreferences.Editor? = null

    /**
     * Compared with the stored "attribution" value, so a changed attribution forces a new
     * registration.
     */
    private var advertiseAttribution: String? = null

    var hermesRegisterListener: HermesRegisterListener? = null

    /**
     *
     * @param context current context
     * @param token token sent to the server on registration
     * @param languageCode is language code of your application
     * @param advertiseAttribution advertise attribution passed by client
     */
    @SuppressLint("HardwareIds", "CommitPrefEdits")
    fun initialize(
        context: Context,
        token: String,
        languageCode: String? = null,
        advertiseAttribution: String? = null
    ) {
        val bundleId = context.packageName
        val appVersion = context.packageManager.getPackageInfo(bundleId, 0).versionName

        Hermes.advertiseAttribution = advertiseAttribution

        sharedPref = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE)
        editor = sharedPref?.edit()

        timeZone = TimeZone.getDefault().displayName
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // Falls back to the device locale's language, for example "en", when the caller passes
        // null.
        Hermes.languageCode = languageCode ?: Locale.getDefault().language

        countryCode = context.mobileCountryCode()

        // Must run before saveParametersOfInitialize, which overwrites the stored values it
        // compares against.
        val parametersUnchanged =
            checkParametersOfInitialize(bundleId, deviceId, Hermes.languageCode, countryCode, token)

        // On a first run nothing is stored, so the in-memory default false is used.
        isRegister = sharedPref?.getBoolean("isRegister", isRegister) ?: false

        // Registers again if the device was never registered or any compared value changed, for
        // example a rotated token. The parameters are saved as soon as the request is queued,
        // before its outcome is known. A failure clears isRegister, so the next initialize still
        // registers again.
        if (!isRegister || !parametersUnchanged) {
            createOrUpdateToken(
                context,
                bundleId,
                token,
                false,
                appVersion,
                Build.VERSION.SDK_INT.toString()
            )
            saveParametersOfInitialize(bundleId, deviceId, Hermes.languageCode, token, countryCode, appVersion)
        } else
            hermesRegisterListener?.registerSuccess()
    }

    private fun createOrUpdateToken(
        context: Context,
        bundleId: String,
        token: String,
        sendTaskId: Boolean,
        appVersion: String,
        osVersion: String
    ) {
        // HermesRepository is Java, so the arguments go by position: bundleId, platform, uuid,
        // language, country, token, os version, app version, attribution.
        HermesRepository.INSTANCE.sendToken(
            bundleId,
            "android",
            deviceId,
            languageCode,
            countryCode,
            token,
            osVersion,
            appVersion,
            advertiseAttribution
        )
            .enqueue(object : Callback<RegisterResponse> {
                override fun onResponse(call: Call<RegisterResponse>, response: Response<RegisterResponse>) {
                    // Any non-success HTTP status goes through onFailure as an HttpException, so
                    // both kinds of failure reset state in the same way.
                    if (response.isSuccessful) {
                        isRegister = true
                        saveRegistration(true, deviceId)
                        // True only when sendInfo started this registration. By then isRegister is
                        // already true, so sendInfo takes its sendTasks branch and does not start
                        // another registration.
                        if (sendTaskId)
                            sendInfo(context, taskId)
                        hermesRegisterListener?.registerSuccess()
                    } else onFailure(call, HttpException(response))
                }

                override fun onFailure(call: Call<RegisterResponse>, t: Throwable) {
                    isRegister = false
                    // Clears the stored uuid, so sendInfo cannot report with an identity the
                    // server did not accept.
                    saveRegistration(false, "")

                    hermesRegisterListener?.registerFailure()
                }
            })
    }

    private fun checkParametersOfInitialize(
        bundleId: String,
        androidId: String,
        language: String,
        countryCode: String,
        token: String
    ): Boolean {
        val bundleIdCheck = sharedPref?.getString("bundleIdCheck", "")
        val uuidCheck = sharedPref?.getString("uuidCheck", "")
        val languageCheck = sharedPref?.getString("languageCodeCheck", "")
        val tokenCheck = sharedPref?.getString("tokenCheck", "")
        val attribution = sharedPref?.getString("attribution", "")
        val countryCodeCheck = sharedPref?.getString("countryCode", "")

        // If sharedPref is null, every stored value reads as null, the comparison fails, and
        // registration runs.
        return bundleId == bundleIdCheck &&
            androidId == uuidCheck &&
            language == languageCheck &&
            token == tokenCheck &&
            countryCode == countryCodeCheck &&
            advertiseAttribution == attribution
    }

    private fun saveParametersOfInitialize(
        bundleId: String,
        androidId: String,
        language: String,
        token: String,
        countryCode: String,
        appVersion: String
    ) {
        editor?.apply {
            putString("bundleIdCheck", bundleId)
            putString("uuidCheck", androidId)
            putString("languageCodeCheck", language)
            putString("tokenCheck", token)
            putString("countryCode", countryCode)
            putString("appVersion", appVersion)
            putString("attribution", advertiseAttribution)
            commit()
        }
    }

    /**
     * If parsingCallback returns true, the caller has handled the bundle, so Hermes returns
     * without storing a campaign or reporting a task.
     */
    fun processBundle(
        context: Context,
        extras: Bundle,
        afterProcess: () -> Unit = {},
        parsingCallback: (bundle: Bundle) -> Boolean = { false }
    ) {
        if (parsingCallback(extras)) return
        var newTaskId = 0
        try {
            // The "hermes" extra holds a JSON string with a taskId and an optional
            // notification_campaign.
            val hermesString = extras.getString("hermes")
            if (hermesString != null) {
                val hermesBundle = JSONObject(hermesString)
                // getInt throws when taskId is missing. The catch below handles it, newTaskId
                // stays 0, and nothing is reported.
                newTaskId = hermesBundle.getInt("taskId")
                // optString returns "" when the key is absent, so a notification without a
                // campaign overwrites the one stored earlier.
                setNotificationCampaign(hermesBundle.optString("notification_campaign"))
            }
            // Runs even when there is no "hermes" extra, but is skipped when parsing throws.
            afterProcess()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // A task id that was read is reported even if later processing failed
            if (newTaskId != 0) Hermes.sendInfo(context, newTaskId)
        }
    }

    fun sendInformations(context: Context, extras: String, parsingCallback: ParsingCallback) {
        // The parsing callback is passed as afterProcess, so it runs after the Hermes fields are
        // read rather than as the early-exit check.
        processBundle(context, extras.jsonToBundle(), { parsingCallback.parsHermesJson() })
    }

    private fun setNotificationCampaign(notificationCampaign: String) {
        editor?.apply {
            putString("notification_campaign", notificationCampaign)
            commit()
        }
    }

    fun getNotificationCampaign(): String {
        // If initialize has not run, the null result becomes the string "null".
        return sharedPref?.getString("notification_campaign", "").toString()
    }

    @SuppressLint("ApplySharedPref")
    fun resetNotificationCampaign() {
        editor?.apply {
            remove("notification_campaign")
            commit()
        }
    }

    /**
     * Stores taskId first, so the registration branch can send it after registration succeeds.
     */
    internal fun sendInfo(context: Context, taskId: Int) {
        Hermes.taskId = taskId
        if (isRegister) {
            // The uuid is stored by saveRegistration. A missing key reads as "" rather than null, so
            // the request is still sent.
            sharedPref?.getString("uuid", "")?.let { uuid ->
                HermesRepository.INSTANCE.sendTasks(taskId, uuid)
                    .enqueue(object : Callback<SendingInfoResponse> {
                        override fun onFailure(call: Call<SendingInfoResponse>, t: Throwable) {
                            Log.e("HERMES", t.message, t)
                        }

                        override fun onResponse(
                            call: Call<SendingInfoResponse>,
                            response: Response<SendingInfoResponse>
                        ) {
                            if (response.body() != null)
                                Log.d("HERMES", "sendInfo onResponse")
                        }
                    })
            }
        } else {
            // Reuses the values that initialize saved; if sharedPref is null, toString turns each
            // one into "null".
            val bundleId = sharedPref?.getString("bundleIdCheck", "").toString()
            val token = sharedPref?.getString("tokenCheck", "").toString()
            val appVersion = sharedPref?.getString("appVersion", "").toString()

            createOrUpdateToken(
                context,
                bundleId,
                token,
                true,
                appVersion,
                Build.VERSION.SDK_INT.toString()
            )
        }
    }

    /**
     * Writes the flag and the uuid in one synchronous commit, so sendInfo never reads one without
     * the other.
     */
    internal fun saveRegistration(result: Boolean, uuid: String) {
        editor?.apply {
            putBoolean("isRegister", result)
            putString("uuid", uuid)
            commit()
        }
    }
}
