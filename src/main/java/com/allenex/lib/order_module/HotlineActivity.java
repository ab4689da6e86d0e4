/*
 * Fetches the hotline data and flattens it into a single list for HotlineAdapter. The first
 * administrationAuth entry supplies the groups. Each outer group adds one type-0 header row. Each
 * inner entry then adds type-1 rows with its address and phone. getHotlineSuccess relies on the
 * RecyclerView assigned in initView.
 */
package com.allenex.lib.order_module;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.order_module.adapter.HotlineAdapter;
import com.allenex.lib.order_module.bean.HotlineItemBean;
import com.allenex.lib.order_module.bean.NewHotlineBean;
import com.allenex.lib.order_module.http.MyOrderApiService;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:咨询电话
 */
@Route(path = "/order/hotlineActivity")
public class HotlineActivity extends BaseMvpActivity<HotlinePresenter, HotlineContract.HotlineView>
        implements HotlineContract.HotlineView {
    private RecyclerView app_rv_HotlineActivity;

    @Nullable
    @Override
    protected HotlinePresenter initPresenter() {
        return new HotlinePresenter(OkHttpSingleUtils.getRetrofit().create(MyOrderApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_hotline;
    }

    @Override
    public void initView() {
        setToolBarTitle("咨询电话");
        app_rv_HotlineActivity = findViewById(R.id.app_rv_HotlineActivity);
    }

    @Override
    public void initData() {
        mPresenter.getHotline();
    }

    /**
     * 获取咨询热线数据
     *
     * @param bean
     */
    @Override
    public void getHotlineSuccess(NewHotlineBean bean) {
        // Only get(0) of administrationAuth is read, so an empty list there throws before any row
        // is built.
        List<HotlineItemBean> list = new ArrayList<>();
        List<NewHotlineBean.AdministrationAuthBean.CountrysBeanX> countrysXlist = bean.getAdministrationAuth().get(0).getCountrys();
        for (int z = 0; z < countrysXlist.size(); z++) {
            List<NewHotlineBean.AdministrationAuthBean.CountrysBeanX.CountrysBean> countrys = countrysXlist.get(z).getCountrys();
            // Type 0 marks a group header row, which carries only the outer name.
            HotlineItemBean first = new HotlineItemBean();
            first.setType(0);
            first.setName(countrysXlist.get(z).getName());
            list.add(first);
            for (int i = 0; i < countrys.size(); i++) {
                List<NewHotlineBean.AdministrationAuthBean.CountrysBeanX.CountrysBean.AdministrationShowListBean> administrationShowList = countrys.get(i).getAdministrationShowList();
                for (int j = 0; j < countrys.get(i).getAdministrationShowList().size(); j++) {
                    HotlineItemBean data = new HotlineItemBean();
                    // The inner name goes only on the first row of its entries, so it is not
                    // repeated. For example, an entry with two phones gives a row with its name
                    // and the first address and phone, then a row with an empty name and the
                    // second address and phone.
                    if (j == 0) {
                        data.setName(countrys.get(i).getName());
                    } else {
                        data.setName("");
                    }
                    data.setAddress(administrationShowList.get(j).getAddress());
                    data.setPhone(administrationShowList.get(j).getPhone());
                    data.setType(1);
                    list.add(data);
                }
                // An inner entry with no contacts still gets one type-1 row that carries only its
                // name, so it stays visible with no address or phone.
                if (countrys.get(i).getAdministrationShowList().size() == 0) {
                    HotlineItemBean blank = new HotlineItemBean();
                    blank.setName(countrys.get(i).getName());
                    blank.setType(1);
                    list.add(blank);
                }
            }
        }

        // A new adapter replaces any earlier one.
        HotlineAdapter hotlineAdapter = new HotlineAdapter(list);
        app_rv_HotlineActivity.setAdapter(hotlineAdapter);
    }
}
