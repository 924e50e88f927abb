/*
 * Adapter for a list of CompleteNewsBean rows, each inflated from the layout passed to the
 * constructor.
 */
package com.welrorix.alerts.main.detail.company.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.bean.news.CompleteNewsBean;

/**
 * @类描述:    变化记录适配器
 */

public class ChangeRecordAdapter extends BaseQuickAdapter<CompleteNewsBean, BaseViewHolder> {

    /**
     * layoutResId is the row layout used for every item.
     */
    public ChangeRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompleteNewsBean item) {


    }


}
