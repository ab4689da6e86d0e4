/*
 * Shows the user's orders in five tabs (all, unpaid, paid, cancelled, refunded), each a
 * MyOrderFragment given a status code from 0 to 4 and a shared, initially empty order bean.
 * initData must run before any data arrives, because it builds the fragment list and adapter that
 * later callbacks index into. Each onResume asks the presenter for every order, and
 * getAllDataSuccess hands the same full bean to all five fragments, each of which is given its own
 * status code. cancel and pay are public entry points that forward to the presenter; after a
 * cancel, the presenter shows the response message and reloads the list.
 */
package com.allenex.lib.order_module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.order_module.bean.CancelOrderBean;
import com.allenex.lib.order_module.bean.MyOrderBean;
import com.allenex.lib.order_module.bean.PayOrderBean;
import com.allenex.lib.order_module.fragment.MyOrderFragment;
import com.allenex.lib.order_module.http.MyOrderApiService;
import com.allenex.lib.order_module.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/order/myOrderActivity")
public class MyOrderActivity extends BaseMvpActivity<MyOrderPresenter, MyOrderContract.MyOrderView> implements MyOrderContract.MyOrderView {

    private TabLayout app_tl_MyOrderActivity;

    private ViewPager app_vp_MyOrderActivity;

    /**
     * The adapter keeps this same list instance, so the fragments it swaps in through
     * instantiateItem are the ones getAllDataSuccess refreshes here.
     */
    private List<MyOrderFragment> fragmentList;

    private MyOrderFragment myOrderFragmentAll;
    private MyOrderFragment myOrderFragmentUnPay;
    private MyOrderFragment myOrderFragmentPay;
    private MyOrderFragment myOrderFragmentCancel;
    private MyOrderFragment myOrderFragmentRefund;

    /**
     * Starts as an empty placeholder so fragments have a non-null bean before the first load, then
     * is replaced by each loaded result.
     */
    private MyOrderBean myOrderBean;

    private ThisAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_myorder;
    }

    @Override
    public void initView() {
        this.setToolBarTitle("我的订单");
        app_tl_MyOrderActivity = findViewById(R.id.app_tl_MyOrderActivity);
        app_vp_MyOrderActivity = findViewById(R.id.app_vp_MyOrderActivity);
        // A limit of 5 is more than the 4 neighbours any page can have, so all five fragments stay
        // created and can be refreshed together.
        app_vp_MyOrderActivity.setOffscreenPageLimit(5);
    }

    @Override
    public void initData() {
        // An empty, not null, order list lets each fragment render an empty page until the server
        // responds.
        myOrderBean = new MyOrderBean();
        List<MyOrderBean.OrderByIdBean> list = new ArrayList<>();
        myOrderBean.setOrderById(list);

        fragmentList = new ArrayList<>();
        myOrderFragmentAll = new MyOrderFragment();
        Bundle bundle = new Bundle();
        // Status 0 is the "all" tab; codes 1 to 4 follow the tab title order in ThisAdapter and
        // match the orderStatus values that OrderDetailActivity displays.
        bundle.putInt("status", 0);
        bundle.putSerializable("bean", myOrderBean);
        myOrderFragmentAll.setArguments(bundle);

        myOrderFragmentUnPay = new MyOrderFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("status", 1);
        bundle2.putSerializable("bean", myOrderBean);
        myOrderFragmentUnPay.setArguments(bundle2);

        myOrderFragmentPay = new MyOrderFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("status", 2);
        bundle3.putSerializable("bean", myOrderBean);
        myOrderFragmentPay.setArguments(bundle3);

        myOrderFragmentCancel = new MyOrderFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("status", 3);
        bundle4.putSerializable("bean", myOrderBean);
        myOrderFragmentCancel.setArguments(bundle4);

        myOrderFragmentRefund = new MyOrderFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("status", 4);
        bundle5.putSerializable("bean", myOrderBean);
        myOrderFragmentRefund.setArguments(bundle5);


        // Insertion order sets the tab order and must match the title order in ThisAdapter, since
        // getPageTitle reads titles by the same position.
        fragmentList.add(myOrderFragmentAll);
        fragmentList.add(myOrderFragmentUnPay);
        fragmentList.add(myOrderFragmentPay);
        fragmentList.add(myOrderFragmentCancel);
        fragmentList.add(myOrderFragmentRefund);

        adapter = new ThisAdapter(getSupportFragmentManager(), fragmentList);
        app_vp_MyOrderActivity.setAdapter(adapter);

        app_tl_MyOrderActivity.setupWithViewPager(app_vp_MyOrderActivity);
        // Posting defers the indicator adjustment until the TabLayout has processed the tabs
        // created by setupWithViewPager; the adapter is then notified so the pager redraws.
        app_tl_MyOrderActivity.post(new Runnable() {
            @Override
            public void run() {
                Utils.setIndicator(app_tl_MyOrderActivity, 15, 15);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Pages come from the caller's fragment list, and titles come from a fixed five-entry list, so
     * the fragment list must hold exactly five items.
     */
    public static class ThisAdapter extends FragmentPagerAdapter {
        private List<MyOrderFragment> fragmentList;
        private List<String> list = new ArrayList<>();

        public ThisAdapter(FragmentManager fm, List<MyOrderFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
            list.add("全部订单");
            list.add("待付款");
            list.add("已付款");
            list.add("已取消");
            list.add("已退款");
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            fragmentList.set(position, (MyOrderFragment) fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }
    }

    /**
     * 取消订单
     *
     * @param orderNumber 订单号
     * @param userId      userId
     */
    public void cancel(String orderNumber, long userId) {
        mPresenter.cancelOrder(orderNumber, userId);
    }

    /**
     * 支付
     *
     * @param orderNumber 订单号
     */
    public void pay(String orderNumber) {
        // The payer's ID number is read from stored preferences, not passed in by the caller.
        mPresenter.payOrder(orderNumber, BaseSp.getInstance().getIDNumber());
    }

    @Nullable
    @Override
    protected MyOrderPresenter initPresenter() {
        return new MyOrderPresenter(OkHttpSingleUtils.getRetrofit().create(MyOrderApiService.class));
    }


    @Override
    public void getAllDataSuccess(MyOrderBean bean) {
        myOrderBean = bean;
        // Indexes 0 to 4 assume initData has filled the list; every tab gets the same full bean.
        fragmentList.get(0).refresh(bean);
        fragmentList.get(1).refresh(bean);
        fragmentList.get(2).refresh(bean);
        fragmentList.get(3).refresh(bean);
        fragmentList.get(4).refresh(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void cancelOrderSuccess(CancelOrderBean bean) {
        // The message comes from the server response; the reload that follows is chained in the
        // presenter.
        showToast(bean.getCancelRes());
    }

    @Override
    public void payOrderSuccess(PayOrderBean bean) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects changes made on other screens, such as the
        // order detail page.
        mPresenter.getAllData(Long.valueOf(BaseSp.getInstance().getExamUserId()));
    }
}
