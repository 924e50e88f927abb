/*
 * Screen for changing the user's avatar and nickname. toMySelf starts it with the current avatar
 * and nickname as extras, and initView fills the title bar, avatar and nickname field from them.
 * Tapping ll_edit_avatar opens a bottom dialog whose photo and gallery choices hand off to
 * TakePhotoHelper. takeSuccess then uploads the chosen image, and the returned URL is stored in
 * avatarUrl and shown. Tapping the title bar's right text sends the trimmed nickname together with
 * avatarUrl, and on status 200 posts an update_mine_data event and closes.
 */
package com.welrorix.alerts.main.me.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.ReqChangeAvatarNameBean;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.other.TakePhotoHelper;
import com.welrorix.alerts.util.UiUtil;
import com.welrorix.alerts.widget.TitleBar;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends TakePhotoActivity so that photo results arrive in takeSuccess, takeFail and takeCancel.
 * It is also the click listener for the avatar dialog's buttons and the title bar's right-text
 * listener.
 */
public class EditInfoActivity extends TakePhotoActivity implements View.OnClickListener, TitleBar.TitleBarRightTextClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.et_user_nick_name)
    EditText etNickName;
    @BindView(R.id.iv_clean_input)
    ImageButton clean;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    /**
     * Same object as this, kept so the anonymous Retrofit callbacks, where this would mean the
     * callback, can reach the activity for Glide and toasts.
     */
    private Context context;
    /**
     * Replaced on each showChangeAvatarDialog call; onClick dismisses only the latest one.
     */
    private Dialog dialog;
    /**
     * Holds the URL from the most recent upload that returned status 200. It stays null until such
     * an upload, and whatever it holds is sent with the nickname on save.
     */
    private String avatarUrl;

    /**
     * The context must be an Activity, because it is cast to one to apply the in_anim/out_anim
     * transition after the screen is started.
     */
    public static void toMySelf(Context context, String avatar, String nickName) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickName", nickName);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_edit_info, null);
        setContentView(view);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // content just set. It must also come before initView, which uses them.
        ButterKnife.bind(this);
        this.context = this;
        initView();
    }

    public void initView() {
        titleBar.setTitle("修改资料");
        titleBar.isShowRightText("保存", true);
        titleBar.setRightTextClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            String avatar = intent.getStringExtra("avatar");
            String nickName = intent.getStringExtra("nickName");
            // A missing or empty avatar extra falls back to the default_person drawable. A missing
            // or empty nickname leaves the field blank and shows only a hint.
            if (TextUtils.isEmpty(avatar)) {
                UiUtil.loadImage(userAvatar, R.drawable.default_person);
            } else {
                UiUtil.loadImage(userAvatar, avatar);
            }
            if (TextUtils.isEmpty(nickName)) {
                etNickName.setHint("编辑昵称");
            } else {
                etNickName.setText(nickName);
            }
        }
        UiUtil.setEditTextListener(etNickName, clean, clean);
    }

    /**
     * Only ll_edit_avatar is routed here, so the switch has a single case.
     */
    @OnClick({R.id.ll_edit_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_edit_avatar:
                showChangeAvatarDialog();
                break;
        }
    }

    private void showChangeAvatarDialog() {
        // A new dialog is built on every tap, with this activity as the click listener for all
        // three of its buttons.
        dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_edit_avatar, null);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView takePhoto = contentView.findViewById(R.id.tv_take_photo);
        TextView chose = contentView.findViewById(R.id.tv_chose_gallery);
        cancel.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        chose.setOnClickListener(this);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width and a zero y offset, together with the bottom gravity set below, make
        // the dialog sit as a sheet along the bottom edge.
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.y = 0;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Both photo choices pass the clicked view and the same TakePhoto instance to
        // TakePhotoHelper. tv_cancel matches no case, so every button, cancel included, ends at
        // the dismiss.
        switch (v.getId()) {
            case R.id.tv_take_photo:
                TakePhotoHelper.onClick(v, getTakePhoto());
                break;
            case R.id.tv_chose_gallery:
                TakePhotoHelper.onClick(v, getTakePhoto());
                break;
        }
        dialog.dismiss();
    }

    /**
     * Cancel and failure only call through to TakePhotoActivity, so avatarUrl and the shown avatar
     * stay as they were.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image is used, and its compressed path is what gets uploaded.
        List<TImage> images = result.getImages();
        File file = new File(images.get(0).getCompressPath());
        uploadAvatar(file);
    }

    private void uploadAvatar(File file) {
        // The file is wrapped as a multipart part named file, carrying its own file name; the
        // string HEAD is passed to upLoadImage as a second argument.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        HttpRequest.instance()
                .api()
                .upLoadImage(body, "HEAD")
                .enqueue(new Callback<CodeMessageBean>() {
                    @Override
                    public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                        // Any status other than 200 is ignored silently: no URL is stored and no
                        // toast is shown. Only a call that fails without a response reaches
                        // onFailure.
                        if (response.code() == 200) {
                            CodeMessageBean.Bean body = response.body().getData();
                            avatarUrl = body.getUrl();
                            Glide.with(context).load(avatarUrl).into(userAvatar);
                        }
                    }

                    @Override
                    public void onFailure(Call<CodeMessageBean> call, Throwable t) {
                        UiUtil.showToast(context, "头像上传失败", rootView, 0xff8068be, 2);
                    }
                });
    }

    @Override
    public void onRightTextClick() {
        ReqChangeAvatarNameBean requestBean = new ReqChangeAvatarNameBean();
        String name = etNickName.getText().toString().trim();
        // An empty or whitespace-only nickname stops the save with a toast before any request is
        // sent.
        if (TextUtils.isEmpty(name)) {
            UiUtil.showToast(context, "请输入昵称", rootView, 0xff8068be, 3);
            return;
        }
        requestBean.setNickName(name);
        // If no upload has returned 200 on this screen, avatarUrl is still null and is set as null
        // here.
        requestBean.setAvatar(avatarUrl);
        HttpRequest.instance()
                .api()
                .changeAvatarAndName(requestBean)
                .enqueue(new Callback<CodeMessageBean>() {
                    @Override
                    public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                        if (response.code() == 200) {
                            // 通知个人主页修改头像
                            MessageEvent event = new MessageEvent("update_mine_data");
                            EventBus.getDefault().post(event);
                            // The screen closes only on status 200. Other statuses keep it open
                            // and show no message; a failure shows one.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CodeMessageBean> call, Throwable t) {
                        UiUtil.showToast(context, "保存失败", rootView, 0xff8068be, 2);
                    }
                });
    }
}
