/*
 * Shows a person's detail tab: a name, an intro and a resume list fetched from the server, plus
 * finance-history and education lists filled from fixed local lists. The host activity supplies
 * the person id through instance(), and initView reads it back, sets up three RecyclerViews with
 * their adapters and starts the refresh spinner. loadData requests the person record. A 200 reply
 * fills the views and notifies the host through DataBack.back, and a 400 reply with an encrypted
 * body can make the host show its empty view. A pull-down or a "user_can_look" EventBus message
 * runs loadData again, and the login flag in shared preferences decides whether the resume list or
 * a mask is shown.
 */
package com.welrorix.alerts.main.detail.person.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.crypto.CryptoException;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.AES;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.bean.FinanceHistoryBean;
import com.welrorix.alerts.bean.detail.BaseInfoBean;
import com.welrorix.alerts.bean.detail.person.PersonInfoBean;
import com.welrorix.alerts.bean.detail.person.PersonResumeBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.person.adapter.EducationAdapter;
import com.welrorix.alerts.main.detail.person.adapter.FinanceHistoryAdapter;
import com.welrorix.alerts.main.detail.person.adapter.PersonalExperienceAdapter;
import com.welrorix.alerts.net.CustomJsonRespConverter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.util.UiUtil;
import com.welrorix.alerts.widget.CustomMaskView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stays registered on the default EventBus from onCreate to onDestroy. Its view fields are
 * assigned by PersonalInfoFragment_ViewBinding.
 */
