/*
 * Shows hotline entries in two row kinds: type 0 renders a header holding only a name, and type 1
 * renders a department row with name, address and phone. BaseMultiItemQuickAdapter picks the
 * layout registered by addItemType for each item's type, and convert fills the views that layout
 * contains.
 */
package com.allenex.lib.order_module.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.bean.HotlineItemBean;

import java.util.List;

public class HotlineAdapter extends BaseMultiItemQuickAdapter<HotlineItemBean, BaseViewHolder> {
    List<HotlineItemBean> data;

    public HotlineAdapter(@Nullable List<HotlineItemBean> data) {
        super(data);
        // 0: header row, 1: department row
        addItemType(0, R.layout.app_adapter_departmentphonelisthead);
        addItemType(1, R.layout.app_adapter_departmentphonelist);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotlineItemBean item) {
        // The view type here is one of those registered in the constructor. A type other than 0 or
        // 1 matches no case, so nothing is set.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.app_tv_departLocation_DepartmentPhoneListHead, item.getName());
                break;
            case 1:
                helper.setText(R.id.app_tv_departmentName_DepartmentPhoneList, item.getName())
                        .setText(R.id.app_tv_departmentAddress_DepartmentPhoneList, item.getAddress())
                        .setText(R.id.app_tv_departmentPhone_DepartmentPhoneList, item.getPhone());
                break;
        }
    }

}
