/*
 * Shows a sheet for tracking one company or one person, filled from intent extras that toMySelf
 * puts in. initView reads the extras, picks the COMPANY or PERSONAGE type from trackType and
 * styles the header. loadData then asks the server whether the resource is already tracked and
 * stores the answer in isTrack. onViewClicked reads isTrack to choose between opening the
 * tracked-items screen and posting a new track through nowTrack, whose success sends EventBus
 * messages and closes the sheet after one second. The preview button hands type and resourceId to
 * TryTrackActivity.
 */
package com.welrorix.alerts.main.track.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.RequestTrackBean;
import com.welrorix.alerts.main.me.view.MineTrackActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.UiUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 追踪弹框页
 */
public class TrackActivity extends BaseActivity {
    @BindView(R.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R.id.iv_image_change)
    ImageView change;
    @BindView(R.id.tv_short_name)
    TextView tvShortName;
    @BindView(R.id.ll_load_page)
    LinearLayout loadPage;
    @BindView(R.id.tv_change_text)
    TextView tvChangeText;
    @BindView(R.id.try_track)
    TextView tryTrack;
    @BindView(R.id.rect_border)
    View rectBorder;
    @BindView(R.id.circle_border)
    View circleBorder;
    @BindView(R.id.now_track)
    TextView nowTrack;
    @BindView(R.id.iv_have_track)
    ImageView ivHaveTrack;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.iv_back_img)
    ImageView ivBackImg;
    @BindView(R.id.root_view)
    FrameLayout rootView;

    /**
     * Numeric kind passed by the caller: 1001 means company and 1003 means person. Any other
     * value, including the -1 default, leaves type null and skips the logo and border setup.
     */
    private int trackType;
    private String resourceId;
    private String logo;
    private String shortName;
    private String brief;
    /**
     * Server-side type string sent with both requests; it is set only in initView, from trackType.
     */
    private String type;
    /**
     * Server code from the isTrack query, where 2 marks an already tracked resource; it stays 0
     * until a 200 response arrives.
     */
    private int isTrack;

    /**
     * Starts the sheet with the given extras; trackType goes under the key "type". The context is
     * cast to Activity for the transition, so callers must pass an Activity, or the cast throws
     * after the start.
     */
    public static void toMySelf(Context context, int trackType, String resourceId, String logo, String shortName, String brief) {
        Intent intent = new Intent(context, TrackActivity.class);
        intent.putExtra("type", trackType);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("logo", logo);
        intent.putExtra("shortName", shortName);
        intent.putExtra("brief", brief);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_track;
    }

    @Override
    public void initView(Bundle savedInstance) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, Color.parseColor("#E9E9EE"), 0);
        UiUtil.setBlodText(tvShortName);
        UiUtil.setBlodText(tryTrack);
        Intent intent = getIntent();
        if (intent != null) {
            trackType = intent.getIntExtra("type", -1);
            resourceId = intent.getStringExtra("resourceId");
            logo = intent.getStringExtra("logo");
            shortName = intent.getStringExtra("shortName");
            brief = intent.getStringExtra("brief");
        }

        tvBrief.setText(brief);
        if (TextUtils.isEmpty(brief)) {
            tvBrief.setVisibility(View.GONE);
        } else {
            tvBrief.setVisibility(View.VISIBLE);
        }

        if (trackType == 1001) {//追踪的是公司
            ivBackImg.setBackgroundResource(R.drawable.img_add_company);
            tvChangeText.setText("换一家企业");
            type = "COMPANY";
            // A 6 dp radius rounds the company logo's corners, while the person branch uses 50 dp
            // to make it a circle.
            ivLogo.setCornerRadius(CommonUtil.dip2px(6));
            rectBorder.setVisibility(View.VISIBLE);

            // Without a logo URL the bundled default image is shown instead of an empty view.
            if (TextUtils.isEmpty(logo)) {
                UiUtil.loadImage(ivLogo, R.drawable.default_company);
            } else {
                UiUtil.loadImage(ivLogo, logo);
            }
        } else if (trackType == 1003) {//追踪的是人
            ivBackImg.setBackgroundResource(R.drawable.img_add_personage);
            tvChangeText.setText("换一位自然人");
            type = "PERSONAGE";
            ivLogo.setCornerRadius(CommonUtil.dip2px(50));
            circleBorder.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(logo)) {
                UiUtil.loadImage(ivLogo, R.drawable.default_person);
            } else {
                UiUtil.loadImage(ivLogo, logo);
            }
        }


        tvShortName.setText(shortName);
    }

    /**
     * Needs resourceId and type from initView, so it must run after it; the loadPage overlay stays
     * up until one of the callbacks hides it.
     */
    @Override
    public void loadData() {
        //查询是否已关注，关注的话则显示管理追踪按钮
        HttpRequest.instance().api().isTrack(resourceId, type).enqueue(new Callback<CodeMessageBean>() {
            @Override
            public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                // An HTTP 200 removes the loading overlay and shows the tracked state. Any other
                // status, like a failure, removes it too, leaves isTrack at 0 and says so.
                if (response.code() == 200) {
                    loadPage.setVisibility(View.GONE);
                    CodeMessageBean messageBean = response.body();
                    // Storing the code here is what later makes the now_track button open the
                    // tracked-items screen instead of posting again.
                    isTrack = messageBean.getCode();
                    // Code 2 shows the tracked badge, hides the preview button and relabels the
                    // main button as manage; any other code shows the track-now state.
                    if (messageBean.getCode() == 2) {
                        ivHaveTrack.setVisibility(View.VISIBLE);
                        tryTrack.setVisibility(View.GONE);
                        nowTrack.setText("管理追踪");
                    } else {
                        ivHaveTrack.setVisibility(View.GONE);
                        tryTrack.setVisibility(View.VISIBLE);
                        nowTrack.setText("立即追踪");
                    }

                } else {
                    // Passes a null Throwable, which onFailure ignores, so non-200 replies and
                    // network errors end the same way.
                    onFailure(call, null);
                }

            }

            @Override
            public void onFailure(Call<CodeMessageBean> call, Throwable t) {
                loadPage.setVisibility(View.GONE);
                UiUtil.showToast(context, "请求失败", rootView, 0xff8068be, 2);
            }
        });
    }

    /**
     * Change and close both just go back; the main button acts on isTrack, and the preview button
     * opens TryTrackActivity with the same type and resourceId.
     */
    @OnClick({R.id.ll_change, R.id.iv_close, R.id.now_track, R.id.try_track})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change:
            case R.id.iv_close:
                onBackPressed();
                break;

            case R.id.now_track:
                // Already tracked: open the tracked-items list, finish this sheet and post close
                // events so the add-track and detail screens close too. Code after finish() still
                // runs, so both events are posted.
                if (isTrack == 2) {
                    gotoActivity(MineTrackActivity.class, false);
                    finish();
                    EventBus.getDefault().post(new MessageEvent("close_add_track"));
                    EventBus.getDefault().post(new MessageEvent("close_detail"));//关闭详情页
                } else {
                    // Passing true makes a successful track also post close_add_track.
                    nowTrack(true);
                }
                break;

            case R.id.try_track:
                TryTrackActivity.toMySelf(context, type, resourceId);
                break;
        }
    }

    /**
     * 追踪
     */
    private void nowTrack(final boolean isCloseUpPage) {
        // The request body pairs resourceId, as the relation id, with the COMPANY or PERSONAGE
        // type.
        RequestTrackBean trackBean = new RequestTrackBean();
        trackBean.setRelationId(resourceId);
        trackBean.setType(type);
        HttpRequest.instance().api().postTrack(trackBean).enqueue(new Callback<CodeMessageBean>() {
            @Override
            public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                if (response.code() == 200) {
                    UiUtil.showToast(context, "追踪成功", rootView, 0xff8068be, 1);
                    if (isCloseUpPage) {
                        EventBus.getDefault().post(new MessageEvent("close_add_track"));
                    }

                    EventBus.getDefault().post(new MessageEvent("update_intelligence_data"));//更新情报页面追踪数据
                    EventBus.getDefault().post(new MessageEvent("update_mine_data"));//更新我的页面数据
                    EventBus.getDefault().post(new MessageEvent("update_show_has_track"));//更新情报页面是否显示已追踪

                    // A Handler on the current thread's looper delays the back press by 1000 ms,
                    // leaving the success toast on screen for a second before the sheet closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    }, 1000);

                } else {
                    // Non-200 replies reuse onFailure with a null Throwable to show the failure
                    // toast, and the sheet stays open.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<CodeMessageBean> call, Throwable t) {
                UiUtil.showToast(context, "追踪失败", rootView, 0xff8068be, 2);
            }
        });
    }

    private void startRotateAnim(View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        view.startAnimation(animation);
    }
}
