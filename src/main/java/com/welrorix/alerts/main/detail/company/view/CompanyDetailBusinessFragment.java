/*
 * Shows a company's business registration details (base facts, a list of main members and a change
 * record) inside a fragment whose company ID arrives through its arguments. instance stores the ID
 * in a Bundle, and initView reads it back and wires three RecyclerViews to their adapters.
 * loadData then fires one asynchronous request; its callback fills the text fields and member
 * list, or on a 400 reply decodes the error body and may show the empty view. The loading panel is
 * hidden at the start of both onResponse and onFailure. The member list starts capped at five
 * rows, with a label that toggles between the first five and the full list.
 */
package com.welrorix.alerts.main.detail.company.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.AES;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.detail.BaseInfoBean;
import com.welrorix.alerts.bean.detail.company.CompanyBusinessBean;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.main.detail.company.adapter.ChangeRecordAdapter;
import com.welrorix.alerts.main.detail.company.adapter.MainShareHoldersAdapter;
import com.welrorix.alerts.net.CustomJsonRespConverter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.UiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyDetailBusinessFragment extends BaseFragment {
    @BindView(R.id.rv_main_shareholder)
    RecyclerView rvMainShareholders;
    @BindView(R.id.rv_main_members)
    RecyclerView rvMainMembers;
    @BindView(R.id.rv_change_record)
    RecyclerView rvChangeRecord;
    @BindView(R.id.company_name)
    TextView tvName;
    @BindView(R.id.company_legal_person)
    TextView tvLegalPerson;
    @BindView(R.id.registered_capital)
    TextView tvRegisteredCapital;
    @BindView(R.id.registered_time)
    TextView tvRegisteredTime;
    @BindView(R.id.company_kind)
    TextView tvCompanyKind;
    @BindView(R.id.company_register_num)
    TextView tvRegisterNum;
    @BindView(R.id.company_credit_num)
    TextView tvCreditNum;
    @BindView(R.id.company_status)
    TextView tvCompanyStatus;
    @BindView(R.id.company_operating_time)
    TextView tvOperateTime;
    @BindView(R.id.company_issued_time)
    TextView tvIssuedTime;
    @BindView(R.id.company_register_address)
    TextView tvRegisterAddress;
    @BindView(R.id.company_belong_org)
    TextView tvBelongOrg;
    @BindView(R.id.tv_base_info_title)
    TextView tvBaseInfoTitle;
    @BindView(R.id.tv_member_title)
    TextView tvMemberTitle;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.ll_load_page)
    LinearLayout loadPage;
    @BindView(R.id.tv_check_all_competitor)
    TextView tvCheckAllMembers;
    /**
     * Both lists use the same adapter class and differ only in the row layout passed in.
     */
    private MainShareHoldersAdapter mainShareHoldersAdapter;
    private MainShareHoldersAdapter mainMemberAdapter;
    private ChangeRecordAdapter changeRecordAdapter;
    /**
     * False while the member list shows only its first five rows; each tap on the see-all label
     * flips it.
     */
    private boolean memberIsAll;
    /**
     * Company ID read from the arguments in initView and passed to getCompanyBusiness. It stays
     * null if the fragment was created without arguments.
     */
    private String id;
    /**
     * Date pattern passed to CommonUtil.getCustomTime for the three registration dates. It gives
     * year, month and day, each followed by its Chinese unit character.
     */
    private String timeFormat = "yyyy年MM月dd日";

    /**
     * Creates the fragment with the ID stored under the key "id" in the arguments Bundle, which
     * initView reads back. Arguments survive the framework recreating the fragment, unlike
     * constructor parameters.
     */
    public static CompanyDetailBusinessFragment instance(String id) {
        CompanyDetailBusinessFragment fragment = new CompanyDetailBusinessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_detail_business;
    }

    @Override
    public void initView() {
        // Arguments may be absent, in which case id keeps its previous value, null for a new
        // fragment.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        UiUtil.setBlodText(tvCheckAllMembers);
        UiUtil.setBlodText(tvBaseInfoTitle);
        UiUtil.setBlodText(tvMemberTitle);
        // Each list gets a vertical LinearLayoutManager built from the host activity before its
        // adapter is set.
        rvMainShareholders.setLayoutManager(new LinearLayoutManager(mActivity));
        mainShareHoldersAdapter = new MainShareHoldersAdapter(R.layout.item_jing_first_ipo);
        rvMainShareholders.setAdapter(mainShareHoldersAdapter);
        rvMainMembers.setLayoutManager(new LinearLayoutManager(mActivity));
        mainMemberAdapter = new MainShareHoldersAdapter(R.layout.item_main_members);
        rvMainMembers.setAdapter(mainMemberAdapter);
        rvChangeRecord.setLayoutManager(new LinearLayoutManager(mActivity));
        changeRecordAdapter = new ChangeRecordAdapter(R.layout.item_change_record);
        rvChangeRecord.setAdapter(changeRecordAdapter);
        // The change record is filled with five blank CompleteNewsBean items from initDataOne, not
        // with data from the request.
        changeRecordAdapter.setNewData(initDataOne());
        mainMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    @Override
    public void loadData() {
        requestData();
    }


    /**
     * Enqueues the business request with Retrofit, so the callbacks below run later on the main
     * thread and update views directly. Only HTTP 200 and 400 get further handling; any other
     * status just hides the loading panel.
     */
    private void requestData() {
        HttpRequest.instance().api().getCompanyBusiness(id).enqueue(new Callback<CompanyBusinessBean>() {
            @Override
            public void onResponse(Call<CompanyBusinessBean> call, Response<CompanyBusinessBean> response) {
                loadPage.setVisibility(View.GONE);
                if (response.code() == 200) {
                    CompanyBusinessBean resData = response.body();
                    // setBaseInfo returns early on a null base info, leaving the text fields
                    // unchanged.
                    BaseInfoBean baseInfoBean = resData.getBaseInfo();
                    setBaseInfo(baseInfoBean);
                    // A null employee list leaves the member adapter and the see-all label as they
                    // were.
                    List mainMembersList = resData.getEmployees();
                    if (mainMembersList != null) {
                        // With 3 members, all three show and the label is hidden. With 8 members,
                        // rows 0 to 4 show and the label appears.
                        if (mainMembersList.size() <= 5) {
                            tvCheckAllMembers.setVisibility(View.GONE);
                            mainMemberAdapter.setNewData(mainMembersList);
                        } else {
                            // subList(0, 5) is a view of indices 0 through 4 (the end index is
                            // exclusive), backed by the original list.
                            mainMemberAdapter.setNewData(mainMembersList.subList(0, 5));
                            tvCheckAllMembers.setVisibility(View.VISIBLE);
                            tvCheckAllMembers.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With 8 members, the first tap shows all 8 and sets the
                                    // collapse text. The second tap goes back to 5 rows and the
                                    // see-all text.
                                    if (memberIsAll) {
                                        mainMemberAdapter.setNewData(mainMembersList.subList(0, 5));
                                        tvCheckAllMembers.setText("查看全部");
                                    } else {
                                        mainMemberAdapter.setNewData(mainMembersList);
                                        tvCheckAllMembers.setText("收起");
                                    }
                                    memberIsAll = !memberIsAll;
                                }
                            });
                        }
                    }

                } else if (response.code() == 400) {
                    // A 400 response carries its reason in errorBody() rather than body(), so the
                    // error body is decoded separately into a CodeMessageBean.
                    Gson gson = new Gson();
                    TypeAdapter<CodeMessageBean> adapter = gson.getAdapter(CodeMessageBean.class);
                    ResponseBody body = response.errorBody();
                    if (body != null) {
                        try {
                            // error bodies arrive AES-encrypted and Base64-encoded
                            AES aes = SecureUtil.aes(CustomJsonRespConverter.AES_KEY.getBytes());
                            // string() reads the whole body and can be consumed only once. An
                            // IOException here lands in the catch below.
                            String base64Str = body.string();
                            String jsonStr = aes.decryptStrFromBase64(base64Str);
                            CodeMessageBean codeMessageBean = adapter.fromJson(jsonStr);
                            // Only an inner code of 404 changes the screen, by showing the empty
                            // view; any other code leaves it as it is.
                            if (codeMessageBean.getCode() == 404) {
                                emptyView.setVisibility(View.VISIBLE);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CompanyBusinessBean> call, Throwable t) {
                // Network or conversion failures only hide the loading panel; no error or empty
                // view is shown.
                loadPage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Copies the base facts into the text views. The start date, term start and check date go
     * through CommonUtil.getCustomTime with timeFormat; the other values are shown as returned.
     */
    private void setBaseInfo(BaseInfoBean baseInfoBean) {
        if (baseInfoBean == null) {
            return;
        }
        tvName.setText(baseInfoBean.getName());
        tvLegalPerson.setText(baseInfoBean.getOper_name());
        tvRegisteredCapital.setText(baseInfoBean.getRegist_capi());
        tvRegisteredTime.setText(CommonUtil.getCustomTime(baseInfoBean.getStart_date(), timeFormat));
        tvCompanyKind.setText(baseInfoBean.getEcon_kind());
        tvRegisterNum.setText(baseInfoBean.getReg_no());
        tvCreditNum.setText(baseInfoBean.getCredit_no());
        tvCompanyStatus.setText(baseInfoBean.getStatus());
        tvOperateTime.setText(CommonUtil.getCustomTime(baseInfoBean.getTerm_start(), timeFormat));
        tvIssuedTime.setText(CommonUtil.getCustomTime(baseInfoBean.getCheck_date(), timeFormat));
        tvRegisterAddress.setText(baseInfoBean.getAddress());
        tvBelongOrg.setText(baseInfoBean.getBelong_org());
    }


    /**
     * Builds five blank items so the change-record list has five rows to show.
     */
    private List<CompleteNewsBean> initDataOne() {
        List<CompleteNewsBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CompleteNewsBean completeNewsBean = new CompleteNewsBean();
            list.add(completeNewsBean);
        }
        return list;
    }


    /**
     * Reached through the binder's debouncing listener when the legal person text is tapped. The
     * switch uses the clicked view's ID to pick the branch.
     */
    @OnClick(R.id.company_legal_person)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_legal_person:

                break;
        }
    }
}
