/*
 * Writes one string per row into tv_title and sets the text paint's bold flag. A type of 2 bolds
 * only the first row; any other type leaves every row plain.
 */
package com.welrorix.alerts.main.detail.company.adapter;

import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;

/**
 * @类描述:    左侧表格标题适配器
 */
public class TableLeftTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Fixed at construction: 2 for right-hand data cells, 1 for left row titles.
     */
    private int type;

    public TableLeftTitleAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The paint belongs to the row's TextView and stays with it when the view is recycled.
        TextPaint paint = ((TextView) helper.getView(R.id.tv_title)).getPaint();
        helper.setText(R.id.tv_title, item);
        if (type == 2) {    //  第一行加粗
            int layoutPosition = helper.getLayoutPosition();
            if (layoutPosition == 0) {
                paint.setFakeBoldText(true);
            } else {
                // Bold must be cleared explicitly. Otherwise a view recycled from position 0 would
                // stay bold at any later position.
                paint.setFakeBoldText(false);
            }
        } else {
            // Any type other than 2 also clears bold, for the same recycling reason.
            paint.setFakeBoldText(false);
        }

    }
    
}
