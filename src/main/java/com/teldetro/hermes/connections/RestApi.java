package com.teldetro.hermes.connections;

import com.teldetro.hermes.models.RegisterRequest;
import com.teldetro.hermes.models.RegisterResponse;
import com.teldetro.hermes.models.SendingInfoResponse;

import retrofit2.d;
import retrofit2.z.a;
import retrofit2.z.c;
import retrofit2.z.e;
import retrofit2.z.o_2;

public interface RestApi {
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Sends taskId and uuid as named fields to tasks/click.
     */
    @o_2("tasks/click")
    @e
    d<SendingInfoResponse> sendTasks(@c("taskId") int i, @c("uuid") String str);

    /**
     * The whole RegisterRequest is the request body.
     */
    @o_2("devices/token")
    d<RegisterResponse> sendToken(@a RegisterRequest registerRequest);

    final class Companion {
        static final Companion INSTANCE = new Companion();
        private static RestApi instance;

        private Companion() {}

        // Lazily creates the shared client on first use
        public final RestApi getInstance() {
            // The cached client is built once, so the base URL and logging chosen then hold for
            // the rest of the process.
            RestApi restApi = instance;
            if (restApi == null) {
                restApi = RestApiKt.newClientInstance();
                instance = restApi;
            }
            return restApi;
        }
    }
}
