package com.teldetro.ares.helper

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.gson.Gson
import java.io.ByteArrayOutputStream

fun Context.getPrefs(name: String): SharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE)

/**
 * The app's store: primitives as themselves and objects as Gson JSON strings, all in the one
 * SharedPreferences file named by the PREFS_NAME setting, so a direct read of that file
 * (Cache.readObject) sees what is written here. The one-argument object calls key by the class's
 * simple name. A Bitmap (the plant photo) is kept as a Base64 PNG, which Gson cannot make of it.
 */
class CacheManager(val context: Context, prefsName: String, private val gson: Gson = Gson()) {

    private val prefs = context.getPrefs(prefsName)

    /** The device language the Ares init request reports. */
    var language: String
        get() = read("language", "")
        set(value) = write("language", value)

    @Suppress("UNCHECKED_CAST")
    fun <T> read(key: String, default: T): T = when (default) {
        is String -> prefs.getString(key, default)
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        is Float -> prefs.getFloat(key, default)
        else -> throw IllegalArgumentException("no primitive default for $key")
    } as T

    /** Primitives are stored as themselves, null removes the key, anything else goes as JSON. */
    fun <T> write(key: String, value: T) {
        prefs.edit().apply {
            when (value) {
                null -> remove(key)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, gson.toJson(value))
            }
        }.apply()
    }

    fun <T> writeObject(key: String, value: T) {
        val text = if (value is Bitmap) {
            val png = ByteArrayOutputStream().also { value.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
        } else gson.toJson(value)
        prefs.edit().putString(key, text).apply()
    }

    fun <T : Any> writeObject(value: T) = writeObject(value.javaClass.simpleName, value)

    /** Null when nothing is stored under the key. */
    @Suppress("UNCHECKED_CAST")
    fun <T> readObject(key: String, clazz: Class<T>): T = if (clazz == Bitmap::class.java) {
        val png = Base64.decode(prefs.getString(key, ""), Base64.NO_WRAP)
        BitmapFactory.decodeByteArray(png, 0, png.size) as T
    } else gson.fromJson(prefs.getString(key, ""), clazz)

    fun <T> readObject(clazz: Class<T>): T = readObject(clazz.simpleName, clazz)
}
