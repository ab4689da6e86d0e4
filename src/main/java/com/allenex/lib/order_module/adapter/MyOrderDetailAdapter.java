/*
 * Binds each subject of an order's detail to a row showing the subject name and its price after a
 * full-width yen sign, formatted to two decimals, so a price of 80.5 shows as ￥80.50.
 */
package com.allenex.lib.order_module.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.bean.OrderDetailBean;

import java.util.List;

public class MyOrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean.SubjectListsBean, BaseViewHolder> {
    public MyOrderDetailAdapter(int layoutResId, @Nullable List<OrderDetailBean.SubjectListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.SubjectListsBean item) {
        // Name and price are set in one chain, and the price text is rebuilt on every bind.
        helper.setText(R.id.app_tv_examSubject_OrderDetailList, item.getName())
                .setText(R.id.app_tv_examSubjectPrice_OrderDetailList, "￥" + String.format("%.2f", item.getPrice()));
    }
}
