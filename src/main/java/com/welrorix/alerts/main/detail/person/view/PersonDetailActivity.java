/*
 * Shows a person's detail page: a collapsing header with avatar and name over three tabbed
 * fragments, each created with the person id from the launching intent. Two loads gate the page:
 * loadData fetches the base info over the network, and PersonalInfoFragment reports back through
 * back(). The loading overlay goes away only after both have finished, in either order, while a
 * failed or non-200 base-info request shows the empty view instead. EventBus messages can close
 * the page or show the followed icon.
 */
package com.welrorix.alerts.main.detail.person.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrorix.alerts.R;
import com.welrorix.alerts.base.adapter.BaseIndicatorAdapter;
import com.welrorix.alerts.base.adapter.BaseViewPagerAdapter;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.PersonBaseInfo;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.main.track.view.TrackActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.util.UiUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonDetailActivity extends BaseActivity implements PersonalInfoFragment.DataBack {


    /**
     * Tab titles, one per fragment, in the same order as the fragments array in initView; the
     * indicator and the pager adapter both read this list.
     */
    private List<String> titles = Arrays.asList("个人资料", "关联公司", "相关电报");

    @BindView(R.id.titlebar_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.peron_avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_peron_brief)
    TextView tvPersonBrief;
    @BindView(R.id.load_page)
    LinearLayout loadPage;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.iv_have_track)
    ImageView ivHasTrack;

    /**
     * Person id from the "id" intent extra; it is passed to all three fragments, the base-info
     * request and the tracking screen.
     */
    private String id;
    private BaseViewPagerAdapter baseViewPagerAdapter;
    /**
     * Set when the base-info response arrives and when the profile fragment calls back;
     * isShowLoadPage waits for both flags.
     */
    private boolean baseInfoLoadDone;
    private boolean profileLoadDone;

    private AppBarLayout.LayoutParams mParams;

    private String name;
    private String logo;
    private String brief;
    /**
     * Follow state from the base info; 1 shows the followed icon once loading is done, and any
     * other value hides it.
     */
    private int hasFollow;


    /**
     * Starts this screen for the given id. The context must be an Activity, since it is cast to
     * apply the enter and exit animations.
     */
    public static void toMySelf(Context context, String id) {
        Intent intent = new Intent(context, PersonDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views can be changed directly. "close_detail" finishes the
     * page, "update_show_has_track" shows the followed icon at once, and other messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("close_detail".equals(event.getMessage())) {
            finish();
        } else if ("update_show_has_track".equals(event.getMessage())) {
            ivHasTrack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new BaseIndicatorAdapter(titles, viewPager, 33));
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and page changes to the indicator,
        // keeping the selected tab in step with swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);


        // 数据传递
        Fragment[] fragments = {
                PersonalInfoFragment.instance(id),
                RelatedCompanyFragment.instance(id),
                RelatedTelegraphFragment.instance(id)
        };

        baseViewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(baseViewPagerAdapter);
        // With three pages, a limit of 3 keeps every fragment created and retained, so no tab is
        // rebuilt when the user switches back to it.
        viewPager.setOffscreenPageLimit(3);

        mParams = (AppBarLayout.LayoutParams) headerLayout.getLayoutParams();
        // SCROLL together with EXIT_UNTIL_COLLAPSED lets the header scroll out as the content
        // scrolls, stopping at its collapsed minimum height instead of leaving entirely.
        mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

        headerLayout.setLayoutParams(mParams);
    }

    @Override
    public void loadData() {
        // enqueue runs the request asynchronously; on Android, Retrofit delivers these callbacks
        // on the main thread, so they may touch views.
        HttpRequest.instance().api().getPersonBaseInfo(id).enqueue(new Callback<PersonBaseInfo>() {
            @Override
            public void onResponse(Call<PersonBaseInfo> call, Response<PersonBaseInfo> response) {
                // Only HTTP 200 counts. Any other code, or a failure, hides the load page and
                // shows the empty view.
                if (response.code() == 200) {
                    baseInfoLoadDone = true;
                    PersonBaseInfo body = response.body();
                    setBaseInfo(body);
                    // This completes the load only if the profile callback has also arrived;
                    // otherwise back() finishes it later.
                    isShowLoadPage();
                } else {
                    isShowEmptyView(true);
                }
            }

            @Override
            public void onFailure(Call<PersonBaseInfo> call, Throwable t) {
                isShowEmptyView(true);
            }
        });
    }


    @OnClick({R.id.tv_track, R.id.titlebar_icon_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.titlebar_icon_back:
                onBackPressed();
                break;
            case R.id.tv_track:
                // Login state comes from shared preferences under "is_login" and is false when
                // unset; tracking needs a login, so logged-out users go to the login screen
                // instead.
                boolean isLogin = SharedPreUtil.instance().getValue("is_login", false);
                if (isLogin) {
                    TrackActivity.toMySelf(context, 1003, id, logo, name, brief);
                } else {
                    LoginActivity.toMySelf(context);
                }
                break;
        }
    }

    /**
     * Called by PersonalInfoFragment when its profile load ends; hasData is not consulted, so an
     * empty profile still counts as done.
     */
    @Override
    public void back(boolean hasData) {
        profileLoadDone = true;
        isShowLoadPage();
    }

    /**
     * If the profile calls back first, this returns without effect and runs again when the base
     * info arrives, which then fills the title bar and the followed icon.
     */
    private void isShowLoadPage() {
        if (baseInfoLoadDone && profileLoadDone) {
            loadPage.setVisibility(View.GONE);
            tvTitle.setText(name);

            if (hasFollow == 1) {
                ivHasTrack.setVisibility(View.VISIBLE);
            } else {
                ivHasTrack.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void isShowEmptyView(boolean isEmpty) {
        loadPage.setVisibility(View.GONE);
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Copies the name, avatar and follow state into fields that are read later by the title bar,
     * the followed icon and the tracking screen, then loads the avatar, falling back to the
     * default person picture when it is empty.
     */
    private void setBaseInfo(PersonBaseInfo data) {
        name = data.getName();
        logo = data.getAvatar();
        hasFollow = data.getHasFollow();
        if (TextUtils.isEmpty(logo)) {
            UiUtil.loadImage(avatar, R.drawable.default_person);
        } else {
            UiUtil.loadImage(avatar, logo);
        }
        tvPersonName.setText(name);
    }
}
