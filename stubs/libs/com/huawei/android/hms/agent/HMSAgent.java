// Stand-in for the Huawei HMS agent (no HMS here): connecting always succeeds; a token request hands this device's token to the app's PushReceiver.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

public class HMSAgent {

    private static volatile Context appContext;

    public static void connect(Activity activity, ConnectHandler handler) {
        appContext = activity.getApplicationContext();
        if (handler != null) {
            handler.onConnect(0);
        }
    }

    public static class Push {

        /** This device's push token, made on the first request (tests may set it first). */
        public static volatile String token;

        /** Without a connection the result is -1; otherwise 0, and the token is broadcast as PushReceiver.ACTION_TOKEN. */
        public static void getToken(GetTokenHandler handler) {
            Context context = appContext;
            if (context == null) {
                handler.onResult(-1);
                return;
            }
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
            }
            context.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN).setPackage(context.getPackageName())
                    .putExtra(PushReceiver.EXTRA_TOKEN, token));
            handler.onResult(0);
        }
    }
}
