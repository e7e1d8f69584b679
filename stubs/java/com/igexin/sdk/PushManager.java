// Stands in for com.igexin.sdk.PushManager (Getui push): starts the app's own push services and gives a client id made once per install.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    boolean pushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
        context.startService(new Intent(context, pushService));
    }

    /** The intent service is started and, once running, handed the client id (GTIntentService). */
    public void registerPushIntentService(Context context, Class<?> intentService) {
        context.startService(new Intent(context, intentService));
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    /** A random id made on first use and kept in the app's preferences. */
    static String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("igexin", Context.MODE_PRIVATE);
        String id = prefs.getString("clientid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", id).apply();
        }
        return id;
    }
}
