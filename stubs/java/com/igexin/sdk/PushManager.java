// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), a push service that can't be had.
// As the SDK does, it hands the app its client id, and later each pushed message, by a broadcast to
// the app's push receiver: action ACTION, sent to the app's own package, with the extras
// "action" (int: ACTION_GET_CLIENTID with "clientid" String, or ACTION_GET_MSG_DATA with
// "payload" byte[]). A run or a test pushes a message with pushMessage.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushManager {

    public static final String ACTION = "com.igexin.sdk.action.stub";
    public static final int ACTION_GET_MSG_DATA = 10001;
    public static final int ACTION_GET_CLIENTID = 10002;

    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * Sends the app its client id: the same one on every start of this install.
     */
    public void initialize(Context context) {
        SharedPreferences sp = context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        String clientId = sp.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", clientId).apply();
        }
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        intent.putExtra("action", ACTION_GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }

    /**
     * Delivers a pushed message (its payload text) to the app.
     */
    public static void pushMessage(Context context, String payload) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        intent.putExtra("action", ACTION_GET_MSG_DATA);
        intent.putExtra("payload", payload.getBytes(Charset.forName("UTF-8")));
        context.sendBroadcast(intent);
    }
}
