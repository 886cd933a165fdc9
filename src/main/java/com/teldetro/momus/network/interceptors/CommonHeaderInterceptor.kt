/*
 * Rewrites each outgoing rating-service request so that it asks for JSON answers.
 */
package com.teldetro.momus.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every rating-service request carries.
 */
class CommonHeaderInterceptor : Interceptor {
    /**
     * header replaces any Accept value already present instead of adding a second one.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .build()
        )
}
