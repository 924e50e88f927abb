/*
 * Shows a company's telegraph news feed as a paged list, fetching pages by company id and by a
 * cursor that holds the last item's id. initView reads the company id and wires the adapter, its
 * collect model and the click handlers. loadData then requests the first page. Further pages and
 * full reloads are triggered by EventBus messages, which the fragment receives from onCreate until
 * onDestroy. Each response hides the loading views, sets the empty and short-list views on a
 * refresh, advances the cursor, and hands the page to CommonUtil.setNewsData.
 */
package com.welrorix.alerts.main.detail.company.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.CollectModel;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.CollectRequestBean;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.bean.news.NewsBean;
import com.welrorix.alerts.main.detail.news.NewsDetailActivity;
import com.welrorix.alerts.main.home.adapter.NewsWithLineAdapter;
import com.welrorix.alerts.main.home.view.TelegraphShareActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.Constant;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.CommonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyDetailTelegraphFragment extends BaseFragment {
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.empty_view)
  LinearLayout emptyView;
  @BindView(R.id.white_page)
  TextView whitePage;
  @BindView(R.id.load_more_loading_view)
  LinearLayout loadMoreView;
  @BindView(R.id.ll_load_page)
  LinearLayout loadPage;
  @BindView(R.id.root_view)
  FrameLayout rootView;
  @BindView(R.id.loading_progress)
  ProgressBar loadProgress;
  @BindView(R.id.loading_text)
  TextView loadText;

  /**
   * Company id read from the arguments in initView; it stays null if no arguments were set.
   */
  private String id;
  private CollectModel collectModel;
  private NewsWithLineAdapter adapter;
  private int pageSize = Constant.PAGE_SIZE;//每页显示多少条数据
  /**
   * Cursor for the next page: the id of the last item of the most recent non-empty page, and null
   * until such a page arrives.
   */
  private String lastId;
  private boolean isCanLoadMore = true;

  /**
   * The company id travels in the arguments under the key id, which initView reads back.
   */
  public static CompanyDetailTelegraphFragment instance(String id) {
    CompanyDetailTelegraphFragment fragment = new CompanyDetailTelegraphFragment();
    Bundle bundle = new Bundle();
    bundle.putString("id", id);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_company_detail_telegraph;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered for the fragment's whole lifetime, not just while its view exists, and paired
    // with the unregister in onDestroy.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void initView() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      id = bundle.getString("id");
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    adapter = new NewsWithLineAdapter(R.layout.item_telegraph_list, false);
    recyclerView.setAdapter(adapter);
    // The adapter has to exist before the collect model and the two listener setups, because all
    // of them hold or attach to it.
    collectModel = new CollectModel(adapter);
    setChildViewClick();
    setItemClick();
  }

  private void setItemClick() {
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are cast to CompleteNewsBean. A null row is ignored; otherwise the detail screen
        // opens with the row's metadata id.
        CompleteNewsBean completeNewsBean = (CompleteNewsBean) adapter.getData().get(position);
        if (completeNewsBean == null) {
          return;
        }
        NewsDetailActivity.toMySelf(mActivity, completeNewsBean.getMetadata().getMetadataId(), 3);
      }
    });
  }

  @Override
  public void loadData() {
    // A null cursor asks for the first page, and isRefresh set to true lets the response reset the
    // empty and short-list views.
    requestData(null, id, true);
  }

  /**
   * Runs on the main thread because it changes view visibility and starts requests whose callbacks
   * touch views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEvent messageEvent) {
    if (messageEvent.getMessage().equals("company_telegraph_load_more")) {
      if (isCanLoadMore) {
        loadMoreView.setVisibility(View.VISIBLE);
        // The load-more footer is shown first. The page after lastId is then requested 500 ms
        // later through a Handler on the main thread's looper.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            requestData(lastId, id, false);
          }
        }, 500);
      }
    } else if ("update_company_dian_bao".equals(messageEvent.getMessage())) {
      loadData();
    }
  }

  /**
   * These parameters shadow the fields of the same names, so the cursor update below has to name
   * the field through CompanyDetailTelegraphFragment.this.
   */
  private void requestData(String lastId, String id, final boolean isRefresh) {
    Call<BaseResponse<CompleteNewsBean>> call = HttpRequest.instance().api().getDetailTelegraphList(lastId, id, "COMPANY", pageSize);
    call.enqueue(new Callback<BaseResponse<CompleteNewsBean>>() {
      @Override
      public void onResponse(Call<BaseResponse<CompleteNewsBean>> call, Response<BaseResponse<CompleteNewsBean>> response) {
        // Hidden on any HTTP response, as is the load-more row. Only code 200 goes on to touch the
        // list.
        loadPage.setVisibility(View.GONE);
        loadMoreView.setVisibility(View.GONE);
        if (response.code() == 200) {
          BaseResponse<CompleteNewsBean> data = response.body();
          if (data == null) {
            return;
          }
          List<CompleteNewsBean> newsList = data.getItems();
          if (isRefresh) {
            // On a refresh, an empty or missing page shows the empty view and returns before the
            // adapter or the cursor is touched.
            if (newsList == null || newsList.size() == 0) {
              emptyView.setVisibility(View.VISIBLE);
              return;
            } else {
              emptyView.setVisibility(View.GONE);
            }
            // Three or fewer items on a refreshed page show the whitePage view; for example, 3
            // items show it and 4 items hide it.
            if (newsList.size() <= 3) {
              whitePage.setVisibility(View.VISIBLE);
            } else {
              whitePage.setVisibility(View.GONE);
            }
          }
          // This check is needed because a load-more page may be null or empty; in that case the
          // cursor keeps its previous value.
          if (newsList != null && newsList.size() > 0) {
            CompanyDetailTelegraphFragment.this.lastId = newsList.get(newsList.size() - 1).getId();
          }
          CommonUtil.setNewsData(adapter, isRefresh, newsList, pageSize);
        }
      }

      @Override
      public void onFailure(Call<BaseResponse<CompleteNewsBean>> call, Throwable t) {
        loadPage.setVisibility(View.GONE);
        loadMoreView.setVisibility(View.GONE);
        // A failed first load leaves no rows and shows the empty view, while a failed load-more
        // keeps the rows already on screen.
        if (adapter.getData().isEmpty()) {
          emptyView.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  private void setChildViewClick() {
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // View.findViewById returns the view itself when its id matches, so this is the tapped
        // icon when iv_collect is clicked; it is only used in that case.
        ImageView collectView = view.findViewById(R.id.iv_collect);
        CompleteNewsBean completeNewsBean = (CompleteNewsBean) adapter.getData().get(position);
        if (completeNewsBean == null) {
          return;
        }
        NewsBean metadata = completeNewsBean.getMetadata();
        if (metadata == null) {
          return;
        }
        switch (view.getId()) {
        case R.id.iv_collect:
          String whichListType = "FEED_COMPANY";
          CollectRequestBean requestBean = new CollectRequestBean(whichListType, completeNewsBean.getId(), metadata.getMetadataId());
          // The request carries the list type, the row's id and its metadata id. A hasCollect of
          // exactly 1 picks cancel, and any other value picks add.
          if (completeNewsBean.getHasCollect() == 1) {
            //已收藏，点击取消收藏
            collectModel.cancelCollect(mActivity, requestBean, completeNewsBean, collectView);
          } else {
            collectModel.addCollect(mActivity, requestBean, completeNewsBean, collectView);
          }
          break;
        case R.id.iv_share:
          TelegraphShareActivity.toMySelf(mActivity, metadata.getCreatedAt(), metadata.getTitle(), metadata.getContext(), metadata.getMetadataId());
          break;
        case R.id.tv_content:
          // Flips the row's expanded flag and redraws the whole list so that the content text
          // shows in its new state.
          completeNewsBean.setShow(!completeNewsBean.isShow());
          adapter.notifyDataSetChanged();
          break;
        }
      }
    });
  }
}
