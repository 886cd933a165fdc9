package com.teldetro.hermes.connections;

import com.teldetro.hermes.models.RegisterRequest;
import com.teldetro.hermes.models.RegisterResponse;
import com.teldetro.hermes.models.SendingInfoResponse;

import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

/**
 * Process-wide singleton; every call goes through the shared RestApi client.
 */
public final class HermesRepository {

    public static final HermesRepository INSTANCE = new HermesRepository();

    private HermesRepository() {}

    public final Call<SendingInfoResponse> sendTasks(int i, String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        return RestApi.COMPANION.getInstance().sendTasks(i, uuid);
    }

    /**
     * Only topic may be null; every other argument is checked before use.
     */
    public final Call<RegisterResponse> sendToken(String bundleId, String platform, String uuid, String languageCode, String countryCode,
            String token, String osVersion, String appVersion, String topic) {
        Intrinsics.checkNotNullParameter(bundleId, "bundleId");
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        RestApi instance = RestApi.COMPANION.getInstance();
        // The device's default time zone ID is read on every call, so a zone change shows up in
        // the next registration.
        TimeZone timeZone = TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(timeZone, "TimeZone.getDefault()");
        String id = timeZone.getID();
        Intrinsics.checkNotNullExpressionValue(id, "TimeZone.getDefault().id");
        // A null topic sends a null topics array; otherwise it is a one-element array.
        String[] strArr = null;
        if (topic != null) {
            strArr = new String[]{topic};
        }
        // appVersion is passed before osVersion, unlike this method's parameter order; keep this
        // matched to RegisterRequest's constructor.
        return instance.sendToken(new RegisterRequest(bundleId, platform, uuid, languageCode, countryCode, token, appVersion, osVersion, id, strArr));
    }
}
