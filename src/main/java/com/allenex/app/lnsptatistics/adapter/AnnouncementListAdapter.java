/*
 * Shows each parsed announcement as one row by writing the title from its nested PROPERTIES data
 * into the row's title view; the caller picks the row layout.
 */
package com.allenex.app.lnsptatistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.AnnouncementDocXmlBean;

import java.util.List;

/**
 * 公告列表适配器
 */
public class AnnouncementListAdapter extends BaseQuickAdapter<AnnouncementDocXmlBean, BaseViewHolder> {
    public AnnouncementListAdapter(int layoutResId, @Nullable List<AnnouncementDocXmlBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnouncementDocXmlBean item) {
        // Reads through getItemXmlBean, so an entry built without its PROPERTIES object fails here
        // with a NullPointerException.
        helper.setText(R.id.app_title_AnnouncementListAdapter, item.getItemXmlBean().getTitle());
    }
}
