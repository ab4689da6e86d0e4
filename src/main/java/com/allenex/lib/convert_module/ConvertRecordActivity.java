/*
 * Shows a user's credit conversion records in four tabs (all, pending, passed, rejected). Each tab
 * is a ConvertRecordFragment that gets its status code, 1 to 4, through its arguments. Each
 * onResume reloads: getIdCard looks up the student id from the ID number and user name in BaseSp,
 * getIdCardSuccess stores the id and requests the record list, and getCreditApplyListSuccess
 * pushes the same bean to all four fragments. Deletion goes through the presenter using the stored
 * student id. The adapter keeps the shared fragment list pointed at the instances the
 * FragmentManager actually uses.
 */
package com.allenex.lib.convert_module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.convert_module.bean.ConvertRecordBean;
import com.allenex.lib.convert_module.bean.DeleteConvertRecordBean;
import com.allenex.lib.convert_module.bean.StudentIdBean;
import com.allenex.lib.convert_module.fragment.ConvertRecordFragment;
import com.allenex.lib.convert_module.http.ConvertOkHttpUtils;
import com.allenex.lib.convert_module.http.ConvertRecordApiService;
import com.allenex.lib.convert_module.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ConvertRecordActivity extends BaseMvpActivity<ConvertRecordPresenter, ConvertRecordContract.ConvertRecordView> implements ConvertRecordContract.ConvertRecordView {

    private TabLayout app_tl_ConvertRecordActivity;
    private ViewPager app_vp_ConvertRecordActivity;
    /**
     * Holds the four tab fragments in tab order. The same list object is shared with ThisAdapter,
     * which overwrites its entries in instantiateItem.
     */
    private List<ConvertRecordFragment> fragmentList;
    private ConvertRecordFragment convertRecordFragmentAll;
    private ConvertRecordFragment convertRecordFragmentWait;
    private ConvertRecordFragment convertRecordFragmentPass;
    private ConvertRecordFragment convertRecordFragmentUnPass;
    private ThisAdapter adapter;
    /**
     * Starts as an empty bean with an empty list, so every fragment has data in its arguments
     * before the first load finishes.
     */
    private ConvertRecordBean convertRecordBean;

    //获取layout
    @Override
    public int getLayoutId() {
        return R.layout.app_activity_convertrecord;
    }

    //初始化view
    @Override
    public void initView() {
        setToolBarTitle("折算记录");
        app_tl_ConvertRecordActivity = (TabLayout) findViewById(R.id.app_tl_ConvertRecordActivity);
        app_vp_ConvertRecordActivity = (ViewPager) findViewById(R.id.app_vp_ConvertRecordActivity);
        // With four pages, a limit of 4 keeps every page alive once created, so all four fragments
        // can receive refresh calls.
        app_vp_ConvertRecordActivity.setOffscreenPageLimit(4);
    }

    //初始化数据
    @Override
    public void initData() {
        convertRecordBean = new ConvertRecordBean();
        convertRecordBean.setCreditApplyList(new ArrayList<>());
        fragmentList = new ArrayList<>();

        convertRecordFragmentAll = new ConvertRecordFragment();
        convertRecordFragmentWait = new ConvertRecordFragment();
        convertRecordFragmentPass = new ConvertRecordFragment();
        convertRecordFragmentUnPass = new ConvertRecordFragment();

        // Status codes 1 to 4 match, by position, the tab titles in ThisAdapter.
        // ConvertRecordDetailActivity treats 2 as pending and 3 as passed.
        Bundle bundleAll = new Bundle();
        bundleAll.putInt("status", 1);
        bundleAll.putSerializable("bean", convertRecordBean);
        convertRecordFragmentAll.setArguments(bundleAll);

        Bundle bundleWait = new Bundle();
        bundleWait.putSerializable("bean",convertRecordBean);
        bundleWait.putInt("status", 2);
        convertRecordFragmentWait.setArguments(bundleWait);

        Bundle bundlePass = new Bundle();
        bundlePass.putSerializable("bean",convertRecordBean);
        bundlePass.putInt("status", 3);
        convertRecordFragmentPass.setArguments(bundlePass);

        Bundle bundleUnPass = new Bundle();
        bundleUnPass.putInt("status", 4);
        bundleUnPass.putSerializable("bean", convertRecordBean);
        convertRecordFragmentUnPass.setArguments(bundleUnPass);

        fragmentList.add(convertRecordFragmentAll);
        fragmentList.add(convertRecordFragmentWait);
        fragmentList.add(convertRecordFragmentPass);
        fragmentList.add(convertRecordFragmentUnPass);

        adapter = new ThisAdapter(getSupportFragmentManager(), fragmentList);
        app_vp_ConvertRecordActivity.setAdapter(adapter);
        app_tl_ConvertRecordActivity.setupWithViewPager(app_vp_ConvertRecordActivity);
        // Posted so the indicator change runs later on the UI thread, after setupWithViewPager has
        // created the tabs.
        app_tl_ConvertRecordActivity.post(() -> Utils.setIndicator(app_tl_ConvertRecordActivity, 20, 20));
    }


    /**
     * Long.parseLong throws NumberFormatException if the stored student id is not a number. This
     * relies on getIdCardSuccess having stored a numeric id.
     */
    public void deleteCreditApply(long creditApplyId) {
        mPresenter.deleteCreditApply(Long.parseLong(BaseSp.getInstance().getStudentId()), creditApplyId);
    }

    @Override
    public void getIdCardSuccess(StudentIdBean studentIdBean) {
        // The numeric id is stored as text and parsed back on the next line, so BaseSp is the one
        // place the id is read from.
        BaseSp.getInstance().setStudentId(studentIdBean.getStudentId() + "");
        mPresenter.getCreditApplyList(Long.parseLong(BaseSp.getInstance().getStudentId()));
    }

    @Override
    public void getCreditApplyListSuccess(ConvertRecordBean bean) {
        this.convertRecordBean = bean;
        // The fixed indices 0 to 3 assume exactly the four tabs built in initData.
        fragmentList.get(0).refresh(bean);
        fragmentList.get(1).refresh(bean);
        fragmentList.get(2).refresh(bean);
        fragmentList.get(3).refresh(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteCreditApplySuccess(DeleteConvertRecordBean bean) {
        // Shows only a toast; the list is not reloaded here but on the next onResume.
        showToast(bean.getMsg() + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen refetches both the student id and
        // the record list.
        mPresenter.getIdCard(BaseSp.getInstance().getIDNumber(), BaseSp.getInstance().getUserName());
    }

    @Nullable
    @Override
    protected ConvertRecordPresenter initPresenter() {
        return new ConvertRecordPresenter(ConvertOkHttpUtils.getRetrofit().create(ConvertRecordApiService.class));
    }

    /**
     * Pages are the fragments from the shared list. Titles come from a fixed list of four labels,
     * which must stay in the same order as the fragments.
     */
    public static class ThisAdapter extends FragmentPagerAdapter {

        private List<ConvertRecordFragment> fragmentList;
        private List<String> list;

        public ThisAdapter(FragmentManager fm, List<ConvertRecordFragment> fragmentList) {
            super(fm);
            list = new ArrayList<>();
            this.fragmentList = fragmentList;
            list.add("全部");
            list.add("待审核");
            list.add("已通过");
            list.add("驳回");
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            // After recreation the FragmentManager can return a restored fragment instead of the
            // one in the list. Writing it back makes later refresh calls reach the fragment that
            // is on screen.
            fragmentList.set(position, (ConvertRecordFragment) fragment);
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
}
