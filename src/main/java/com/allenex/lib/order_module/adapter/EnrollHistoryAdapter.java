/*
 * Binds each enrollment-history record to one list row, writing the year, exam level, candidate
 * name, ID number, exam location, subject, order number, price, finish time and status as labelled
 * text. BaseQuickAdapter calls convert each time a row is bound, so every view is set again on
 * every bind. The numeric level code is turned into a level label before the remaining fields are
 * written in one chained call.
 */
package com.allenex.lib.order_module.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.bean.EnrollHistoryBean;
import com.allenex.lib.order_module.utils.Utils;

import java.util.List;

public class EnrollHistoryAdapter extends BaseQuickAdapter<EnrollHistoryBean.InformationBean, BaseViewHolder> {

    public EnrollHistoryAdapter(int layoutResId, @Nullable List<EnrollHistoryBean.InformationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnrollHistoryBean.InformationBean item) {
        // The bold typeface is applied on every bind, so each row's status text is bold whichever
        // item used the view before.
        BaseTextView tv_status = helper.getView(R.id.order_tv_status_historyadapter);
        tv_status.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        helper.setText(R.id.order_tv_year_historyadapter, "报考年度：" + item.getYear());
        // A level code of "1" gives the junior label and "2" gives the intermediate label. Any
        // other value, including an unknown code, falls to the senior label. A null code throws,
        // because equals is called on it.
        if (item.getBkjb().equals("1")) {
            helper.setText(R.id.order_tv_level_historyadapter, "报考级别：初级");
        } else if (item.getBkjb().equals("2")) {
            helper.setText(R.id.order_tv_level_historyadapter, "报考级别：中级");
        } else {
            helper.setText(R.id.order_tv_level_historyadapter, "报考级别：高级");
        }
        helper.setText(R.id.order_tv_name_historyadapter, "考生姓名：" + item.getName())
                .setText(R.id.order_tv_id_historyadapter, "身份证号：" + item.getCredentialsno())
                .setText(R.id.order_tv_address_historyadapter, "考试所在地：" + item.getBmddhName())
                .setText(R.id.order_tv_subject_historyadapter, "报考科目：" + item.getBkkmname())
                .setText(R.id.order_tv_ordernumber_historyadapter, "订单号：" + item.getOrderNumber())
                .setText(R.id.order_tv_price_historyadapter, "付款金额：¥" + item.getOrderPrice())
                .setText(R.id.order_tv_time_historyadapter, "订单完成时间：" + Utils.formatDateOfSubmit(item.getFinishTime()))
                .setText(R.id.order_tv_status_historyadapter, item.getStatusName());
    }
}
