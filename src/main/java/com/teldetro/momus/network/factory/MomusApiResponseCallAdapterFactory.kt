package com.teldetro.momus.network.factory

import com.teldetro.momus.data.model.DataState
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts service methods that return DataState<T>: the call runs at once, a 2xx answer becomes
 * Success (an empty one carries Unit) and any other becomes Error whose message starts with the
 * HTTP code. Transport failures are thrown, for the use case to turn into an Error.
 */
class MomusApiResponseCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != DataState::class.java) return null
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, DataState<Any>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): DataState<Any> {
                val response = call.execute()
                if (!response.isSuccessful) {
                    return DataState.error("${response.code()} ${response.message()}")
                }
                return response.body()?.let { DataState.success(it) } ?: DataState.successNoContent(Unit)
            }
        }
    }
}
