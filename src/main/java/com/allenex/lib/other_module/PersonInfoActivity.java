/*
 * Profile screen. initData asks the presenter for data, and on success getDataSuccess wraps the
 * answer in a PersonInfoDataAdaper and opens the personal tab. Each tab tap then builds a new list
 * adapter from that source and recolours the four labels. Until the first successful answer,
 * dataAdaper is null and tab taps are ignored.
 */
package com.allenex.lib.other_module;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.other_module.Contract.PersonInfoContract;
import com.allenex.lib.other_module.Contract.PersonInfoPresenter;
import com.allenex.lib.other_module.adapter.PersonInfoAdapter;
import com.allenex.lib.other_module.adapter.PersonInfoDataAdaper;
import com.allenex.lib.other_module.bean.PersonInfoNetBean;
import com.allenex.lib.other_module.http.PersonInfoApiService;

import java.util.List;

/**
 * 我的档案：个人信息、学历信息、工作信息、专业职称四个列表，点击标签切换
 */
@Route(path = "/other/personInfoActivity")
public class PersonInfoActivity extends BaseMvpActivity<PersonInfoPresenter, PersonInfoContract.PersonInfoContractView>
        implements PersonInfoContract.PersonInfoContractView, View.OnClickListener {

    /**
     * The same four ids are used for click registration and for recolouring. A new tab needs its
     * id here plus a branch in showTab.
     */
    private final int[] tabIds = {R.id.other_tv_person_PersonInfoActivity, R.id.other_tv_study_PersonInfoActivity,
            R.id.other_tv_work_PersonInfoActivity, R.id.other_tv_profess_PersonInfoActivity};
    private ListView listView;
    private PersonInfoDataAdaper dataAdaper;

    @Override
    public int getLayoutId() {
        return R.layout.other_activity_personinfo;
    }

    @Override
    public void initView() {
        setToolBarTitle("我的档案");
        listView = findViewById(R.id.other_lv_PersonInfoActivity);
        initEmptyViewLayout(R.id.other_fl_PersonInfoActivity);
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        mPresenter.getData();
    }

    @Nullable
    @Override
    protected PersonInfoPresenter initPresenter() {
        // The presenter receives the Retrofit-made PersonInfoApiService, which it uses for the
        // request.
        return new PersonInfoPresenter(OkHttpUtils.getRetrofit().create(PersonInfoApiService.class));
    }

    @Override
    public void getDataSuccess(PersonInfoNetBean data) {
        // Every successful load replaces the data source and returns to the personal tab,
        // whichever tab was showing.
        dataAdaper = new PersonInfoDataAdaper(data);
        showTab(R.id.other_tv_person_PersonInfoActivity);
    }

    @Override
    public void onClick(View v) {
        // Guards showTab, which would throw on a null dataAdaper if a tab were tapped before data
        // arrived.
        if (dataAdaper != null) {
            showTab(v.getId());
        }
    }

    /**
     * 学历信息带"全日制"与"非全日制"两个标题行，其余列表全为普通行
     */
    private void showTab(int tabId) {
        // A raw List is used because each getter returns rows of its own type.
        List list;
        if (tabId == R.id.other_tv_study_PersonInfoActivity) {
            list = dataAdaper.getStudyInfoList();
        } else if (tabId == R.id.other_tv_work_PersonInfoActivity) {
            list = dataAdaper.getWorkInfoList();
        } else if (tabId == R.id.other_tv_profess_PersonInfoActivity) {
            list = dataAdaper.getPrefessInfoList();
        } else {
            // Any id not matched above, including the personal tab's own id, shows the personal
            // list.
            list = dataAdaper.getPersonInfoList();
        }
        // The third argument is false only for the study tab, whose list carries the two heading
        // rows; every other tab passes true.
        listView.setAdapter(new PersonInfoAdapter(this, list, tabId != R.id.other_tv_study_PersonInfoActivity));
        // Every tab is recoloured: the chosen label becomes #2F7CF6 and the rest #666666, so
        // exactly one label is highlighted.
        for (int id : tabIds) {
            ((BaseTextView) findViewById(id)).setTextColor(id == tabId ? Color.parseColor("#2F7CF6") : Color.parseColor("#666666"));
        }
    }
}
