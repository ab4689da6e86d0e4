/*
 * Lets a user set a new password with a phone verification code, using a name, ID card number and
 * phone number passed in through the launching Intent. initView binds the widgets. initData fills
 * in the phone number and wires two buttons: one asks the presenter for a code, and the other
 * validates the password fields before asking the presenter to save the password. Results return
 * through oldSetPasswordSuccess and getRegisterCodeSuccess; the latter starts a countdown that
 * blocks repeat code requests, and onDestroy cancels it.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.bean.OldSetPasswordBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.app.lnsptatistics.http.LoginApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;

public class OldSetPasswordActivity extends BaseMvpActivity<OldSetPasswordPresenter, OldSetPasswordContract.OldSetPasswordView> implements OldSetPasswordContract.OldSetPasswordView {
    private EditText app_et_phoneNumber_OldSetPasswordActivity;
    private EditText app_et_codeNumber_OldSetPasswordActivity;
    private TextView app_tv_bottom_OldSetPasswordActivity;
    private EditText app_et_newPassword_OldSetPasswordActivity;
    private EditText app_et_newPassword2_OldSetPasswordActivity;
    private TextView app_tv_prompt_OldSetPasswordActivity;
    private RelativeLayout app_rl4_OldSetPasswordActivity;
    private TextView app_tv_getCode_OldSetPasswordActivity;
    private TextView app_tv_confirm_OldSetPasswordActivity;
    /**
     * These start empty and are overwritten in initData by the Intent extras. userName and idCard
     * are never shown on screen, but they are sent with the request and saved on success.
     */
    private String mobile = "";
    private String userName = "";
    private String idCard = "";
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {

        return R.layout.app_activity_oldsetpassword;
    }

    @Override
    public void initView() {
        setToolBarTitle("设置密码");
        app_et_phoneNumber_OldSetPasswordActivity = (EditText) findViewById(R.id.app_et_phoneNumber_OldSetPasswordActivity);
        app_et_codeNumber_OldSetPasswordActivity = (EditText) findViewById(R.id.app_et_codeNumber_OldSetPasswordActivity);
        app_tv_bottom_OldSetPasswordActivity = (TextView) findViewById(R.id.app_tv_bottom_OldSetPasswordActivity);
        app_et_newPassword_OldSetPasswordActivity = (EditText) findViewById(R.id.app_et_newPassword_OldSetPasswordActivity);

        app_et_newPassword2_OldSetPasswordActivity = (EditText) findViewById(R.id.app_et_newPassword2_OldSetPasswordActivity);
        app_tv_prompt_OldSetPasswordActivity = (TextView) findViewById(R.id.app_tv_prompt_OldSetPasswordActivity);
        app_rl4_OldSetPasswordActivity = (RelativeLayout) findViewById(R.id.app_rl4_OldSetPasswordActivity);
        app_tv_getCode_OldSetPasswordActivity = (TextView) findViewById(R.id.app_tv_getCode_OldSetPasswordActivity);
        app_tv_confirm_OldSetPasswordActivity = (TextView) findViewById(R.id.app_tv_confirm_OldSetPasswordActivity);

        app_tv_bottom_OldSetPasswordActivity.setText("主办单位：示例主办机构\n技术支持：示例服务商");

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so an absent value leaves the field
        // null rather than empty.
        mobile = intent.getStringExtra("mobile");
        userName = intent.getStringExtra("userName");
        idCard = intent.getStringExtra("idCard");
        app_et_phoneNumber_OldSetPasswordActivity.setText(mobile);
        //获取验证码
        ButtonUtils.setClickListener(app_tv_getCode_OldSetPasswordActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever is currently in the phone field, which the user may have edited,
                // together with the fixed type "2".
                mPresenter.getRegisterCode(app_et_phoneNumber_OldSetPasswordActivity.getText().toString(), "2");

            }
        });

        //确认设置
        ButtonUtils.setClickListener(app_tv_confirm_OldSetPasswordActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure, each one revealing the prompt
                // row with its own message. The order is: empty new password, empty confirmation,
                // a non-empty message from Utils.isPassword (an empty string means the password
                // passed), then the two fields not matching.
                if (TextUtils.isEmpty(app_et_newPassword_OldSetPasswordActivity.getText().toString())) {
                    app_rl4_OldSetPasswordActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_OldSetPasswordActivity.setText("请输入密码");
                } else if (TextUtils.isEmpty(app_et_newPassword2_OldSetPasswordActivity.getText().toString())) {
                    app_rl4_OldSetPasswordActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_OldSetPasswordActivity.setText("请输入确认密码");
                } else {
                    String prompt = Utils.isPassword(app_et_newPassword_OldSetPasswordActivity.getText().toString());
                    if (!prompt.equals("")) {
                        app_rl4_OldSetPasswordActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_OldSetPasswordActivity.setText(prompt);
                        return;
                    }
                    if (!app_et_newPassword_OldSetPasswordActivity.getText().toString().equals(app_et_newPassword2_OldSetPasswordActivity.getText().toString())) {
                        app_rl4_OldSetPasswordActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_OldSetPasswordActivity.setText("您两次输入的密码不一致，请确认");
                        return;
                    }
                    // Reached only when every check passes. The new password fills the presenter's
                    // fourth parameter and the code field's text fills the fifth.
                    mPresenter.oldSetPassword(userName, idCard, app_et_phoneNumber_OldSetPasswordActivity.getText().toString(), app_et_newPassword_OldSetPasswordActivity.getText().toString(), app_et_codeNumber_OldSetPasswordActivity.getText().toString());
                }

            }
        });
    }

    @Nullable
    @Override
    protected OldSetPasswordPresenter initPresenter() {
        // Creates the LoginApiService from the Retrofit instance that OkHttpUtils returns.
        return new OldSetPasswordPresenter(OkHttpUtils.getRetrofit().create(LoginApiService.class));
    }

    @Override
    public void oldSetPasswordSuccess(BaseBean<OldSetPasswordBean> baseBean) {
        // A null body is ignored with no message. Only code "1" counts as success: it saves the ID
        // card number and user name in BaseSp and closes the screen. Any other code shows the
        // server's message.
        if (baseBean.getBody() != null) {
            if (baseBean.getBody().getCode().equals("1")) {
                Utils.commonToast("密码设置成功，请重新登录");
                BaseSp.getInstance().setIDNumber(idCard);
                BaseSp.getInstance().setUserName(userName);
                finish();
            } else {
                Utils.commonToast(baseBean.getBody().getMessage());
            }
        }

    }

    @Override
    public void getRegisterCodeSuccess(BaseBean<RegisterCodeBean> baseBean) {
        // The server message is toasted whatever the outcome; the countdown starts only when the
        // code is "1".
        Utils.commonToast(baseBean.getBody().getMessage());
        if (baseBean.getBody().getCode().equals("1")) {
            // Disabling clicks blocks further code requests until onFinish turns them back on.
            app_tv_getCode_OldSetPasswordActivity.setClickable(false);
            // Runs for 60000 ms and ticks every 1000 ms. The label shows whole seconds left: with
            // 59500 ms remaining, 59500 / 1000 = 59, so it reads 重新获取(59s).
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    app_tv_getCode_OldSetPasswordActivity.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    app_tv_getCode_OldSetPasswordActivity.setClickable(true);
                    app_tv_getCode_OldSetPasswordActivity.setText("获取验证码");

                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching views after the activity is gone. The
        // null check covers the case where no code request ever succeeded.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
