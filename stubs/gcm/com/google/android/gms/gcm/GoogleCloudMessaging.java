/*
 * Stand-in for Google's push service client (play-services-gcm, which no registry here serves).
 * No Google server is reached: register hands out a registration id of this app install, made on
 * the device and kept in the app's preferences, so the same install keeps the same id.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        SharedPreferences preferences = context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
        String key = "registration_id:" + android.text.TextUtils.join(",", senderIds);
        String id = preferences.getString(key, null);
        if (id == null) {
            id = context.getPackageName() + ":" + UUID.randomUUID();
            preferences.edit().putString(key, id).commit();
        }
        return id;
    }
}
