/*
 * Shows one of four launch images, picked at random, for about five seconds and then opens
 * MainActivity. initData loads the image and posts the first tick. The Handler calls countNum once
 * a second and posts the next tick while continueCount is true. countNum shows the skip area with
 * a 3-2-1 countdown and leaves on the fifth tick. Tapping the skip area or reaching onDestroy ends
 * the loop, and the back key is swallowed.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Random;

public class LaunchAdActivity extends BaseActivity {
    /**
     * Number of ticks handled so far; each Handler message adds one.
     */
    private int timeCount = 0;
    private BaseImageView app_iv_LaunchAdActivity;
    private BaseTextView app_btv_LaunchAdActivity;
    private RelativeLayout app_rl_LaunchAdActivity;

    private int[] imageBg;
    /**
     * Cleared on skip, on the fifth tick and in onDestroy so that the Handler stops posting new
     * ticks.
     */
    private boolean continueCount = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public void initView() {
        app_iv_LaunchAdActivity = findViewById(R.id.app_iv_LaunchAdActivity);
        app_rl_LaunchAdActivity = findViewById(R.id.app_rl_LaunchAdActivity);
        ButtonUtils.setClickListener(app_rl_LaunchAdActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueCount = false;
                // Both steps are needed. Removing the queued tick stops the next message, and the
                // false flag stops a tick that is already running from posting another.
                handler.removeMessages(-1);
                Intent intent = new Intent(LaunchAdActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        app_btv_LaunchAdActivity = findViewById(R.id.app_btv_LaunchAdActivity);
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        getImmersionBar()
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initData() {
        imageBg = new int[]{R.drawable.launch1, R.drawable.launch2, R.drawable.launch3, R.drawable.launch4};


        /*使用 Random 产生随机数*/
        Random random = new Random();
        // nextInt(4) returns 0 to 3, which matches the four indices of imageBg.
        int loop = random.nextInt(4);//产生随机数的范围为[0,3]

        Glide.with(this).load(imageBg[loop]).into(app_iv_LaunchAdActivity);

        // The what value -1 is what removeMessages(-1) looks for on skip.
        handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countNum();
            if (continueCount) {
                handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
            }
        }
    };

    private int countNum() {
        timeCount = timeCount + 1;
        // Trace: tick 1 at about 1 s changes nothing. Tick 2 at 2 s shows the skip area with "3",
        // ticks 3 and 4 show "2" and "1", and tick 5 at about 5 s opens MainActivity.
        if (timeCount == 2) {
            app_rl_LaunchAdActivity.setVisibility(View.VISIBLE);
            app_btv_LaunchAdActivity.setText("3");
        } else if (timeCount == 3) {
            app_btv_LaunchAdActivity.setText("2");
        } else if (timeCount == 4) {
            app_btv_LaunchAdActivity.setText("1");
        } else if (timeCount == 5) {
            continueCount = false;
            Intent intent = new Intent(LaunchAdActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        return timeCount;
    }


    @Override
    protected void onDestroy() {
        continueCount = false;
        // Drops any queued tick so that countNum does not run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true for every back key event keeps it from reaching the base class, so back
        // never closes this screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 屏蔽返回键
            return true;//不再向上派发事件
        }

        return super.dispatchKeyEvent(event);
    }

}
