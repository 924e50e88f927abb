/*
 * Share screen for one news item. toMySelf puts the time, title, content and id into the intent
 * and starts the activity with a fade. initView reads these values back, fills the text views,
 * builds a mini-program path and a QR code URL from the id, and loads the QR image. The buttons
 * close the screen, save a bitmap of the share view, share to a friend or share to the timeline.
 * Leaving the screen uses the same fade as entering it.
 */
package com.welrorix.alerts.main.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.other.WXManager;
import com.welrorix.alerts.util.BitmapUtil;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.UiUtil;

public class TelegraphShareActivity extends BaseActivity {
    @BindView(R.id.ll_share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.share_layout)
    ScrollView shareView;
    @BindView(R.id.tv_cancel_share)
    TextView tvCancelShare;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * These fields are filled from the intent extras in initView, and the share actions use them
     * later.
     */
    private long time;
    private String title;
    private String content;
    private String id;

    private String miniProgramPath;//分享的小程序路径
    private String rqCodeUrl;//二维码url


    /**
     * The context must be an Activity, because it is cast in order to set the transition. Any
     * other context throws ClassCastException after the activity has already started.
     */
    public static void toMySelf(Context context, long time, String title, String content, String id) {
        Intent intent = new Intent(context, TelegraphShareActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("id", id);
        context.startActivity(intent);
        Activity activity = (Activity) context;
        activity.overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_telegraph_share;
    }

    @Override

    public void loadData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.getPaint().setFakeBoldText(true);
        tvCancelShare.getPaint().setFakeBoldText(true);

        Intent intent = getIntent();
        if (intent != null) {
            // If the time extra is missing it falls back to 0, and that value is still formatted
            // and shown.
            time = intent.getLongExtra("time", 0);
            title = intent.getStringExtra("title");
            content = intent.getStringExtra("content");
            id = intent.getStringExtra("id");

            // For an id of "42" this gives "/pages/news_detail/news_detail?id=42".
            miniProgramPath = "/pages/news_detail/news_detail" + "?id=" + id;
            // The booleans and the width are joined into the string as text, and the path is added
            // as it stands.
            rqCodeUrl = "https://api.example/alertsapi/v1/wechat/qrcode" + "?autoColor=" + false +
                    "&isHyaline=" + true + "&path=" + miniProgramPath + "&width=" + 200;
        }

        // The timestamp is formatted with two spaces between the date and the time.
        tvTime.setText(CommonUtil.stampToDate(time, "yyyy-MM-dd  HH:mm"));
        tvTitle.setText(title);
        tvContent.setText(content);
        //加载二维码
        UiUtil.loadImage(ivQrCode, rqCodeUrl);

        StatusBarUtil.setColor(this, 0xff8567c4, 0);
    }

    /**
     * ButterKnife sends all four buttons here. Only the timeline share leaves the screen open.
     */
    @OnClick({R.id.tv_cancel_share, R.id.ll_save_img, R.id.ll_share_wechat, R.id.ll_share_time_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_share:
                onBackPressed();
                break;
            case R.id.ll_save_img:
                // The scrollable share view is drawn into a bitmap and saved. The screen is then
                // closed and a toast is shown.
                Bitmap bitmap = BitmapUtil.loadBitmapFromView(shareView);
                BitmapUtil.saveBitmap(bitmap);
                onBackPressed();
                UiUtil.showToast(context, "保存图片成功",
                        rootView, 0xff8068be, 1);
                break;
            case R.id.ll_share_wechat:
                // Sharing to a friend sends the title, the id and the share view, and then closes
                // the screen.
                WXManager.getInstance().shareToFriend(title, id, shareView);
                onBackPressed();
                break;
            case R.id.ll_share_time_line:
                WXManager.getInstance().androidShare(context, false, null, shareView, true);
                break;
        }
    }

    /**
     * Back and cancel both finish the activity with the same fade used to open it.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any animation still attached to the share layout when the activity is destroyed.
        shareLayout.clearAnimation();
    }

}
