package com.teldetro.hermes

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import org.json.JSONObject
import java.util.Locale

/**
 * The device's two-letter country code, upper case: the SIM's, else the network's, else the
 * locale's.
 */
internal fun Context.mobileCountryCode(): String {
    val telephony = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    return listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
        .firstOrNull { !it.isNullOrEmpty() }.orEmpty().uppercase(Locale.ROOT)
}

/**
 * Each entry of this JSON object as a string extra; a nested object or array keeps its JSON text.
 */
internal fun String.jsonToBundle(): Bundle {
    val json = JSONObject(this)
    return Bundle().apply {
        json.keys().forEach { key -> putString(key, json.get(key).toString()) }
    }
}
