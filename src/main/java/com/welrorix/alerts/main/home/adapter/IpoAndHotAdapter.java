/*
 * Binds logo, bold name and brief for a company row. The isIpo flag chosen at construction decides
 * whether the right-hand text shows the item's count or stays blank.
 */
package com.welrorix.alerts.main.home.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.util.UiUtil;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 即将上市/热门列表适配器
 */
public class IpoAndHotAdapter extends BaseQuickAdapter<CommonListBean, BaseViewHolder> {

    private boolean isIpo;

    public IpoAndHotAdapter(int layoutResId,boolean isIpo) {
        super(layoutResId);
        this.isIpo = isIpo;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonListBean item) {

        if (helper == null || item == null) {
            return;
        }
        RoundedImageView imageView = helper.getView(R.id.round_image);
        // An empty logo URL falls back to the default company drawable.
        if(TextUtils.isEmpty(item.logo)){
            UiUtil.loadImage(imageView,R.drawable.default_company);
        }else {
            UiUtil.loadImage(imageView,item.logo);
        }

        TextView title = helper.getView(R.id.tv_title);
        title.getPaint().setFakeBoldText(true);
        helper.setText(R.id.tv_title,item.shortName);
        helper.setText(R.id.tv_content,item.brief);
        // IPO lists clear the right text instead of leaving it unset, so a recycled row never
        // shows a stale count.
        if(isIpo){
            helper.setText(R.id.tv_right_text,"");
        }else {
            helper.setText(R.id.tv_right_text,String.valueOf(item.num));
        }

    }
}
