/*
 * Hosts the home and me fragments in one container and switches between them from a bottom tab
 * bar, while the middle tab opens a separate screen instead. A handler posts a refresh event on
 * EventBus every five minutes, starting from initView, until onDestroy empties its queue. Back
 * presses are consumed, so the activity finishes only on a second press within two seconds.
 */
package com.welrorix.alerts.main.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.main.home.view.HomeFragment;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.main.me.view.MeFragment;
import com.welrorix.alerts.main.track.view.AddTrackActivity;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.util.UiUtil;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.tab_home_layout)
    LinearLayout tabHomeLayout;
    @BindView(R.id.tab_add_layout)
    LinearLayout tabAddLayout;
    @BindView(R.id.tab_me_layout)
    LinearLayout tabMeLayout;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    private HomeFragment homeFragment;
    private MeFragment meFragment;
    private FragmentTransaction transaction;
    /**
     * Holds the time of the last back press that showed the hint; starting at 0 makes the first
     * press always show it.
     */
    private long exitTime = 0L;
    /**
     * 300000 ms is 5 minutes (300000 / 60000), the gap between refresh events.
     */
    private long intervalTime = 300000L;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            EventBus.getDefault().post(new MessageEvent("refresh_update_intelligence_num"));
            // Rescheduling from inside the handler keeps the loop going, and each pass queues one
            // next message, so events keep arriving 300000 ms apart.
            handler.sendEmptyMessageDelayed(0, intervalTime);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // On recreation the fragment manager has already restored both fragments, so they are
        // fetched by the tags used when they were added; adding new ones would stack duplicates in
        // the container.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home_fragment");
            meFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag("me_fragment");
        } else {
            homeFragment = HomeFragment.instance();
            meFragment = MeFragment.instance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, homeFragment, "home_fragment")
                    .add(R.id.fragment_container, meFragment, "me_fragment")
                    .commit();
        }

        // Both fragments are hidden before home is shown, so only home is visible whatever state
        // was restored.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(homeFragment).hide(meFragment);
        transaction.show(homeFragment).commit();
        // Hiding and showing do not change the user-visible hint, so it is set by hand to match
        // the fragment on screen.
        homeFragment.setUserVisibleHint(true);
        meFragment.setUserVisibleHint(false);
        tabHomeLayout.setSelected(true);

        handler.sendEmptyMessageDelayed(0, intervalTime);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.tab_home_layout, R.id.tab_add_layout, R.id.tab_me_layout})
    public void onViewClicked(View view) {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(homeFragment).hide(meFragment);

        switch (view.getId()) {
            case R.id.tab_home_layout:
                StatusBarUtil.setColor(this, getResources().getColor(R.color.purple), 0);
                tabHomeLayout.setSelected(true);
                tabMeLayout.setSelected(false);
                transaction.show(homeFragment).commit();
                homeFragment.setUserVisibleHint(true);
                meFragment.setUserVisibleHint(false);
                break;
            // This branch never commits the transaction, so the hides queued above are dropped and
            // the current tab stays visible.
            case R.id.tab_add_layout:
                // Reads the stored login flag, which is false when absent, to choose between the
                // add screen and the login screen.
                boolean isLogin = SharedPreUtil.instance().getValue("is_login", false);
                if (isLogin) {
                    AddTrackActivity.toMySelf(this);
                } else {
                    LoginActivity.toMySelf(this);
                }
                break;
            case R.id.tab_me_layout:
                StatusBarUtil.setColor(this, Color.parseColor("#8569c2"), 0);
                tabHomeLayout.setSelected(false);
                tabMeLayout.setSelected(true);
                transaction.show(meFragment).commit();
                homeFragment.setUserVisibleHint(false);
                meFragment.setUserVisibleHint(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // For example, with exitTime 10000, a press at 11500 gives 1500, which is not over
            // 2000, so the activity finishes. A press at 13000 gives 3000, so the hint shows and
            // 13000 is stored.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                UiUtil.showToast(context, "资讯速递：再按一次退出", rootView, 0xff8068be, 3);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling does not finish the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Ends the periodic refresh, which would otherwise go on after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
