/*
 * Lists the companies related to a person, fetched from the server with the id given to
 * instance(). initView reads the id and the login flag, sets up the mask overlay, gives the list a
 * gray footer and connects pull-to-refresh to loadData. A 200 reply fills the adapter or shows an
 * empty view, while other replies only stop the spinner. A "user_can_look" EventBus message
 * reloads the list and reads the login flag again to hide or show the mask.
 */
package com.welrorix.alerts.main.detail.person.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.detail.person.PersonResumeBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.person.adapter.RelatedCompanyAdapter;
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

public class RelatedCompanyFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.load_page)
    LinearLayout loadPage;
    @BindView(R.id.mask_view)
    CustomMaskView maskView;

    private RelatedCompanyAdapter adapter;
    private String id;
    /**
     * Cached login flag from shared preferences, refreshed in initView and on user_can_look.
     */
    private boolean isLogin;

    public static RelatedCompanyFragment instance(String id){
        RelatedCompanyFragment fragment = new RelatedCompanyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // loadData is asynchronous, so the mask update below happens before the reply arrives.
        if("user_can_look".equals(event.getMessage())){
            loadData();
            isLogin = SharedPreUtil.instance().getValue("is_login",false);
            isShowMaskView(isLogin);
        }
    }

    /**
     * Toggles only visibility: the mask covers the list for logged-out users, and its icon and
     * background are set once in initView.
     */
    private void isShowMaskView(boolean login) {
        if(login){
            maskView.setVisibility(View.GONE);
        }else{
            maskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_related_company;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            id = bundle.getString("id");
        }
        isLogin = SharedPreUtil.instance().getValue("is_login",false);
        // 默认公司的蒙层
        maskView.setIvTag(R.drawable.icon_mask_company);
        maskView.setBackImg(R.drawable.img_mask_company_big);
        isShowMaskView(isLogin);
        // Inflated with a null parent, so the root layout params from the XML are not applied. It
        // is added once as the adapter's footer.
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_bottom_gray,null);
        refreshLayout.setColorSchemeResources(R.color.purple);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new RelatedCompanyAdapter(R.layout.item_jing_first_ipo);
        recyclerView.setAdapter(adapter);
        adapter.addFooterView(footerView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Tapping a row opens the company detail for that PersonResumeBean's entity id; a null row
        // is skipped.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonResumeBean bean = (PersonResumeBean)adapter.getData().get(position);
                if(bean==null)return;
                CompanyDetailActivity.toMySelf(mActivity,bean.getEntityId());
            }
        });
    }

    @Override
    public void loadData() {
        HttpRequest.instance().api().getPersonRelatedCompany(id).enqueue(new Callback<BaseResponse<PersonResumeBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<PersonResumeBean>> call, Response<BaseResponse<PersonResumeBean>> response) {
                refreshLayout.setRefreshing(false);
                // On a 200 reply the loading page is hidden and pull-to-refresh is disabled, so
                // later loads come only from the user_can_look event.
                if(response.code() == 200){
                    loadPage.setVisibility(View.GONE);
                    refreshLayout.setEnabled(false);
                    BaseResponse<PersonResumeBean > messageBean = response.body();
                    List<PersonResumeBean> list = messageBean.getItems();
                    // Null or empty items show the empty view and return early, leaving the
                    // adapter's earlier data in place.
                    if(list==null||list.size()==0){
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    emptyView.setVisibility(View.GONE);
                    adapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<PersonResumeBean>> call, Throwable t) {
                // On failure only the spinner stops; the loading page stays visible, and
                // pull-to-refresh remains enabled.
                refreshLayout.setRefreshing(false);
            }
        });
    }
}
