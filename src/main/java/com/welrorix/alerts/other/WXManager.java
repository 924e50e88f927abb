/*
 * Runs WeChat login and sharing through the app-wide AlertApplication.iwxapi. For login,
 * wxAccessLogin stores the caller's WeChatCallBack and sends an auth request. WeChat's reply comes
 * into onResp, which passes the auth code to getAccessToken. That method fetches the token with
 * OkHttp and posts the body to the main thread. There, parseAccessTokenResult asks the app backend
 * for the user's status and reports success, first login or failure to the stored callback. For
 * sharing, androidShare sends a saved screenshot to a WeChat share activity by intent,
 * shareToFriend sends a mini-program card with a cropped screenshot thumbnail, and shareApp sends
 * a web page link.
 */
package com.welrorix.alerts.other;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.welrorix.alerts.AlertApplication;
import com.welrorix.alerts.bean.ThirdUserInfoReqBean;
import com.welrorix.alerts.bean.ThirdUserInfoRespBean;
import com.welrorix.alerts.bean.WXAccessTokenErrorInfo;
import com.welrorix.alerts.bean.WXAccessTokenInfo;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.net.HttpUtils;
import com.welrorix.alerts.util.BitmapUtil;
import com.welrorix.alerts.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXManager {

    /**
     * Compared with resp.getType() in onResp to tell an auth reply (TYPE_LOGIN) from a share reply
     * (TYPE_SHARE).
     */
    private static final int TYPE_LOGIN   = 1;//登录
    private static final int TYPE_SHARE   = 2;//分享

    /**
     * Created on the first getInstance call and shared by every caller afterwards, together with
     * the callback it holds.
     */
    private static WXManager instance;

    /**
     * Set by each wxAccessLogin call, replacing any earlier one; onResp and parseAccessTokenResult
     * report to whichever callback was stored last.
     */
    private WeChatCallBack weChatCallBack;

    private HttpUtils.SSLParams sslParams = HttpUtils.getSslSocketFactory(null, null, null);

    /**
     * Used only for the token request; a connect, read or write that takes longer than 10 seconds
     * ends in the onFailure branch.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    private Gson gson = new Gson();

    /**
     * Moves OkHttp results from its worker thread onto the main thread before they reach the UI or
     * the callback.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private WXManager(){

    }

    public static WXManager getInstance(){
        if(instance == null){
            instance = new WXManager();
        }
        return instance;
    }

    //处理微信回调
    public void onResp(BaseResp resp) {
        // There is no default branch: ERR_AUTH_DENIED and any code not listed here end with no
        // toast and no callback.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://授权被拒绝
                break;
            case BaseResp.ErrCode.ERR_OK:// 成功
                // Reply types other than login and share are ignored.
                switch (resp.getType()) {
                    case TYPE_LOGIN://登录成功
                        // The cast relies on a login-type reply being a SendAuth.Resp; its code is
                        // exchanged for a token next.
                        String code = ((SendAuth.Resp)resp).code;
                        getAccessToken(code);
                        break;
                    case TYPE_SHARE://微信返回的分享成功后的数据
                        ToastUtil.showShortToast(AlertApplication.getContext(), "分享成功！");
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消登录
                // Only a cancelled login reaches the callback; a cancelled share is silent.
                if (resp.getType() == TYPE_LOGIN){
                    weChatCallBack.wechatLoginFailure("取消微信登录");
                }
                break;
        }
    }

    //微信登录
    public void wxAccessLogin(WeChatCallBack weChatCallBack){
        // Stored before the install check, so even the not-installed failure below goes to this
        // callback.
        this.weChatCallBack = weChatCallBack;
        // When WeChat is missing, the callback gets a failure at once and no request is sent.
        boolean installed = AlertApplication.iwxapi.isWXAppInstalled();
        if (!installed){
            weChatCallBack.wechatLoginFailure("您还未安装微信客户端！");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is a fixed string sent along with the request; onResp reads only errCode, the
        // reply type and code.
        req.state = "wechat_state_alerts";
        AlertApplication.iwxapi.sendReq(req);
    }

    //获取Token and OpenID
    private void getAccessToken(String code){
        // The base URL can be overridden with the system property alerts.wx_api_url. Any value
        // must end with a slash, because the path is appended directly. The code is appended
        // without encoding.
        String url = System.getProperty("alerts.wx_api_url", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&" +
                "code=" + code + "&grant_type=authorization_code";
        
        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = client.newCall(request);
        // OkHttp runs both callbacks on a worker thread; the toast and weChatCallBack, which touch
        // the screen, are handed to the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure only shows a toast; weChatCallBack is not called on
                        // this path.
                        ToastUtil.showShortToast(AlertApplication.getContext(), e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Bodies with any HTTP status go on to parsing, where validateSuccess tells WeChat
                // error bodies apart. An empty body returns here and no callback is made.
                final String result = response.body().string();
                if (TextUtils.isEmpty(result)) return;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseAccessTokenResult(result);
                    }
                });
            }
        });
    }

    /**
     * && binds tighter than ||, so this is true either when the reply has errmsg and a quoted
     * "ok", or when it has neither errcode nor errmsg. For example,
     * {"access_token":"a","openid":"b"} passes by the second clause, and
     * {"errcode":40029,"errmsg":"invalid code"} fails both clauses.
     */
    private boolean validateSuccess(String str){
        return str.contains("errmsg") && str.contains("\"ok\"") || !str.contains("errcode") && !str.contains("errmsg");
    }

    private void parseAccessTokenResult(final String msg){
        if (validateSuccess(msg)){
            // The access token and openid from this parse are sent to the backend and then handed
            // on unchanged to the callback.
            final WXAccessTokenInfo info = gson.fromJson(msg, WXAccessTokenInfo.class);
            ThirdUserInfoReqBean bean = new ThirdUserInfoReqBean();
            bean.setLogdinWay("wechat");
            bean.setToken(info.getAccess_token());
            bean.setOpenId(info.getOpenid());
            HttpRequest.instance().api()
                    .getThirdUserInfo(bean)
                    .enqueue(new retrofit2.Callback<ThirdUserInfoRespBean>() {
                        @Override
                        public void onResponse(retrofit2.Call<ThirdUserInfoRespBean> call, retrofit2.Response<ThirdUserInfoRespBean> response) {
                            // Only status 200 counts as an answer; a 200 with a null body returns
                            // without any callback.
                            if (response.code() == 200){
                                ThirdUserInfoRespBean body = response.body();
                                if (body == null) return;
                                // A user is treated as known when either flag equals 1; for
                                // example, hasPhone 0 with HahReg 1 still gives
                                // wechatLoginSuccess. Otherwise wechatFirstLogin also receives the
                                // nickname and avatar from the backend.
                                if (body.getHasPhone() == 1 || body.getHahReg() == 1){
                                    weChatCallBack.wechatLoginSuccess(info.getAccess_token(), info.getOpenid());
                                }else {
                                    weChatCallBack.wechatFirstLogin(info.getAccess_token(), info.getOpenid(), body.getNickName(), body.getAvatar());
                                }
                            }else {
                                weChatCallBack.wechatLoginFailure("微信登录失败");
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<ThirdUserInfoRespBean> call, Throwable t) {
                            weChatCallBack.wechatLoginFailure(t.getMessage());
                        }
                    });
        }else {
            //失败
            final WXAccessTokenErrorInfo errorInfo = gson.fromJson(msg, WXAccessTokenErrorInfo.class);
            // WeChat's own errmsg text becomes the failure message.
            weChatCallBack.wechatLoginFailure(errorInfo.getErrmsg());
        }
    }


    // 获取事务标识
    public static String buildTransaction(final String type){
        // Appends the current millisecond time to the type; for example, "webPage" at time 1000
        // gives "webPage1000", and a null type gives just "1000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //安卓分享
    public void androidShare(Context context, boolean isSession, ViewGroup view, ScrollView scrollView, boolean isShareAll){
        boolean installed = AlertApplication.iwxapi.isWXAppInstalled();
        if (!installed) {
            ToastUtil.showShortToast(context, "您还未安装微信客户端！");
            return;
        }

        // isShareAll chooses the source: scrollView through captureView, or view through
        // loadBitmapFromView.
        Bitmap bitmap = isShareAll ? BitmapUtil.captureView(scrollView) : BitmapUtil.loadBitmapFromView(view);
        // No return value from this call is used; the intent below sends whatever file sits at the
        // fixed path built next.
        BitmapUtil.saveBitmap(BitmapUtil.compressQuality(bitmap));

        String mStorageDir = Environment.getExternalStorageDirectory() + File.separator;
        File mFile = new File(mStorageDir, "Android/data/com.welrorix.alerts/cache/img/share.png");
        Uri imageUri = Uri.fromFile(mFile);

        Intent shareIntent = new Intent();
        // isSession picks the receiving WeChat activity: ShareImgUI when true, ShareToTimeLineUI
        // when false.
        shareIntent.setComponent(isSession ? new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI") : new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
        // When isShareAll is false, context is cast to Activity and finished right after the
        // chooser starts, so that path needs an Activity.
        if (!isShareAll) ((Activity)context).finish();
    }

    public void shareToFriend(String title, String id, ScrollView view) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        // id is appended to the mini-program path as a query value without encoding.
        miniProgramObj.path = "/pages/news_detail/news_detail?id="+id;
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        Bitmap bitmap = BitmapUtil.captureView(view);
        int width = bitmap.getWidth();
        // Keeps the top width×5/4 of the capture; for example, width 1080 gives a 1080×1350 crop.
        // The captured view must be at least that tall, or createBitmap throws
        // IllegalArgumentException.
        Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, width, width * 5 / 4);
        // 600×750 keeps the same 4:5 ratio as the crop, so the thumbnail is not stretched.
        Bitmap bmp = Bitmap.createScaledBitmap(cropped, 600, 750, true);
        bitmap.recycle();
        msg.thumbData = BitmapUtil.bmpToByteArray(bmp, 128);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        // The scene is fixed, so this card always goes to a chat, never to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        AlertApplication.iwxapi.sendReq(req);
    }

    /**
     * Static and independent of the singleton's state; isSession picks chat (true) or timeline
     * (false).
     */
    public static void shareApp(boolean isSession){
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "https://download.example/app";
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "鲸准快报";
        msg.description = "全方位金融资讯App\n欢迎下载体验";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webPage");
        req.message = msg;
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        AlertApplication.iwxapi.sendReq(req);
    }

}
