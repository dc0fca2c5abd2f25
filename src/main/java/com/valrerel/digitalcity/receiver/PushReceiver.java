package com.valrerel.digitalcity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;
import com.valrerel.digitalcity.event.NewOrder;
import com.valrerel.digitalcity.http.ApiClient;

import java.nio.charset.StandardCharsets;

import de.greenrobot.event.EventBus;

/**
 * Getui broadcasts (PushManager.ACTION): the client id ("clientid"), saved on the server, or
 * a payload message ("payload" bytes, JSON), of which {"type":"takeCall","callId":n}
 * (a shop took the call) is posted as NewOrder.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getIntExtra("action", 0)) {
            case PushManager.ACTION_GET_CLIENTID:
                // 0: add the client id
                ApiClient.getApiService().updateToken(intent.getStringExtra("clientid"), "0");
                break;
            case PushManager.ACTION_GET_MSG_DATA:
                String payload = new String(intent.getByteArrayExtra("payload"), StandardCharsets.UTF_8);
                JsonObject message = JsonParser.parseString(payload).getAsJsonObject();
                if ("takeCall".equals(message.get("type").getAsString())) {
                    EventBus.getDefault().post(new NewOrder(message.get("callId").getAsString()));
                }
                break;
        }
    }
}
