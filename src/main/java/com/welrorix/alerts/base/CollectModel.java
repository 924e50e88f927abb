/*
 * Sends add-collect and cancel-collect requests for one news item and, when the HTTP reply is 200,
 * writes the new hasCollect value into the item, swaps its icon and plays the bound animation.
 * Both public methods enqueue their call through HttpRequest and pass one shared callback class
 * the flag value and drawable to apply, so the two paths differ only in endpoint, flag and icon.
 * The work is asynchronous: the methods return before any reply arrives.
 */
package com.welrorix.alerts.base;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.CollectRequestBean;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.net.HttpRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 列表页的收藏与取消收藏：请求成功后更新 hasCollect 与图标，并播放 bound 动画
 */
public class CollectModel {

    private BaseQuickAdapter<CompleteNewsBean, BaseViewHolder> adapter;

    public CollectModel(BaseQuickAdapter<CompleteNewsBean, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    /**
     * On success hasCollect becomes 1 and the pressed icon is shown; enqueue returns at once and
     * the change comes later in the callback.
     */
    public void addCollect(Context context, CollectRequestBean requestBean, CompleteNewsBean bean, ImageView iv) {
        HttpRequest.instance().api().addCollect(requestBean).enqueue(new CollectCallback(context, bean, iv, 1, R.drawable.icon_collect_press));
    }

    /**
     * On success hasCollect becomes 2 and the normal icon comes back.
     */
    public void cancelCollect(Context context, CollectRequestBean requestBean, CompleteNewsBean bean, ImageView iv) {
        HttpRequest.instance().api().cancelCollect(requestBean).enqueue(new CollectCallback(context, bean, iv, 2, R.drawable.icon_collect_normal));
    }

    /**
     * Static, so it holds no reference to the CollectModel, only to the context, bean and view it
     * was given, until the call ends.
     */
    private static class CollectCallback implements Callback<CodeMessageBean> {
        private final Context context;
        private final CompleteNewsBean bean;
        private final ImageView iv;
        private final int hasCollect;
        private final int drawable;

        CollectCallback(Context context, CompleteNewsBean bean, ImageView iv, int hasCollect, int drawable) {
            this.context = context;
            this.bean = bean;
            this.iv = iv;
            this.hasCollect = hasCollect;
            this.drawable = drawable;
        }

        @Override
        public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
            // Success is judged by the HTTP status alone, not by the code field in the
            // CodeMessageBean body; a 201 or 400 reply leaves bean and icon as they were.
            if (response.code() == 200) {
                bean.setHasCollect(hasCollect);
                iv.setImageResource(drawable);
                iv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bound));
            }
        }

        /**
         * A failed call changes nothing, so the item keeps its old flag and icon.
         */
        @Override
        public void onFailure(Call<CodeMessageBean> call, Throwable t) {
        }
    }
}
