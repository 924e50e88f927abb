/*
 * Shows the signed-in user's profile on the Me tab and sends its entries either to the login
 * screen or to pages that need an account. isLogin is read from the is_login preference when the
 * view is built and again when an already_login or update_mine_data event arrives. When it is
 * true, getUserInfo fetches the profile and hasLogin fills the views and keeps the avatar,
 * nickname and push flag for the edit and settings pages. EventBus registration spans onCreate to
 * onDestroy, and any pending profile call is cancelled in onDestroyView.
 */
package com.welrorix.alerts.main.me.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.UserInfoBean;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.other.WXManager;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.util.UiUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeFragment extends BaseFragment {

    @BindView(R.id.iv_avator)
    CircleImageView avator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_track_num) // 已追踪数据源个数
    TextView tvTrackNum;
    @BindView(R.id.tv_collect_num) // 收藏数据源个数
    TextView tvCollectNum;
    @BindView(R.id.ll_login)
    LinearLayout loginLayout;
    @BindView(R.id.tv_has_wechat)
    TextView tvHasWechat;
    /**
     * Decides whether the edit, track and collect entries open their pages or LoginActivity.
     */
    private boolean isLogin;
    /**
     * Stays null until a profile response arrives, and is then passed to EditInfoActivity.
     */
    private String avatarUrl;
    private String nickName;
    private int hasPush; // 用于更新设置页面的“设置是否接收推送”
    /**
     * Each getUserInfo call replaces this reference, so onDestroyView cancels only the most recent
     * request.
     */
    private Call<UserInfoBean> userInfoCall;

    public static MeFragment instance() {
        return new MeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so events are delivered across view
        // recreation.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView() {
        // Defaults to false, so without a stored login the layout's initial content stays and no
        // request is made.
        isLogin = SharedPreUtil.instance().getValue("is_login", false);
        if (isLogin) { // 已登录则请求用户信息
            getUserInfo();
        }
        tvName.getPaint().setFakeBoldText(true);// 设置字体加粗
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        // The views are unbound here, so a profile still on its way must not reach them.
        if (userInfoCall != null) {
            userInfoCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_setting, R.id.iv_avator, R.id.ll_login, R.id.ll_mine_collect, R.id.ll_mine_track, R.id.ll_share_app, R.id.iv_edit_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avator:
            case R.id.ll_login:
                // Both views are made unclickable by hasLogin, so this branch runs only while they
                // are still clickable, that is before a profile loads or after a logout reset.
                gotoActivity(LoginActivity.class, false);
                break;
            case R.id.iv_edit_info: // 编辑资料
                if (isLogin) {
                    EditInfoActivity.toMySelf(mActivity, avatarUrl, nickName);
                } else {
                    gotoActivity(LoginActivity.class, false);
                }
                break;
            case R.id.ll_mine_track:// 我的追踪
                if (isLogin) {
                    gotoActivity(MineTrackActivity.class, false);
                } else {
                    gotoActivity(LoginActivity.class, false);
                }
                break;
            case R.id.ll_mine_collect:// 我的收藏
                if (isLogin) {
                    gotoActivity(MineCollectActivity.class, false);
                } else {
                    gotoActivity(LoginActivity.class, false);
                }
                break;
            case R.id.ll_share_app:
                WXManager.shareApp(true);
                break;
            case R.id.ll_setting:
                // hasPush stays 0 until a profile response sets it, so before that the settings
                // page receives 0.
                SettingActivity.toMySelf(mActivity, hasPush);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Other messages, such as update_intelligence_data from LoginActivity, are ignored here.
        if ("already_login".equals(event.getMessage()) || "update_mine_data".equals(event.getMessage())) {
            isLogin = SharedPreUtil.instance().getValue("is_login", false);
            if (isLogin) { // 已登录则请求用户信息
                getUserInfo();
            } else { // 未登录状态
                // Resets the profile views and makes the avatar and login row clickable again,
                // reversing what hasLogin did.
                avator.setImageResource(R.drawable.default_person);
                tvName.setText("未登录");
                avator.setClickable(true);
                loginLayout.setClickable(true);
                tvTrackNum.setText("");
                tvCollectNum.setText("");
                tvHasWechat.setText("");
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        userInfoCall = HttpRequest.instance().api().getUserInfo();
        userInfoCall.enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                // Non-200 responses and failures change nothing, so the views keep whatever they
                // showed before.
                if (response.code() == 200) {
                    UserInfoBean bean = response.body();
                    hasLogin(bean);
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {

            }
        });
    }

    /**
     * 更新登录用户信息
     * @param resBean
     */
    private void hasLogin(UserInfoBean resBean) {
        avatarUrl = resBean.getAvatar();
        nickName = resBean.getNickName();
        int subscribeNum = resBean.getSubscribeNum(); // 已追踪数据源个数
        int collectNum = resBean.getCollectNum(); // 收藏数据源个数
        if (!TextUtils.isEmpty(avatarUrl)) {
            UiUtil.loadImage(avator, avatarUrl);
        } else {
            UiUtil.loadImage(avator, R.drawable.default_person);
        }
        // Only the value 1 counts as bound; any other value shows the unbound label.
        if (resBean.getHasWeChat() == 1) {
            tvHasWechat.setText("已绑定");
        } else {
            tvHasWechat.setText("未绑定");
        }
        tvName.setText(nickName);
        // For example, subscribeNum 3 is shown as "已追踪3个数据源", while the collect count is shown as
        // the bare number.
        tvTrackNum.setText("已追踪" + subscribeNum + "个数据源");
        tvCollectNum.setText(String.valueOf(collectNum));
        // With the profile shown, tapping the avatar or login row no longer opens LoginActivity.
        avator.setClickable(false);
        loginLayout.setClickable(false);
        hasPush = resBean.getHasPush(); // 是否开启推送
    }
}
