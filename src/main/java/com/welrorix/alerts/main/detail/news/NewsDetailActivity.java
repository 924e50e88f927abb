/*
 * Shows one news item fetched by id and lets the user collect or share it. initView reads the id
 * and caller code from the intent and builds the QR image address. loadData then fetches the
 * detail, fills both the visible page and the share panel (shareView), and makes the collect and
 * share icons clickable. A collect tap goes through collected or unCollected, which on success
 * flip isCollected and post an EventBus message chosen by fromWhere. The share dialog sends its
 * buttons back to onClick, which saves or shares the share panel.
 */
package com.welrorix.alerts.main.detail.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.CollectRequestBean;
import com.welrorix.alerts.bean.NewsDetailBean;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.main.search.adapter.FlowLayoutAdapter;
import com.welrorix.alerts.main.view.CommonWebViewActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.other.WXManager;
import com.welrorix.alerts.util.AppUtil;
import com.welrorix.alerts.util.BitmapUtil;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.util.UiUtil;
import com.tencent.smtt.sdk.WebView;
import com.zhy.view.flowlayout.TagFlowLayout;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.load_page)
    LinearLayout loadPage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_resource)
    TextView tvResource;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_content)
    AlignTextView tvContent;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_share_time)
    TextView tvShareTime;
    @BindView(R.id.tv_share_title)
    TextView tvShareTitle;
    @BindView(R.id.tv_share_content)
    TextView tvShareContent;
    @BindView(R.id.share_view)
    ScrollView shareView;
    @BindView(R.id.iv_share_qr_code)
    ImageView ivShareQrCode;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    /**
     * Item id from the intent. It is used for the detail request and inside the mini-program path.
     */
    private String id;
    /**
     * Address of the QR image in the share panel, built in initView from miniProgramPath. It stays
     * null when the activity has no intent.
     */
    private String rqCodeUrl;
    private String newsContent;
    private String title;
    /**
     * A value of 1 means collected, and unCollected stores 2. Any value other than 1, including
     * the initial 0, makes a tap on the collect icon call collected.
     */
    private int isCollected;
    /**
     * Replaced on every showShareDialog call; onClick dismisses whichever dialog was created last.
     */
    private Dialog dialog;
    /**
     * Code of the screen that opened this page, or -1 when the extra is absent. It picks the
     * refresh message in updateState.
     */
    private int fromWhere;
    /**
     * Metadata id from the detail response, used for both ids of the collect request and for
     * WeChat friend sharing. It is null until loadData receives metadata.
     */
    private String newsId;
    /**
     * Mini-program page path carrying the id; it becomes the path parameter of rqCodeUrl.
     */
    private String miniProgramPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            // Every launcher, push clicks included, puts the id under "id", on every brand.
            fromWhere = intent.getIntExtra("fromWhere", -1);
            if ("Meizu".equals(AppUtil.getDeviceBrand())) {
                id = getIntent().getStringExtra("id");
            } else {
                id = intent.getStringExtra("id");
            }

            // For id 42 this path ends in news_detail?id=42, and that whole string is placed into
            // the QR address.
            miniProgramPath = "/pages/news_detail/news_detail?id=" + id;
            rqCodeUrl = "https://qr.example/alertsapi/v1/wechat/qrcode?autoColor=false&isHyaline=true&path=" + miniProgramPath + "&width=200";
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.purple), 0);
        UiUtil.setBlodText(tvTitle);
        webView.getSettings().setJavaScriptEnabled(true);
        // Collect and share start unclickable until the detail has arrived; the 200 branch of
        // loadData turns them back on.
        ivCollect.setClickable(false);
        ivShare.setClickable(false);
        // The QR image is requested as soon as the page opens, independently of the detail
        // request.
        UiUtil.loadImage(ivShareQrCode, rqCodeUrl);
    }

    @Override
    public void loadData() {
        // The request is asynchronous. Retrofit delivers these callbacks on the Android main
        // thread, which lets them update views directly.
        HttpRequest.instance().api().getNewsDetail(id).enqueue(new Callback<NewsDetailBean>() {
            @Override
            public void onResponse(Call<NewsDetailBean> call, Response<NewsDetailBean> response) {
                // Only HTTP 200 is handled. Any other status leaves the loading page showing and
                // both buttons disabled; a failure hides it and shows a toast.
                if (response.code() == 200) {
                    loadPage.setVisibility(View.GONE);
                    ivCollect.setClickable(true);
                    ivShare.setClickable(true);
                    NewsDetailBean newsDetail = response.body();
                    NewsDetailBean.MetadataDetailVoBean metadataDetail = newsDetail.getMetadataDetailVo();
                    // Missing metadata returns after the icons are already clickable, leaving the
                    // text views empty and newsId null.
                    if (metadataDetail == null) {
                        return;
                    }
                    newsId = metadataDetail.getMetadataId();
                    title = metadataDetail.getTitle();
                    tvTitle.setText(metadataDetail.getTitle());
                    tvShareTitle.setText(metadataDetail.getTitle());
                    // createdAt is a timestamp turned into minute-precision text. The same string
                    // goes to the page and to the share panel.
                    String date = CommonUtil.stampToDate(metadataDetail.getCreatedAt(), "yyyy-MM-dd HH:mm");
                    tvTime.setText(date);
                    tvShareTime.setText(date);
                    tvResource.setText("数据来源：" + metadataDetail.getWebsite());
                    // The lambda captures this response's metadata, so tapping the check label
                    // opens its skipUrl in CommonWebViewActivity.
                    tvCheck.setOnClickListener(v -> CommonWebViewActivity.toMySelf(context, metadataDetail.getSkipUrl(), "", false));
                    newsContent = metadataDetail.getContext();
                    tvContent.setText(newsContent);
                    tvShareContent.setText(metadataDetail.getContext());
                    // Tags use a non-clickable item layout.
                    FlowLayoutAdapter adapter = new FlowLayoutAdapter(context, metadataDetail.getTags(), R.layout.item_flow_layout_tag_unclick);
                    flowLayout.setAdapter(adapter);
                    // Per-user flag from the server; only 1 shows the activated icon.
                    isCollected = newsDetail.getHasCollect();
                    if (isCollected == 1) {
                        ivCollect.setImageResource(R.drawable.icon_titlebar_collection_activated3x);
                    } else {
                        ivCollect.setImageResource(R.drawable.icon_titlebar_collection_normal3x);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewsDetailBean> call, Throwable t) {
                loadPage.setVisibility(View.GONE);
                UiUtil.showToast(context, "请求失败", rootView, 0xFF8068BE, 1);
            }
        });
    }

    /**
     * Handles the three views wired by NewsDetailActivity_ViewBinding.
     */
    @OnClick({R.id.iv_close, R.id.iv_collect, R.id.iv_share})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.iv_collect:
                // Without the is_login flag, the tap opens login instead of sending a request.
                // Otherwise the stored isCollected decides between cancelling and adding.
                if (SharedPreUtil.instance().getValue("is_login", false)) {
                    // Both ids of the request are newsId, together with a fixed type string.
                    CollectRequestBean bean = new CollectRequestBean("FEED_DETAIL", newsId, newsId);
                    if (isCollected == 1) {
                        unCollected(bean, ivCollect, R.drawable.icon_titlebar_collection_normal3x);
                    } else {
                        collected(bean, ivCollect, R.drawable.icon_titlebar_collection_activated3x);
                    }
                } else {
                    LoginActivity.toMySelf(context);
                }
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        // Inflated without a parent, so the size comes from the window attributes set below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_share, null);
        TextView tvCancelShare = contentView.findViewById(R.id.tv_cancel_share);
        LinearLayout llSaveImg = contentView.findViewById(R.id.ll_save_img);
        LinearLayout llShareWechat = contentView.findViewById(R.id.ll_share_wechat);
        LinearLayout llShareTimeLine = contentView.findViewById(R.id.ll_share_time_line);
        // All four buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        tvCancelShare.setOnClickListener(this);
        llSaveImg.setOnClickListener(this);
        llShareWechat.setOnClickListener(this);
        llShareTimeLine.setOnClickListener(this);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The width leaves 50 px of margin in total: on a 1080 px wide screen the dialog is 1030
        // px wide.
        lp.width = d.widthPixels - 50; // 宽度
        // With BOTTOM gravity, y = 30 lifts the dialog 30 px above the bottom edge of the screen.
        lp.y = 30;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * Posts one refresh message whose key depends on fromWhere. Values 1 to 4 each have their own
     * key, and anything else, including the -1 default, posts update_mine_collect. For example, a
     * page opened with fromWhere 3 posts update_company_dian_bao after each successful collect
     * change.
     */
    public void updateState() {
        if (fromWhere == 1) {
            EventBus.getDefault().post(new MessageEvent("update_intelligence_data"));
        } else if (fromWhere == 2) {
            EventBus.getDefault().post(new MessageEvent("update_most_hot_data"));
        } else if (fromWhere == 3) {
            EventBus.getDefault().post(new MessageEvent("update_company_dian_bao"));
        } else if (fromWhere == 4) {
            EventBus.getDefault().post(new MessageEvent("update_person_dian_bao"));
        } else {
            EventBus.getDefault().post(new MessageEvent("update_mine_collect"));
        }
    }

    /**
     * Adds the item to the collection. Only on HTTP 200 does it post the refresh message, set the
     * icon to drawable, play the bound animation and set isCollected to 1. Other statuses and
     * failures change nothing, so the next tap again calls collected.
     */
    public void collected(CollectRequestBean requestBean, ImageView iv, int drawable) {
        HttpRequest.instance().api().addCollect(requestBean).enqueue(new Callback<CodeMessageBean>() {
            @Override
            public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                if (response.code() == 200) {
                    updateState();
                    iv.setImageResource(drawable);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.bound);
                    iv.startAnimation(animation);
                    isCollected = 1;
                }
            }

            @Override
            public void onFailure(Call<CodeMessageBean> call, Throwable t) {

            }
        });
    }

    /**
     * Removal counterpart of collected. On 200 it sets isCollected to 2, which the click handler
     * treats as not collected.
     */
    public void unCollected(CollectRequestBean requestBean, ImageView iv, int drawable) {
        HttpRequest.instance().api().cancelCollect(requestBean).enqueue(new Callback<CodeMessageBean>() {
            @Override
            public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                if (response.code() == 200) {
                    updateState();
                    iv.setImageResource(drawable);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.bound);
                    iv.startAnimation(animation);
                    isCollected = 2;
                }
            }

            @Override
            public void onFailure(Call<CodeMessageBean> call, Throwable t) {

            }

        });
    }

    /**
     * Starts the page with the id and fromWhere extras under the keys initView reads. context must
     * be an Activity, because the cast for the transition animation throws ClassCastException
     * otherwise.
     */
    public static void toMySelf(Context context, String id, int fromWhere) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fromWhere", fromWhere);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
    }

    /**
     * Each branch dismisses the dialog first. The share panel shows whatever the last successful
     * loadData put into it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_share:
                dialog.dismiss();
                break;
            case R.id.ll_save_img:
                dialog.dismiss();
                // The whole shareView is drawn into the bitmap, so the saved picture is the share
                // panel, not the visible page.
                Bitmap bitmap = BitmapUtil.loadBitmapFromView(shareView);
                BitmapUtil.saveBitmap(bitmap);
                UiUtil.showToast(context, "保存图片成功", rootView, 0xFF8068BE, 1);
                break;
            case R.id.ll_share_wechat:
                dialog.dismiss();
                // Friend sharing passes the title and newsId along with the panel, while the
                // timeline branch below passes only the panel view and flags.
                WXManager.getInstance().shareToFriend(title, newsId, shareView);
                break;
            case R.id.ll_share_time_line:
                dialog.dismiss();
                WXManager.getInstance().androidShare(context, false, shareView, shareView, true);
                break;
            default:
                break;
        }
    }
}
