/*
 * Lists the orders from a MyOrderBean filtered by one order status, where 0 means all, and
 * forwards the pay, cancel and apply actions from the list. initData reads the status and the bean
 * from the arguments and copies the matching orders into a second list that the adapter shows.
 * refresh later replaces the source orders, reruns the same filter on those same list objects and
 * notifies the adapter. refresh needs initData to have run first, because it reuses initData's
 * lists and adapter.
 */
package com.allenex.lib.order_module.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseEmptyViewFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.order_module.MyOrderActivity;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.adapter.MyOrderAdapter;
import com.allenex.lib.order_module.bean.MyOrderBean;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseEmptyViewFragment {

    private RecyclerView app_rv_MyOrderFragment;
    private int status;
    private MyOrderBean bean;
    private List<MyOrderBean.OrderByIdBean> orderByIdList;
    private List<MyOrderBean.OrderByIdBean> orderByIdList2;
    private MyOrderAdapter adapter;

    /**
     * status selects which orders appear. The whole bean is stored in the arguments so the
     * fragment can rebuild its list after being recreated.
     */
    public static MyOrderFragment getInstance(int status, MyOrderBean bean) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_myorder;
    }

    @Override
    public void initView() {
        app_rv_MyOrderFragment = mView.findViewById(R.id.app_rv_MyOrderFragment);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        status = arguments.getInt("status");
        bean = (MyOrderBean) arguments.getSerializable("bean");
        orderByIdList = bean.getOrderById();
        // Holds the filtered rows. refresh clears and refills this same object rather than
        // assigning a new list, then notifies the adapter.
        orderByIdList2 = new ArrayList<>();
        // status 0 shows all orders, otherwise only those with the matching order status
        for (int i = 0; i < orderByIdList.size(); i++) {
            // For example, with status 2, orders with statuses 1, 2, 2 and 3 leave the two
            // status-2 orders. With status 0, all four stay.
            if (status==0||orderByIdList.get(i).getOrderStatus() == status) {
                orderByIdList2.add(orderByIdList.get(i));
            }
        }
        adapter = new MyOrderAdapter(R.layout.app_adapter_myorderlist, orderByIdList2, status, new MyOrderAdapter.OnClickButtonListener() {
            @Override
            public void onClickPayListener(String examType) {
                BaseSp.getInstance().setExamType(examType);
                RouterUtils.goPay();
            }

            @Override
            public void onClickCancelListener(String orderId) {
                ((MyOrderActivity)getActivity()).cancel(orderId,Long.valueOf(BaseSp.getInstance().getExamUserId()));
            }

            @Override
            public void onClickApplyListener(String orderId) {
                // Apply only shows a toast that tells the user to apply at the local finance
                // bureau.
                showToast("请您到当地财政局申请领取");
            }
        });
        // The empty view shows whenever the filtered list has no rows.
        adapter.setEmptyView(R.layout.empty_view_empty, app_rv_MyOrderFragment);
        app_rv_MyOrderFragment.setAdapter(adapter);
    }

    /**
     * Replaces all orders with those from the new bean, reapplies the current status filter and
     * redraws the whole list.
     */
    public void refresh(MyOrderBean bean) {
        orderByIdList.clear();
        orderByIdList.addAll(bean.getOrderById());
        orderByIdList2.clear();
        for (int i = 0; i < orderByIdList.size(); i++) {
            if (status==0||orderByIdList.get(i).getOrderStatus() == status) {
                orderByIdList2.add(orderByIdList.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
