/*
 * Wraps the shared RestApi client in a singleton that checks arguments and shapes request data
 * before handing it to Retrofit. Both methods return a Retrofit Call that has not been executed,
 * so the caller decides whether to execute or enqueue it and handles the response.
 */
package com.teldetro.hermes.connections;

import com.teldetro.hermes.models.RegisterRequest;
import com.teldetro.hermes.models.RegisterResponse;
import com.teldetro.hermes.models.SendingInfoResponse;

import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class HermesRepository {

    public static final HermesRepository INSTANCE = new HermesRepository();

    private HermesRepository() {}

    /**
     * Posts a click for taskId as form fields. uuid is null-checked here, so a null fails before
     * any Call is created.
     */
    public final Call<SendingInfoResponse> sendTasks(int taskId, String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        return RestApi.COMPANION.getInstance().sendTasks(taskId, uuid);
    }

    /**
     * Only advertiseAttribution may be null; every other argument is checked before use.
     */
    public final Call<RegisterResponse> sendToken(String bundleId, String platform, String uuid, String languageCode, String countryCode,
            String token, String osVersion, String appVersion, String advertiseAttribution) {
        Intrinsics.checkNotNullParameter(bundleId, "bundleId");
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        RestApi instance = RestApi.COMPANION.getInstance();
        // The device's default time-zone ID is read each time sendToken runs and is sent with the
        // registration, so it reflects whatever default is set at that moment.
        String timeZoneId = TimeZone.getDefault().getID();
        // A null attribution sends a null array; otherwise it is a one-element array.
        String[] advertiseAttributions = null;
        if (advertiseAttribution != null) {
            advertiseAttributions = new String[]{advertiseAttribution};
        }
        return instance.sendToken(new RegisterRequest(bundleId, platform, uuid, languageCode, countryCode, token, appVersion, osVersion, timeZoneId, advertiseAttributions));
    }
}
