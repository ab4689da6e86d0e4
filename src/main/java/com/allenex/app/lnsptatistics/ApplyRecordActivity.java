/*
 * Shows application records in four tabs. Each tab is an ApplyRecordFragment page created with the
 * codes -1, 0, 2 and 1, in that order. ThisAdapter titles those positions all, pending, approved
 * and rejected. Fragments and titles are matched only by position, so reordering either list
 * changes which code a tab shows. When the launching intent carries "havePoint" true, every
 * onResume asks the presenter to send haveRead.
 */
package com.allenex.app.lnsptatistics;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.allenex.app.lnsptatistics.fragment.ApplyRecordFragment;
import com.allenex.app.lnsptatistics.http.ApplyRecordApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplyRecordActivity extends BaseMvpActivity<ApplyRecordPresenter, ApplyRecordContract.ApplyRecordView> implements ApplyRecordContract.ApplyRecordView {
    private TabLayout app_tl_ApplyRecorderActivity;
    private ViewPager app_vp_ApplyRecorderActivity;
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each resume, not only on first creation, because the launching intent keeps
        // its extra.
        if (getIntent().getBooleanExtra("havePoint",false)){
            mPresenter.haveRead();
        }
    }

    @Nullable
    @Override
    protected ApplyRecordPresenter initPresenter() {
        return new ApplyRecordPresenter(OkHttpUtils.getRetrofit().create(ApplyRecordApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_applyrecorder;
    }

    @Override
    public void initView() {
        setToolBarTitle("申请记录");
        // An elevation of 0 removes the shadow under the action bar.
        getSupportActionBar().setElevation(0);

        app_tl_ApplyRecorderActivity = findViewById(R.id.app_tl_ApplyRecorderActivity);
        app_vp_ApplyRecorderActivity = findViewById(R.id.app_vp_ApplyRecorderActivity);
        // A limit of 4 pages on each side keeps all four pages alive, since no two pages are more
        // than 3 apart. Switching tabs therefore does not recreate them.
        app_vp_ApplyRecorderActivity.setOffscreenPageLimit(4);
    }

    @Override
    public void initData() {
        fragmentList = new ArrayList<>();
        // The order of these codes must match the order of the titles added in ThisAdapter's
        // constructor.
        fragmentList.add(ApplyRecordFragment.getInstance(-1));
        fragmentList.add(ApplyRecordFragment.getInstance(0));

        fragmentList.add(ApplyRecordFragment.getInstance(2));
        fragmentList.add(ApplyRecordFragment.getInstance(1));
        ThisAdapter thisAdapter = new ThisAdapter(getSupportFragmentManager(),fragmentList);

        app_vp_ApplyRecorderActivity.setAdapter(thisAdapter);
        app_tl_ApplyRecorderActivity.setupWithViewPager(app_vp_ApplyRecorderActivity);
        // post queues setIndicator on the view's message queue, so it runs after this setup has
        // returned and the tabs from setupWithViewPager exist.
        app_tl_ApplyRecorderActivity.post(new Runnable() {
            @Override
            public void run() {
                Utils.setIndicator(app_tl_ApplyRecorderActivity, 20, 20);
            }
        });
    }
    /**
     * Serves the prebuilt fragments by position with four fixed titles. The page count comes from
     * the fragment list, so more than four fragments would make getPageTitle go out of range.
     */
    public static class ThisAdapter extends FragmentPagerAdapter {
        private List<ApplyRecordFragment> fragmentList;

        public ThisAdapter(FragmentManager supportFragmentManager, List<ApplyRecordFragment> fragmentList) {
            super(supportFragmentManager);
            this.fragmentList = fragmentList;
            list.add("全部");
            list.add("待审核");
            list.add("已通过");
            list.add("驳回");
        }

        //条目内容
        @Override
        public Fragment getItem(int arg0) {

            // Returns the existing instance. FragmentPagerAdapter asks for an item only when it
            // has no fragment for that position yet.
            return fragmentList.get(arg0);
        }

        //条目个数
        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * Field initializers run before the constructor body, so this list already exists when the
         * constructor adds the titles.
         */
        private List<String> list = new ArrayList<>();

        //条目标题
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {

            return list.get(position);
        }
    }
    private List<ApplyRecordFragment> fragmentList;

}
