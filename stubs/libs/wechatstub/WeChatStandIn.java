// Stand-in for the WeChat app (not on this machine): set as AlertApplication.iwxapi, it answers sign-in and keeps shares.
package wechatstub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.ILog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Reports itself installed. A SendAuth.Req is answered, as WeChat answers it, by starting the app's
 * wxapi.WXEntryActivity with a SendAuth.Resp whose code names the signed-in account (the local
 * server makes the openid from the code); a SendMessageToWX.Req is kept in {@link #shares} and
 * answered with a successful SendMessageToWX.Resp.
 */
public class WeChatStandIn implements IWXAPI {

    private static final String EXTRA_TYPE = "wechatstub_type";

    private final Context context;
    /** Every share request sent, oldest first. */
    public final List<SendMessageToWX.Req> shares = new ArrayList<>();
    /** The WeChat account signed in on this phone, a new one for each stand-in; null answers with no code. */
    public String account = UUID.randomUUID().toString().replace("-", "");

    public WeChatStandIn(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.state = ((SendAuth.Req) req).state;
            resp.transaction = req.transaction;
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = account;
            answer(resp);
            return true;
        }
        if (req instanceof SendMessageToWX.Req) {
            shares.add((SendMessageToWX.Req) req);
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.transaction = req.transaction;
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            answer(resp);
            return true;
        }
        return false;
    }

    /** Calls the app back through its WXEntryActivity, as WeChat does. */
    private void answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
        intent.putExtras(bundle);
        intent.putExtra(EXTRA_TYPE, resp.getType());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(EXTRA_TYPE)) {
            return false;
        }
        int type = extras.getInt(EXTRA_TYPE);
        if (type == new SendAuth.Resp().getType()) {
            handler.onResp(new SendAuth.Resp(extras));
            return true;
        }
        if (type == new SendMessageToWX.Resp().getType()) {
            handler.onResp(new SendMessageToWX.Resp(extras));
            return true;
        }
        return false;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean registerApp(String appId, long flags) {
        return true;
    }

    @Override
    public void unregisterApp() {
    }

    @Override
    public int getWXAppSupportAPI() {
        return 0;
    }

    @Override
    public boolean openWXApp() {
        return true;
    }

    @Override
    public boolean sendResp(BaseResp resp) {
        return false;
    }

    @Override
    public void detach() {
    }

    @Override
    public void setLogImpl(ILog log) {
    }
}
