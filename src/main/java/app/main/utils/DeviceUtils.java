package app.main.utils;

import android.content.Context;

import com.teldetro.ares.helper.CacheManager;

import java.util.Locale;

/**
 * What the app needs to know of the device: its language and country, and the text-to-speech
 * engine it offers to install. Written in Java so Kotlin callers can use both getLocal() and the
 * property form local.
 */
public class DeviceUtils {

    private static final String TTS_PACKAGE_NAME = "com.google.android.tts";

    private final Context context;
    private final CacheManager cacheManager;

    public DeviceUtils(Context context, CacheManager cacheManager) {
        this.context = context;
        this.cacheManager = cacheManager;
    }

    /**
     * The device language as a two-letter code, e.g. "en".
     */
    public String getLocal() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The device country as a two-letter code, e.g. "US"; empty when the locale names none.
     */
    public String getLocaleCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The text-to-speech engine the app reads aloud with.
     */
    public String getTtsPackageName() {
        return TTS_PACKAGE_NAME;
    }
}
