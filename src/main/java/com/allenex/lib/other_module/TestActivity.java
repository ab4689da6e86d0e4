/*
 * ARouter-routed activity at /other/other_activity that shows the other_activity_test layout with
 * its toolbar visible and titled 关于我们, and loads no data.
 */
package com.allenex.lib.other_module;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.lib.base_module.core.BaseActivity;

@Route(path = "/other/other_activity")
public class TestActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.other_activity_test;
    }

    @Override
    public void initView() {
        setToolBarTitle("关于我们");
    }

    @Override
    public void initData() {

    }


    @Override
    protected boolean isShowToolBar() {
        return true;
    }


}
