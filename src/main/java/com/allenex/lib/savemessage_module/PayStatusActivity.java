/*
 * Shows a screen whose back button, toolbar home item and hardware back key all route to the
 * sign-up screen through RouterUtils.goSignUp(). The home item and back key also call finish(), so
 * this activity leaves the back stack, while the button only routes and leaves this screen
 * underneath.
 */
package com.allenex.lib.savemessage_module;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseEmptyViewActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;

public class PayStatusActivity extends BaseEmptyViewActivity {

    private BaseTextView save_tv_back_paystatus;

    @Override
    public int getLayoutId() {
        return R.layout.save_activity_payatatus;
    }

    @Override
    public void initView() {
        setToolBarTitle("缴费状态");
        save_tv_back_paystatus = findViewById(R.id.save_tv_back_paystatus);
    }

    @Override
    public void initData() {
        // The click routes to sign-up without calling finish(), unlike the home item and back key
        // below.
        ButtonUtils.setClickListener(save_tv_back_paystatus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.goSignUp();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            RouterUtils.goSignUp();
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed and true is returned, so the default back handling never runs
        // for this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RouterUtils.goSignUp();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