public class PersonalInfoFragment extends BaseFragment{
    @BindView(R.id.rv_personal_experience)
    RecyclerView rvPersonalExperience;
    @BindView(R.id.rv_finance_history)
    RecyclerView rvFinanceHistory;
    @BindView(R.id.rv_education)
    RecyclerView rvEducation;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_intro)
    AlignTextView tvIntro;
    @BindView(R.id.tv_base_info_title)
    TextView tvBaseInfoTitle;
    @BindView(R.id.tv_resume_title)
    TextView tvResumeTitle;
    /**
     * Overlay shown instead of the resume list when the user is not logged in; loadData sets its
     * icon.
     */
    @BindView(R.id.experience_mask_view)
    CustomMaskView experienceMaskView;
    /**
     * Wraps the resume list, and is hidden when a logged-in user gets a null or empty resume.
     */
    @BindView(R.id.personal_experience_layout)
    LinearLayout experienceLayout;

    /**
     * Person id read from the arguments in initView. It stays null if no arguments were set, and
     * is passed as is to getPersonInfo.
     */
    private String id;
    private PersonalExperienceAdapter personalExperienceAdapter;
    private FinanceHistoryAdapter financeHistoryAdapter;
    private EducationAdapter educationAdapter;
    /**
     * Host callback assigned in onAttach. loadData calls it without a null check, so onAttach must
     * have run before any reply arrives.
     */
    private DataBack dataBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context!=null){
            // Because of this cast, the host must be a PersonDetailActivity; any other activity
            // throws ClassCastException here.
            dataBack = (PersonDetailActivity)context;
        }
    }

    /**
     * Stores the id under "id" in the arguments Bundle, which Android keeps across fragment
     * re-creation, unlike a plain field.
     */
    public static PersonalInfoFragment instance(String id){
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy, so the default bus drops this fragment once it is
        // destroyed.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because loadData's callback changes views. Any message other than
     * "user_can_look" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        if("user_can_look".equals(event.getMessage())){
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_personal_info;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            id = bundle.getString("id");
        }
        UiUtil.setBlodText(tvBaseInfoTitle);
        UiUtil.setBlodText(tvResumeTitle);
        // 个人经历
        rvPersonalExperience.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts empty, and loadData fills it only for a logged-in user whose resume is non-empty.
        personalExperienceAdapter = new PersonalExperienceAdapter(R.layout.item_jing_first_ipo);
        rvPersonalExperience.setAdapter(personalExperienceAdapter);
        // 经历历史
        rvFinanceHistory.setLayoutManager(new LinearLayoutManager(mActivity));
        // Finance history is never requested from the server. The constructor and setNewData each
        // receive four identical local entries from initDataTwo.
        financeHistoryAdapter = new FinanceHistoryAdapter(R.layout.item_finance_history,initDataTwo());
        rvFinanceHistory.setAdapter(financeHistoryAdapter);
        financeHistoryAdapter.setNewData(initDataTwo());

        // 教育经历
        rvEducation.setLayoutManager(new LinearLayoutManager(mActivity));
        educationAdapter = new EducationAdapter(R.layout.item_jing_first_ipo);
        rvEducation.setAdapter(educationAdapter);
        // Education likewise shows only the single local entry built by initDataThree.
        educationAdapter.setNewData(initDataThree());

        refreshLayout.setColorSchemeResources(R.color.purple);
        // Posted so the spinner is switched on after the layout pass; the loadData callback
        // switches it off again.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // Rows hold the PersonResumeBean items set in loadData, and tapping one opens the company
        // detail for that item's entity id.
        personalExperienceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonResumeBean bean = (PersonResumeBean)adapter.getData().get(position);
                // A null row is skipped instead of opening a detail with no id.
                if(bean==null)return;
                CompanyDetailActivity.toMySelf(mActivity,bean.getEntityId());
            }
        });
    }

    @Override
    public void loadData() {
        // Asynchronous Retrofit call, whose callbacks Retrofit delivers on the Android main
        // thread, so views can be touched directly. The spinner is cleared on every response and
        // on failure.
        HttpRequest.instance().api().getPersonInfo(id).enqueue(new Callback<PersonInfoBean>() {
            @Override
            public void onResponse(Call<PersonInfoBean> call, Response<PersonInfoBean> response) {
                refreshLayout.setRefreshing(false);
                if(response.code() == 200){
                    // On a 200 reply the host is told the data can be used, and pull-to-refresh is
                    // disabled, so later swipes cannot reload; the user_can_look event still can.
                    dataBack.back(true);
                    refreshLayout.setEnabled(false);
                    PersonInfoBean messageBean = response.body();
                    // setBaseInfo returns early when the base is null, leaving the name and intro
                    // as they were.
                    BaseInfoBean baseInfoBean = messageBean.getBase();
                    setBaseInfo(baseInfoBean);
                    List<PersonResumeBean>  resumeBeans = messageBean.getResume();
                    // Login is read when the reply arrives, so a user who logs in later sees the
                    // resume only after the next load.
                    boolean isLogin = SharedPreUtil.instance().getValue("is_login",false);
                    if(isLogin){
                        experienceMaskView.setVisibility(View.GONE);
                        if(resumeBeans!=null&&resumeBeans.size()!=0){
                            experienceLayout.setVisibility(View.VISIBLE);
                            personalExperienceAdapter.setNewData(resumeBeans);
                        }else{
                            experienceLayout.setVisibility(View.GONE);
                        }
                    }else{
                        // When logged out, only the mask changes; the resume list keeps whatever
                        // it already held.
                        experienceMaskView.setVisibility(View.VISIBLE);
                        experienceMaskView.setIvTag(R.drawable.icon_mask_record);
                    }
                }else if(response.code() == 400){
                    Gson gson = new Gson();
                    TypeAdapter<CodeMessageBean> adapter = gson.getAdapter(CodeMessageBean.class);
                    // A 400 reply with no error body does nothing beyond stopping the spinner.
                    if (response.errorBody() != null) {
                        try {
                            AES aes = SecureUtil.aes(CustomJsonRespConverter.AES_KEY.getBytes());
                            CodeMessageBean codeMessageBean = adapter.fromJson(aes.decryptStrFromBase64(response
                                    .errorBody().string()));
                            if(codeMessageBean.getCode()==404){
                                dataBack.isShowEmptyView(true);
                            }
                        } catch (IOException | CryptoException | JsonParseException e) {
                            // A body that cannot be read, decrypted or parsed is handled like a
                            // 404 and also shows the empty view.
                            e.printStackTrace();
                            dataBack.isShowEmptyView(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PersonInfoBean> call, Throwable t) {
                // A network failure only stops the spinner. No empty view is shown, and
                // pull-to-refresh stays enabled for a retry.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /*设置基本信息*/
    private void setBaseInfo(BaseInfoBean baseInfoBean) {
        // A null base leaves the previous text in place.
        if(baseInfoBean==null)return;
        tvName.setText(baseInfoBean.getName());
        tvIntro.setText(baseInfoBean.getIntro());
    }


    private List<CommonListBean> initDataOne() {
        List<CommonListBean> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            CommonListBean bean = new CommonListBean();
            bean.logo = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1536146302859&di=8e3dfc49dd9388e626b1feb173ad5872&imgtype=0&src=http%3A%2F%2Fwww.soomal.com%2Fimages%2Fdoc%2F20120319%2F00017856.jpg";
            bean.shortName = "小米集团";
            bean.brief = "董事长兼CEO / 2010-至今";
            list.add(bean);
        }

        return list;
    }
    /**
     * Builds four identical entries, each with the same fixed epoch-millisecond time, brief and
     * reward label. Every call returns a new list.
     */
    private List<FinanceHistoryBean> initDataTwo() {
        List<FinanceHistoryBean> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            FinanceHistoryBean bean = new FinanceHistoryBean();
            bean.time = 1536806000000L;
            bean.brief = "2014搜狐时尚盛典年度最有魅力男人";
            bean.reward = "荣誉";
            list.add(bean);
        }

        return list;
    }

    /**
     * The loop runs once, so the list always has exactly one entry.
     */
    private List<CommonListBean> initDataThree() {
        List<CommonListBean> list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            CommonListBean bean = new CommonListBean();
            bean.logo = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1537086502215&di=287bcb24aed1f839eb9fc72efb0774ed&imgtype=0&src=http%3A%2F%2Fimg.sucaifengbao.com%2Fvector%2Flogosjbz%2F31_087_bs.jpg";
            bean.shortName = "清华大学";
            bean.brief = "本科 / 计算机科学 / 1987-1989";
            list.add(bean);
        }

        return list;
    }

    /**
     * Implemented by the host activity. back(true) is sent after a 200. isShowEmptyView(true) is
     * sent when a 400 body carries code 404 or can't be read.
     */
    public interface DataBack{
        void back(boolean canInit);
        void isShowEmptyView(boolean isShow);
    }
}
