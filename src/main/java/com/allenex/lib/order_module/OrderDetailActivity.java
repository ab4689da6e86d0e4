/*
 * Shows one order's details, identified by the "orderNumber" intent extra. initData sends that
 * number and the stored ID number to the presenter, and getDataSuccess fills the text fields and
 * subject list from the returned bean. The exam level text is chosen from the values "1" to "3".
 * The order status, from 1 (unpaid) to 4 (refunded), picks the status label, its colour and which
 * time rows are filled. The confirm button only closes the screen.
 */
package com.allenex.lib.order_module;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.adapter.MyOrderDetailAdapter;
import com.allenex.lib.order_module.bean.OrderDetailBean;
import com.allenex.lib.order_module.http.MyOrderApiService;
import com.allenex.lib.order_module.utils.Utils;

public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter, OrderDetailContract.OrderDetailView> implements OrderDetailContract.OrderDetailView {

    private BaseTextView app_tv_examLevel_OrderDetail;
    private BaseTextView app_tv_examStatus_OrderDetail;
    private BaseTextView app_tv_orderPrice_MyOrderList;

    private BaseTextView app_tv_orderNumber_OrderDetail;
    private BaseTextView app_tv_createTime_OrderDetail;
    private BaseTextView app_tv_payTime_OrderDetail;
    private BaseTextView app_tv_completeTime_OrderDetail;
    private BaseTextView app_tv_refundTime_OrderDetail;
    private BaseTextView app_tv_confirm_EnrollStatus;

    private RecyclerView app_rv_OrderDetailActivity;

    /**
     * Taken from the launching intent; it can be null if the caller omitted the extra.
     */
    private String orderNumber;

    @Nullable
    @Override
    protected OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter(OkHttpSingleUtils.getRetrofit().create(MyOrderApiService.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.app_activity_orderdetail;
    }

    @Override
    public void initView() {
        this.setToolBarTitle("订单详情");
        app_tv_examLevel_OrderDetail = findViewById(R.id.app_tv_examLevel_OrderDetail);
        app_tv_examStatus_OrderDetail = findViewById(R.id.app_tv_examStatus_OrderDetail);
        app_tv_orderPrice_MyOrderList = findViewById(R.id.app_tv_orderPrice_MyOrderList);

        app_tv_orderNumber_OrderDetail = findViewById(R.id.app_tv_orderNumber_OrderDetail);
        app_tv_createTime_OrderDetail = findViewById(R.id.app_tv_createTime_OrderDetail);
        app_tv_payTime_OrderDetail = findViewById(R.id.app_tv_payTime_OrderDetail);
        app_tv_completeTime_OrderDetail = findViewById(R.id.app_tv_completeTime_OrderDetail);
        app_tv_refundTime_OrderDetail = findViewById(R.id.app_tv_refundTime_OrderDetail);
        app_tv_confirm_EnrollStatus = findViewById(R.id.app_tv_confirm_EnrollStatus);

        app_rv_OrderDetailActivity = findViewById(R.id.app_rv_OrderDetailActivity);

        // Confirming only finishes the activity; the screen sends nothing back.
        ButtonUtils.setClickListener(app_tv_confirm_EnrollStatus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("orderNumber");

        mPresenter.getData(orderNumber, BaseSp.getInstance().getIDNumber());
    }

    @Override
    public void getDataSuccess(OrderDetailBean bean) {

        // Any level other than "1", "2" or "3" leaves the text as the layout defined it.
        if (bean.getBkjb().equals("1")) {
            app_tv_examLevel_OrderDetail.setText("初级会计技术资格考试");
        } else if (bean.getBkjb().equals("2")) {
            app_tv_examLevel_OrderDetail.setText("中级会计技术资格考试");
        } else if (bean.getBkjb().equals("3")) {
            app_tv_examLevel_OrderDetail.setText("高级会计技术资格考试");
        }
        app_tv_createTime_OrderDetail.setText("创建时间 ：" + Utils.formatDateOfSubmit(bean.getCreateTime()));
        // Each branch sets all three time rows, so stale text is cleared; a status outside 1 to 4
        // leaves those rows and the status label unchanged.
        if (bean.getOrderStatus() == 1) {
            app_tv_examStatus_OrderDetail.setText("待付款");
            app_tv_examStatus_OrderDetail.setTextColor(getResources().getColor(R.color.cBlue));
            app_tv_payTime_OrderDetail.setText("");
            app_tv_completeTime_OrderDetail.setText("");
            app_tv_refundTime_OrderDetail.setText("");
        } else if (bean.getOrderStatus() == 2) {
            app_tv_examStatus_OrderDetail.setText("已付款");
            app_tv_examStatus_OrderDetail.setTextColor(getResources().getColor(R.color.c777));
            app_tv_payTime_OrderDetail.setText("付款时间 ：" + Utils.formatDateOfSubmit(bean.getPayTime()));
            app_tv_completeTime_OrderDetail.setText("完成时间 ：" + Utils.formatDateOfSubmit(bean.getFinishTime()));
            app_tv_refundTime_OrderDetail.setText("");
        } else if (bean.getOrderStatus() == 3) {
            app_tv_examStatus_OrderDetail.setText("已取消");
            app_tv_examStatus_OrderDetail.setTextColor(getResources().getColor(R.color.c777));
            // A cancelled order has no pay time, so the pay-time row shows the cancellation time
            // instead.
            app_tv_payTime_OrderDetail.setText("取消时间 ：" + Utils.formatDateOfSubmit(bean.getCancelTime()));
            app_tv_completeTime_OrderDetail.setText("");
            app_tv_refundTime_OrderDetail.setText("");
        } else if (bean.getOrderStatus() == 4) {
            app_tv_examStatus_OrderDetail.setText("已退款");
            app_tv_examStatus_OrderDetail.setTextColor(getResources().getColor(R.color.c777));
            app_tv_payTime_OrderDetail.setText("付款时间 ：" + Utils.formatDateOfSubmit(bean.getPayTime()));
            app_tv_completeTime_OrderDetail.setText("完成时间 ：" + Utils.formatDateOfSubmit(bean.getFinishTime()));
            // The refund time is shown as the server's string, without the date formatting used
            // for the other times.
            app_tv_refundTime_OrderDetail.setText("退款时间 ：" + bean.getRefundSuccessDateStr());
        }
        app_tv_orderNumber_OrderDetail.setText("订单号     ：" + bean.getOrderNumber());
        // Two decimal places, for example a price of 12.5 displays as "12.50".
        app_tv_orderPrice_MyOrderList.setText("" + String.format("%.2f", Double.valueOf(bean.getOrderPrice())));

        // A new adapter is built on each response and bound to the returned subject list.
        MyOrderDetailAdapter adapter = new MyOrderDetailAdapter(R.layout.app_adapter_orderdetaillist, bean.getSubjectLists());
        app_rv_OrderDetailActivity.setAdapter(adapter);
    }
}
