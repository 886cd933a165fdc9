package com.teldetro.ares.helper

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** The two-letter country of the SIM, else of the network, else of the locale; upper case. */
@JvmName("mobileCountryCodeOf")
fun Context.mobileCountryCode(): String {
    val telephony = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    return listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
        .firstOrNull { it?.length == 2 }.orEmpty().uppercase(Locale.ROOT)
}

fun mobileCountryCode(context: Context): String = context.mobileCountryCode()
