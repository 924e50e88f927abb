/*
 * Lets the user send feedback text plus an optional email address. initView wires both fields to
 * changeCommitBackground, so the submit button's clickable state and background follow the
 * feedback text. A tap on submit runs request, which posts the trimmed values and reports the
 * outcome with a toast over rootView. Tapping the surrounding feedback area focuses the text field
 * and raises the keyboard.
 */
package com.welrorix.alerts.main.me.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.CommitAdviceBean;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.util.UiUtil;
import com.welrorix.alerts.widget.TitleBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdviceActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_input_advice)
    EditText inputAdvice;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.tv_commit_advice)
    TextView btnCommit;
    @BindView(R.id.ll_advice)
    LinearLayout adviceLayout;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * Expects an Activity context, because the context is cast to apply the slide-in transition
     * after this screen starts.
     */
    public static void toMySelf(Context context) {
        Intent intent = new Intent(context, AdviceActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitle("意见反馈");
        // The watchers fire on every edit to either field, and only onTextChanged does any work.
        inputAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeCommitBackground();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeCommitBackground();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the state before any typing, so with an empty feedback field the button starts
        // disabled with the muted background.
        changeCommitBackground();
    }

    /**
     * Only the advice text decides whether submit is clickable. The email is not checked. It runs
     * once after binding (which makes the button clickable) and then on every text change.
     */
    private void changeCommitBackground() {
        if (TextUtils.isEmpty(inputAdvice.getText().toString())) {
            btnCommit.setClickable(false);
            btnCommit.setBackgroundResource(R.drawable.shape_side_rect_suber_color);
        } else {
            btnCommit.setClickable(true);
            btnCommit.setBackgroundResource(R.drawable.selector_button_purple);
        }
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.tv_commit_advice, R.id.ll_advice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_advice:
                // Reached only while the button is clickable, which changeCommitBackground ties to
                // non-empty feedback text.
                request();
                break;
            case R.id.ll_advice:
                inputAdvice.requestFocus();
                UiUtil.isShowSoftKeyboard(context, inputAdvice, true);
                break;
        }
    }

    private void request() {
        CommitAdviceBean bean = new CommitAdviceBean();
        // Both values are trimmed before sending, and the email may be sent empty.
        bean.setContent(inputAdvice.getText().toString().trim());
        bean.setEmail(inputEmail.getText().toString().trim());
        HttpRequest.instance().api().postAdvice(bean).enqueue(new Callback<CodeMessageBean>() {
            @Override
            public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                // Any HTTP 200 counts as success whatever the body holds. Clearing the feedback
                // field fires its watcher, which disables submit again until new text is typed.
                if (response.code() == 200) {
                    inputEmail.setText("");
                    inputAdvice.setText("");
//                    进行Toast Show
                    UiUtil.showToast(context, "提交成功", rootView, 0xff8068be, 1);
                } else {
                    // Non-200 replies and transport failures show the same failure message and
                    // keep the typed text for another try.
                    UiUtil.showToast(context, "提交失败", rootView, 0xff8068be, 2);
                }
            }

            @Override
            public void onFailure(Call<CodeMessageBean> call, Throwable t) {
                UiUtil.showToast(context, "提交失败", rootView, 0xff8068be, 2);
            }
        });
    }
}
