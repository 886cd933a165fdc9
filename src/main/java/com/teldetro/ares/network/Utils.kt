/*
 * Gives holders of a Utils the device country code through the wrapped context.
 */
package com.teldetro.ares.network

import android.content.Context
import com.teldetro.ares.helper.mobileCountryCode

class Utils(private val context: Context) {
    fun mobileCountryCode(): String = context.mobileCountryCode()
}
