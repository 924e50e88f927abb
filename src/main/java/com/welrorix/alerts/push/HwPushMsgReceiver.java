/*
 * Receives Huawei push events; onToken is the only override that does its own work, the others
 * just call the superclass. Each new token is uploaded to the backend with the source tag "HUAWEI"
 * so the server can push to this device.
 */
package com.welrorix.alerts.push;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.PushTokenBean;
import com.welrorix.alerts.net.HttpRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HwPushMsgReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);

        PushTokenBean bean = new PushTokenBean();
        // The source tag tells the backend which push service sourceId belongs to.
        bean.setSource("HUAWEI");
        bean.setSourceId(token);

        HttpRequest.instance().api().postPushToken(bean).enqueue(new Callback<CodeMessageBean>() {
            @Override
            public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                // This runs for any HTTP response, including error statuses, since the response is
                // not inspected.
                Log.e("华为token", "上传成功");
            }

            // Upload failures are dropped, with no retry or log here.
            @Override
            public void onFailure(Call<CodeMessageBean> call, Throwable t) {

            }
        });

    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onEvent(final Context context, final Event event, final Bundle extras) {
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
    }
}
