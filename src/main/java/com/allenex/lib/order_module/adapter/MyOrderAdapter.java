/*
 * Lists a user's orders. Each row gets its order number, creation time, a two-decimal price, an
 * exam title derived from the level code, and a status label whose colour and action buttons
 * depend on the order status. Tapping the row opens OrderDetailActivity for that order. The pay,
 * cancel and invoice buttons forward to an OnClickButtonListener supplied by the caller. All click
 * listeners are set again on each bind, so they act on the item currently shown in that row.
 */
package com.allenex.lib.order_module.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.order_module.OrderDetailActivity;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.bean.MyOrderBean;
import com.allenex.lib.order_module.utils.Utils;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean.OrderByIdBean, BaseViewHolder> {

    private int status;

    /**
     * The caller's callback for the three row buttons. When it is null, those buttons do nothing.
     */
    private OnClickButtonListener onClickButtonListener;

    public MyOrderAdapter(int layoutResId, @Nullable List<MyOrderBean.OrderByIdBean> data, int status, OnClickButtonListener onClickButtonListener) {
        super(layoutResId, data);
        this.onClickButtonListener = onClickButtonListener;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.OrderByIdBean item) {
        helper.setText(R.id.app_tv_orderNumber_MyOrderList, item.getOrderNumber())
                .setText(R.id.app_tv_orderTime_MyOrderList, Utils.formatDateOfSubmit(item.getCreateTime()));
        // The price is formatted to two decimals, so 120.5 shows as 120.50.
        helper.setText(R.id.app_tv_orderPrice_MyOrderList, String.format("%.2f", item.getOrderPrice()) + "");

        // Each branch checks for an empty code first, so a null or empty level code sets no title.
        // Codes other than 1 to 3 also leave the title as it was on a recycled row.
        if (!TextUtils.isEmpty(item.getBkjb()) && item.getBkjb().equals("1")) {
            helper.setText(R.id.app_tv_orderType_MyOrderList, "初级会计技术资格考试");
        } else if (!TextUtils.isEmpty(item.getBkjb()) && item.getBkjb().equals("2")) {
            helper.setText(R.id.app_tv_orderType_MyOrderList, "中级会计技术资格考试");
        } else if (!TextUtils.isEmpty(item.getBkjb()) && item.getBkjb().equals("3")) {
            helper.setText(R.id.app_tv_orderType_MyOrderList, "高级会计技术资格考试");
        }

        // Status 1 (awaiting payment) gets a blue label and shows the pay and cancel buttons.
        // Statuses 2, 3 and 4 (paid, cancelled, refunded) get a grey label and hide every button.
        // The invoice button is hidden in all four cases. Each case sets all three visibilities so
        // a recycled row does not keep another order's buttons; any other status changes none of
        // them.
        switch (item.getOrderStatus()) {
            case 1:
                helper.setText(R.id.app_tv_orderState_MyOrderList, "待付款");
                helper.setTextColor(R.id.app_tv_orderState_MyOrderList, BaseApplication.getContext().getResources().getColor(R.color.cBlue));
                helper.getView(R.id.app_tv_payOrder_MyOrderList).setVisibility(View.VISIBLE);
                helper.getView(R.id.app_tv_cancleOrder_MyOrderList).setVisibility(View.VISIBLE);
                helper.getView(R.id.app_tv_applyInvoice_MyOrderList).setVisibility(View.GONE);
                break;
            case 2:
                helper.setText(R.id.app_tv_orderState_MyOrderList, "已付款");
                helper.setTextColor(R.id.app_tv_orderState_MyOrderList, BaseApplication.getContext().getResources().getColor(R.color.c777));
                helper.getView(R.id.app_tv_payOrder_MyOrderList).setVisibility(View.GONE);
                helper.getView(R.id.app_tv_cancleOrder_MyOrderList).setVisibility(View.GONE);
                helper.getView(R.id.app_tv_applyInvoice_MyOrderList).setVisibility(View.GONE);
                break;
            case 3:
                helper.setText(R.id.app_tv_orderState_MyOrderList, "已取消");
                helper.setTextColor(R.id.app_tv_orderState_MyOrderList, BaseApplication.getContext().getResources().getColor(R.color.c777));
                helper.getView(R.id.app_tv_payOrder_MyOrderList).setVisibility(View.GONE);
                helper.getView(R.id.app_tv_cancleOrder_MyOrderList).setVisibility(View.GONE);
                helper.getView(R.id.app_tv_applyInvoice_MyOrderList).setVisibility(View.GONE);
                break;
            case 4:
                helper.setText(R.id.app_tv_orderState_MyOrderList, "已退款");
                helper.setTextColor(R.id.app_tv_orderState_MyOrderList, BaseApplication.getContext().getResources().getColor(R.color.c777));
                helper.getView(R.id.app_tv_payOrder_MyOrderList).setVisibility(View.GONE);
                helper.getView(R.id.app_tv_cancleOrder_MyOrderList).setVisibility(View.GONE);
                helper.getView(R.id.app_tv_applyInvoice_MyOrderList).setVisibility(View.GONE);
                break;
        }

        // The row click starts the detail screen from the application context. Android requires
        // FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity context.
        ButtonUtils.setClickListener(helper.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseApplication.getContext(), OrderDetailActivity.class);
                // The detail screen receives only the order number, under the key orderNumber.
                intent.putExtra("orderNumber", item.getOrderNumber());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getContext().startActivity(intent);
            }
        });
        ButtonUtils.setClickListener(helper.getView(R.id.app_tv_payOrder_MyOrderList), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickButtonListener != null) {
                    // Pay passes the level code, while cancel and invoice pass the order number.
                    onClickButtonListener.onClickPayListener(item.getBkjb());
                }
            }
        });
        ButtonUtils.setClickListener(helper.getView(R.id.app_tv_cancleOrder_MyOrderList), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickButtonListener != null) {
                    onClickButtonListener.onClickCancelListener(item.getOrderNumber());
                }
            }
        });
        ButtonUtils.setClickListener(helper.getView(R.id.app_tv_applyInvoice_MyOrderList), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickButtonListener != null) {
                    onClickButtonListener.onClickApplyListener(item.getOrderNumber());
                }
            }
        });
    }

    /**
     * Implemented by the host screen to act on the row buttons. Pay receives the order's level
     * code, and cancel and apply receive its order number.
     */
    public interface OnClickButtonListener {
        void onClickPayListener(String type);

        void onClickCancelListener(String orderNumber);

        void onClickApplyListener(String orderNumber);
    }
}
