/*
 * Screen titled for system messages that hosts a single SystemMessageFragment in its container.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.fragment.SystemMessageFragment;
import com.allenex.lib.base_module.core.BaseActivity;

public class SystemMessgaeActivity extends BaseActivity   {

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_systemmessage;
    }

    @Override
    public void initView() {
        setToolBarTitle("系统消息");
        // Adds the fragment only when the container is empty, so a recreated activity whose
        // fragment manager restored the old fragment does not get a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.app_fragment_SystemActivity) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.app_fragment_SystemActivity, SystemMessageFragment.getInstance()).commit();
        }

    }

    @Override
    public void initData() {

    }
}
