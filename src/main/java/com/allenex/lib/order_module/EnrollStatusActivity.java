/*
 * Shows the user's current enrollment, one page per record, in a ViewPager with tabs. initData
 * requests the records for the stored ID number and wires the 更多 button to open
 * EnrollHistoryActivity. getDataSuccess turns one or two records into EnrollStatusDetailsFragment
 * pages and maps each record's level code to a tab title. It stores those titles in static fields,
 * which ThisPagerAdapter reads when it is constructed. The sign-up button on a page opens a
 * confirm dialog, and confirming sends a repeat-enrollment request, whose reply closes the screen.
 */
package com.allenex.lib.order_module;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.order_module.bean.EnrollStatusBean;
import com.allenex.lib.order_module.bean.RepeatBmInfoBean;
import com.allenex.lib.order_module.fragment.EnrollStatusDetailsFragment;
import com.allenex.lib.order_module.fragment.SelectSubjectDialog;
import com.allenex.lib.order_module.http.EnrollStatusApiService;
import com.allenex.lib.order_module.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:报名状态
 */
@Route(path = "/order/enrollStatusActivity")
public class EnrollStatusActivity extends BaseMvpActivity<EnrollStatusPresenter, EnrollStatusContract.EnrollStatusView>
        implements EnrollStatusContract.EnrollStatusView {
    private TabLayout app_tl_EnrollStatusActivity;
    private ViewPager app_vp_EnrollStatusActivity;
    /**
     * Rebuilt on every successful load, and passed to the pager adapter as its page source.
     */
    private List<EnrollStatusDetailsFragment> fragmentList;
    /**
     * The tab titles are static so the static ThisPagerAdapter can read them. They start empty and
     * keep their last value across loads and across activity instances. A level code that is not
     * 1, 2 or 3 leaves the earlier title in place.
     */
    private static String level1 = "";
    private static String level2 = "";
    private BaseTextView mTvRight;

    @Nullable
    @Override
    protected EnrollStatusPresenter initPresenter() {
        return new EnrollStatusPresenter(OkHttpSingleUtils.getRetrofit().create(EnrollStatusApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_enrollstatus;
    }

    @Override
    public void initView() {
        setToolBarTitle("报名状态");
        setRightView("更多");
        app_tl_EnrollStatusActivity = (TabLayout) findViewById(R.id.app_tl_EnrollStatusActivity);
        app_vp_EnrollStatusActivity = (ViewPager) findViewById(R.id.app_vp_EnrollStatusActivity);
        // mTvRight is found here so initData can attach the history click handler to it.
        mTvRight = (BaseTextView) findViewById(R.id.tv_right);

    }

    @Override
    public void initData() {
        mPresenter.getData(BaseSp.getInstance().getIDNumber());

        // Tapping the right-hand text opens EnrollHistoryActivity.
        ButtonUtils.setClickListener(mTvRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), EnrollHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getDataSuccess(EnrollStatusBean bean) {
        fragmentList = new ArrayList<>();
        // A code other than 1 is treated as failure: the message is toasted, the tabs are hidden,
        // and no adapter is set.
        if (bean.getCode() != 1) {
            showToast(bean.getMsg());
            app_tl_EnrollStatusActivity.setVisibility(View.GONE);
            return;
        }
        // With a single record, the tabs are hidden and the pager holds one page.
        if (bean.getInformation().size() == 1) {
            app_tl_EnrollStatusActivity.setVisibility(View.GONE);
            EnrollStatusDetailsFragment one = EnrollStatusDetailsFragment.getInstance(bean.getInformation().get(0));
            fragmentList.add(one);
            one.setOnClickSignUpListener(new EnrollStatusDetailsFragment.OnClickSignUpListener() {
                @Override
                public void OnClickSignUpListerer(View v) {
                    showTip();
                }
            });
        } else if (bean.getInformation().size() == 2) {
            EnrollStatusDetailsFragment one = EnrollStatusDetailsFragment.getInstance(bean.getInformation().get(0));
            fragmentList.add(one);
            EnrollStatusDetailsFragment two = EnrollStatusDetailsFragment.getInstance(bean.getInformation().get(1));
            fragmentList.add(two);
            if (bean.getInformation().get(0).getBkjb().equals("1")) {
                level1 = "初级";
            } else if (bean.getInformation().get(0).getBkjb().equals("2")) {
                level1 = "中级";
            } else if (bean.getInformation().get(0).getBkjb().equals("3")) {
                level1 = "高级";
            }

            if (bean.getInformation().get(1).getBkjb().equals("1")) {
                level2 = "初级";
            } else if (bean.getInformation().get(1).getBkjb().equals("2")) {
                level2 = "中级";
            } else if (bean.getInformation().get(1).getBkjb().equals("3")) {
                level2 = "高级";
            }

            one.setOnClickSignUpListener(new EnrollStatusDetailsFragment.OnClickSignUpListener() {
                @Override
                public void OnClickSignUpListerer(View v) {
                    showTip();
                }
            });

            two.setOnClickSignUpListener(new EnrollStatusDetailsFragment.OnClickSignUpListener() {
                @Override
                public void OnClickSignUpListerer(View v) {
                    showTip();
                }
            });
        }

        // The adapter copies level1 and level2 in its constructor, so the titles must already be
        // set at this point.
        ThisPagerAdapter thisPagerAdapter = new ThisPagerAdapter(getSupportFragmentManager(), fragmentList);
        app_vp_EnrollStatusActivity.setAdapter(thisPagerAdapter);
        app_tl_EnrollStatusActivity.setupWithViewPager(app_vp_EnrollStatusActivity);

        // post queues the indicator change until the tabs created by setupWithViewPager are on
        // screen.
        app_tl_EnrollStatusActivity.post(new Runnable() {
            @Override
            public void run() {
                Utils.setIndicator(app_tl_EnrollStatusActivity, 60, 60);
            }
        });
    }

    /**
     * 重复报名提示dialog
     */
    private void showTip() {
        // Opens a centered dialog that hosts SelectSubjectDialog with the signup text. Confirming
        // it calls repeatBmInfo with the stored ID number and exam type, and the reply arrives in
        // getRepeatBmSuccess.
        CenterDialog centerDialog = new CenterDialog();
        SelectSubjectDialog fragment = SelectSubjectDialog.getInstance(getResources().getString(R.string.signup));
        centerDialog.setFragment(fragment);
        fragment.setOnsureListener(new SelectSubjectDialog.OnSureListener() {
            @Override
            public void onSureListener(View view) {
                mPresenter.repeatBmInfo(BaseSp.getInstance().getIDNumber(), BaseSp.getInstance().getExamType());
            }
        });
        //第二个参数是弹出框的名字 这个随便起
        centerDialog.show(getSupportFragmentManager(), "CenterDialog");
    }

    /**
     * Toasts the server message and closes the screen without checking the bean's code, unlike
     * getDataSuccess.
     */
    @Override
    public void getRepeatBmSuccess(RepeatBmInfoBean bean) {
        showToast(bean.getMsg());
        finish();
    }

    /**
     * Being static, the adapter holds no reference to the activity, so its titles come from the
     * static level fields.
     */
    public static class ThisPagerAdapter extends FragmentPagerAdapter {
        private List<EnrollStatusDetailsFragment> fragmentList;
        /**
         * Always holds two titles, level1 then level2, captured at construction; later changes to
         * the fields do not reach an existing adapter.
         */
        private List<String> list = new ArrayList<>();

        public ThisPagerAdapter(FragmentManager fragmentManager, List<EnrollStatusDetailsFragment> fragmentList) {
            super(fragmentManager);
            this.fragmentList = fragmentList;
            list.add(level1);
            list.add(level2);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the fragments that were already built. FragmentPagerAdapter calls getItem
            // only when the page's fragment is not yet in the FragmentManager.
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 maps to level1 and position 1 to level2.
            return list.get(position);
        }
    }
}
