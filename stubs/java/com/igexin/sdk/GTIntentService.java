// Stands in for com.igexin.sdk.GTIntentService (Getui push): the base of the app's intent service, handed the client id when started.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class GTIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onReceiveClientId(this, PushManager.clientId(this));
        return START_NOT_STICKY;
    }

    public void onReceiveClientId(Context context, String clientid) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
