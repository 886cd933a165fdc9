/*
 * Declares the two Retrofit endpoints, plus a companion that hands out one shared implementation
 * built on first request by RestApiKt.newClientInstance.
 */
package com.teldetro.hermes.connections;

import com.teldetro.hermes.models.RegisterRequest;
import com.teldetro.hermes.models.RegisterResponse;
import com.teldetro.hermes.models.SendingInfoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RestApi {
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Sent as a form-encoded body with fields taskId and uuid, relative to the client's base URL.
     */
    @POST("tasks/click")
    @FormUrlEncoded
    Call<SendingInfoResponse> sendTasks(@Field("taskId") int taskId, @Field("uuid") String uuid);

    /**
     * The RegisterRequest is serialized as the JSON body by the Gson converter the client
     * registers.
     */
    @POST("devices/token")
    Call<RegisterResponse> sendToken(@Body RegisterRequest registerRequest);

    final class Companion {
        static final Companion INSTANCE = new Companion();
        private static RestApi instance;

        private Companion() {}

        // Lazily creates the shared client on first use
        public final RestApi getInstance() {
            RestApi restApi = instance;
            if (restApi == null) {
                restApi = RestApiKt.newClientInstance();
                instance = restApi;
            }
            return restApi;
        }
    }
}
