/*
 * Loads and lists the user's past enrollment records. initPresenter builds the presenter around a
 * Retrofit-created EnrollHistoryApiService. initData asks the presenter for the records of the
 * stored ID number. The presenter later calls getDataSuccess, which builds an adapter from the
 * returned list and attaches it to the RecyclerView. getDataSuccess relies on the RecyclerView
 * field that initView assigns.
 */
package com.allenex.lib.order_module;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.SpacesItemDecoration;
import com.allenex.lib.order_module.adapter.EnrollHistoryAdapter;
import com.allenex.lib.order_module.bean.EnrollHistoryBean;
import com.allenex.lib.order_module.http.EnrollHistoryApiService;

/**
 * Description:历史报名记录
 */
public class EnrollHistoryActivity extends BaseMvpActivity<EnrollHistoryPresenter, EnrollHistoryContract.EnrollHistoryView> implements EnrollHistoryContract.EnrollHistoryView {
    private RecyclerView order_rv_EnrollHistoryActivity;

    @Nullable
    @Override
    protected EnrollHistoryPresenter initPresenter() {
        return new EnrollHistoryPresenter(OkHttpSingleUtils.getRetrofit().create(EnrollHistoryApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_enrollhistory;
    }

    @Override
    public void initView() {
        setToolBarTitle("历史报名记录");
        order_rv_EnrollHistoryActivity = findViewById(R.id.order_rv_EnrollHistoryActivity);
        // The spacing decoration is added once here rather than in getDataSuccess, so it does not
        // stack when data is set again.
        order_rv_EnrollHistoryActivity.addItemDecoration(new SpacesItemDecoration(15));
    }

    @Override
    public void initData() {
        // The stored ID number is the only key sent with the history request.
        mPresenter.getData(BaseSp.getInstance().getIDNumber());
    }

    @Override
    public void getDataSuccess(EnrollHistoryBean bean) {
        // Each result builds a fresh adapter that replaces any earlier one; the empty layout is
        // shown when the information list has no items.
        EnrollHistoryAdapter adapter = new EnrollHistoryAdapter(R.layout.order_adapter_enrollhistory, bean.getInformation());
        adapter.setEmptyView(R.layout.empty_view_empty,order_rv_EnrollHistoryActivity);
        order_rv_EnrollHistoryActivity.setAdapter(adapter);
    }

}
