/*
 * Binds a PersonResumeBean to a resume row: the organization name in bold as title, the position
 * plus a year range as content, and the logo or a default company picture. Entry and separation
 * times arrive as strings and are parsed and formatted only when present.
 */
package com.welrorix.alerts.main.detail.person.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.detail.person.PersonResumeBean;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.UiUtil;

public class PersonalExperienceAdapter extends BaseQuickAdapter<PersonResumeBean, BaseViewHolder> {


    public PersonalExperienceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonResumeBean item) {
        if (helper == null || item == null) {
            return;
        }
        UiUtil.setBlodText(helper.getView(R.id.tv_title));
        helper.setText(R.id.tv_title, item.getOrgName());
        String startData = "";
        String stopData = "";
        // Long.parseLong throws NumberFormatException if a non-empty time is not a plain number;
        // an empty time leaves its year empty.
        if (!TextUtils.isEmpty(item.getEntryTime())) {
            startData = CommonUtil.stampToDate(Long.parseLong(item.getEntryTime()), "yyyy");
        }
        if (!TextUtils.isEmpty(item.getSeparationTime())) {
            stopData = CommonUtil.stampToDate(Long.parseLong(item.getSeparationTime()), "yyyy");
        }
        // The range appears only when both years exist: position Manager with years 2015 and 2018
        // gives "Manager / 2015—2018", while a missing separation time shows just "Manager".
        if (TextUtils.isEmpty(startData) || TextUtils.isEmpty(stopData)) {
            helper.setText(R.id.tv_content, item.getPosition());
        } else {
            helper.setText(R.id.tv_content, item.getPosition() + " / " + startData + "—" + stopData);
        }

        if (TextUtils.isEmpty(item.getLogo())) {
            UiUtil.loadImage(helper.getView(R.id.round_image), R.drawable.default_company);
        } else {
            UiUtil.loadImage(helper.getView(R.id.round_image), item.getLogo());
        }
    }

}
