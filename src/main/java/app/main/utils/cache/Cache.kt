package app.main.utils.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.getPrefs

var LANDING_REQUEST_CODE = 31212

/**
 * A null value returns before writing, so any value already stored under key is kept.
 */
inline fun <reified T> CacheManager.putObject(key: String, value: T?) {

    writeObject(key, value ?: return)
}

private inline fun <reified T> CacheManager.get(key: String): T {

     // A missing key reads as "" for String, -1 for Long and Int, and false for Boolean. Any other
     // type throws.
     return when(T::class) {

        String::class -> read(key, "") as T
        Long::class -> read(key, -1L) as T
        Int::class -> read(key, -1) as T
        Boolean::class -> read(key, false) as T
        else -> throw RuntimeException("unexpected type for cache")
    }
}

private inline fun <reified T> CacheManager.get(key: String, defaultValue: T): T {

    return read(key, defaultValue)
}

private fun <T> CacheManager.get(key: String, clazz: Class<T>): T{

    return readObject(key, clazz)
}

inline fun <reified T> CacheManager.set(key: String, value: T) {

    write(key, value)
}

/**
 * A missing key is read as an empty string before parsing.
 */
fun <T> CacheManager.readObject(
    gson: Gson,
    prefsName: String,
    key: String,
    token: TypeToken<T>
): T {
    return gson.fromJson<T>(
        this.context.getPrefs(prefsName).getString(key, ""),
        token.type
    )

}
