package com.teldetro.hermes.connections;

import com.teldetro.hermes.models.RegisterRequest;
import com.teldetro.hermes.models.RegisterResponse;
import com.teldetro.hermes.models.SendingInfoResponse;

import java.util.TimeZone;

import kotlin.u.d.l_2;

import retrofit2.d;

/**
 * Process-wide singleton; every call goes through the shared RestApi client.
 */
public final class HermesRepository {

    public static final HermesRepository INSTANCE = new HermesRepository();

    private HermesRepository() {}

    public final d<SendingInfoResponse> sendTasks(int i, String uuid) {
        l_2.b(uuid, "uuid");
        return RestApi.COMPANION.getInstance().sendTasks(i, uuid);
    }

    /**
     * Only topic may be null; every other argument is checked before use.
     */
    public final d<RegisterResponse> sendToken(String bundleId, String platform, String uuid, String languageCode, String countryCode,
            String token, String osVersion, String appVersion, String topic) {
        l_2.b(bundleId, "bundleId");
        l_2.b(platform, "platform");
        l_2.b(uuid, "uuid");
        l_2.b(languageCode, "languageCode");
        l_2.b(countryCode, "countryCode");
        l_2.b(token, "token");
        l_2.b(osVersion, "osVersion");
        l_2.b(appVersion, "appVersion");
        RestApi instance = RestApi.COMPANION.getInstance();
        // The device's default time zone ID is read on every call, so a zone change shows up in
        // the next registration.
        TimeZone timeZone = TimeZone.getDefault();
        l_2.a(timeZone, "TimeZone.getDefault()");
        String id = timeZone.getID();
        l_2.a(id, "TimeZone.getDefault().id");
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
