/*
 * Shows one company's finance table and covers it with a mask until the user is logged in.
 * initView reads the company id from the arguments, reads the "is_login" preference and sets up
 * the list. loadData sends that id to the finance endpoint and, when the reply arrives, either
 * fills the list or hides the loading page and shows the empty view. An EventBus message
 * "user_can_look" repeats the load and re-checks the login flag, so the mask can drop without
 * rebuilding the fragment.
 */
package com.welrorix.alerts.main.detail.company.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.AES;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.CompanyFinanceBean;
import com.welrorix.alerts.main.detail.company.adapter.CompanyTableAdapter;
import com.welrorix.alerts.net.CustomJsonRespConverter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.widget.CustomMaskView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyDetailFinanceFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_load_page)
    LinearLayout loadPage;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.mask_view)
    CustomMaskView maskView;

    /**
     * Stores the code under the "id" key, which initView reads back, so both places must use the
     * same key.
     */
    public static CompanyDetailFinanceFragment instance(String code) {
        CompanyDetailFinanceFragment fragment = new CompanyDetailFinanceFragment();
        Bundle args = new Bundle();
        args.putString("id", code);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until initView runs, and still null if no arguments were set; loadData sends whatever
     * value it holds, so initView has to run first.
     */
    private String id;
    /**
     * Cached copy of the "is_login" preference, refreshed in initView and on each "user_can_look"
     * event.
     */
    private boolean isLogin;
    private CompanyTableAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy; registering the same
        // object twice makes EventBus throw, so neither call should move to a method that can run
        // more than once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        if ("user_can_look".equals(event.getMessage())) {
            // The reload is only queued here, so the mask updates at once while the table fills in
            // later.
            loadData();
            isLogin = SharedPreUtil.instance().getValue("is_login", false);
            isShowMaskView(isLogin);
        }
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }

        isLogin = SharedPreUtil.instance().getValue("is_login",false);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CompanyTableAdapter(R.layout.item_company_table);
        recyclerView.setAdapter(adapter);
        maskView.setIvTag(R.drawable.icon_mask_finance);
        maskView.setBackImg(R.drawable.img_mask_finance);
        isShowMaskView(isLogin);
    }

    /**
     * The mask is visible exactly when the user is not logged in; GONE also frees its layout
     * space.
     */
    private void isShowMaskView(boolean isLogin) {
        if (isLogin) {
            maskView.setVisibility(View.GONE);
        } else {
            maskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {

        // The request runs asynchronously; on Android, Retrofit delivers the callbacks on the main
        // thread, which lets them touch views directly.
        HttpRequest.instance().api()
                .getCompanyFinance(id)
                .enqueue(new Callback<CompanyFinanceBean>() {
                    @Override
                    public void onResponse(Call<CompanyFinanceBean> call, Response<CompanyFinanceBean> response) {

                        // On 200 the loading page is hidden even if the body is null. An empty or
                        // null item list leaves the adapter's previous rows in place and does not
                        // show the empty view.
                        if (response.code() == 200) {
                            loadPage.setVisibility(View.GONE);
                            CompanyFinanceBean bean = response.body();
                            if (bean == null) {
                                return;
                            }
                            List<CompanyFinanceBean.TableBean> tableList = bean.getItems();
                            if (tableList != null && tableList.size() > 0) {
                                adapter.setNewData(tableList);
                            }
                        } else if (response.code() == 404 || response.code() == 501) {
                            Gson gson = new Gson();
                            // This local name hides the adapter field for the rest of the block.
                            TypeAdapter<CodeMessageBean> adapter = gson.getAdapter(CodeMessageBean.class);

                            if (response.errorBody() != null) {
                                try {
                                    String originalData = response.errorBody().string();
                                    String key = CustomJsonRespConverter.AES_KEY;
                                    AES aes = SecureUtil.aes(key.getBytes());
                                    String data = aes.decryptStrFromBase64(originalData);
                                    CodeMessageBean codeMessageBean = adapter.fromJson(data);
                                    int code = codeMessageBean.getCode();
                                    if (code == 404 || code == 500) {
                                        loadPage.setVisibility(View.GONE);
                                        emptyView.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    loadPage.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            loadPage.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<CompanyFinanceBean> call, Throwable t) {
                        loadPage.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_detail_finance;
    }
}
