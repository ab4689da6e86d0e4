/*
 * Drives the second step of a password reset. initData reads the phone number, ID card, user name
 * and a region flag from the launching Intent and shows the phone number masked. The get-code
 * button asks the presenter for an SMS code; on a "1" reply the button locks behind a 60-second
 * countdown. The confirm button checks the inputs locally, RSA-encrypts the new password and asks
 * the presenter to reset it. On a "1" reply the user name and ID card are saved to BaseSp and the
 * screen closes; onDestroy cancels any running countdown.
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

import com.allenex.app.lnsptatistics.bean.ForgetPasswordResetBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.app.lnsptatistics.http.RegisterApiService;
import com.allenex.app.lnsptatistics.utils.RSAUtils;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;

public class ForgetPasswordNextActivity extends BaseMvpActivity<ForgetPasswordNextPresenter, ForgetPasswordNextContract.ForgetPasswordNextView> implements ForgetPasswordNextContract.ForgetPasswordNextView {
    private TextView app_tv_phoneNumber_ForgetPasswordNextActivity; // 电话号码
    private EditText app_et_codeNumber_ForgetPasswordNextActivity;  // 验证码
    private TextView app_tv_bottom_ForgetPasswordNextActivity;  // bottom
    private EditText app_et_newPassword_ForgetPasswordNextActivity; // 新密码1
    private EditText app_et_newPassword2_ForgetPasswordNextActivity;    // 新密码2
    private TextView app_tv_prompt_ForgetPasswordNextActivity;  // 提示
    private RelativeLayout app_rl4_ForgetPasswordNextActivity;  // rl
    private TextView app_tv_getCode_ForgetPasswordNextActivity; // 获取验证码
    private TextView app_tv_confirm_ForgetPasswordNextActivity; // 确定
    /**
     * Filled from the Intent in initData, then sent with the reset request and written to BaseSp
     * on success; idCard goes out as the presenter's userNav argument.
     */
    private String idCard;
    private String userName;
    /**
     * When true, the prompt row is shown from the start with a notice about where a changed phone
     * number has to be updated.
     */
    private boolean isDalian;
    /**
     * Set only after a code request returns "1", so it stays null until then, which is why
     * onDestroy checks it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initView() {
        setToolBarTitle("重置密码");
        app_tv_phoneNumber_ForgetPasswordNextActivity = (TextView) findViewById(R.id.app_tv_phoneNumber_ForgetPasswordNextActivity);
        app_et_codeNumber_ForgetPasswordNextActivity = findViewById(R.id.app_et_codeNumber_ForgetPasswordNextActivity);
        app_tv_bottom_ForgetPasswordNextActivity = (TextView) findViewById(R.id.app_tv_bottom_ForgetPasswordNextActivity);
        app_et_newPassword_ForgetPasswordNextActivity = findViewById(R.id.app_et_newPassword_ForgetPasswordNextActivity);
        app_et_newPassword2_ForgetPasswordNextActivity = findViewById(R.id.app_et_newPassword2_ForgetPasswordNextActivity);
        app_tv_prompt_ForgetPasswordNextActivity = (TextView) findViewById(R.id.app_tv_prompt_ForgetPasswordNextActivity);
        app_rl4_ForgetPasswordNextActivity = (RelativeLayout) findViewById(R.id.app_rl4_ForgetPasswordNextActivity);
        app_tv_getCode_ForgetPasswordNextActivity = (TextView) findViewById(R.id.app_tv_getCode_ForgetPasswordNextActivity);
        app_tv_confirm_ForgetPasswordNextActivity = (TextView) findViewById(R.id.app_tv_confirm_ForgetPasswordNextActivity);
        app_tv_bottom_ForgetPasswordNextActivity.setText("主办单位：示例主办机构\n技术支持：示例技术服务商");
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        idCard = intent.getStringExtra("idCard");
        userName = intent.getStringExtra("userName");
        isDalian = intent.getBooleanExtra("isDalian", false);

        // 处理手机号码
        StringBuilder stringBuilder = new StringBuilder();
        // Characters at indices 3 to 6 become '*', so an 11-digit number such as 12345678901 shows
        // as 123****8901; a number of three digits or fewer shows unchanged.
        for (int i = 0; i < phone.length(); i++) {
            char s = phone.charAt(i);
            if (i >= 3 && i <= 6) {
                stringBuilder.append('*');
            } else {
                stringBuilder.append(s);
            }
        }
        app_tv_phoneNumber_ForgetPasswordNextActivity.setText(stringBuilder);

        if (isDalian) {
            app_rl4_ForgetPasswordNextActivity.setVisibility(View.VISIBLE);
            app_tv_prompt_ForgetPasswordNextActivity.setText("如已更换手机号，请前往“大连市会计人员信息管理平台”变更，此密码仅用于考试报名系统。");
        }

        // 获取验证码
        ButtonUtils.setClickListener(app_tv_getCode_ForgetPasswordNextActivity, v -> {
            // Sends the unmasked phone from the Intent, not the masked text on screen, with "3" as
            // the code type.
            mPresenter.getRegisterCode(phone, "3");
        });

        // 确定
        ButtonUtils.setClickListener(app_tv_confirm_ForgetPasswordNextActivity, v -> {
            // 先判断验证码
            if (TextUtils.isEmpty(app_et_codeNumber_ForgetPasswordNextActivity.getText().toString())) {
                // 提示信息
                app_rl4_ForgetPasswordNextActivity.setVisibility(View.VISIBLE);
                // The checks run in a fixed order and stop at the first failure: empty code, then
                // the password rule, then a mismatch. Each one writes into the same prompt row and
                // returns before any request is sent.
                app_tv_prompt_ForgetPasswordNextActivity.setText("请输入验证码");
                return;
            }

            // 判断密码
            String password = Utils.isPassword(app_et_newPassword_ForgetPasswordNextActivity.getText().toString());
            // A non-empty result from Utils.isPassword is treated as the failure message and shown
            // as is; only the first password field is checked against the rule, and the second
            // only has to equal it.
            if (!TextUtils.isEmpty(password)) {
                // 提示信息
                app_rl4_ForgetPasswordNextActivity.setVisibility(View.VISIBLE);
                app_tv_prompt_ForgetPasswordNextActivity.setText(password);
                return;
            }

            // 判断是否两次密码一致
            if (!app_et_newPassword_ForgetPasswordNextActivity.getText().toString().equals(app_et_newPassword2_ForgetPasswordNextActivity.getText().toString())) {
                // 提示信息
                app_rl4_ForgetPasswordNextActivity.setVisibility(View.VISIBLE);
                app_tv_prompt_ForgetPasswordNextActivity.setText("您两次输入的密码不一致，请确认");
                return;
            }

            // 重置密码
            try {
                // The password is encrypted with RSAUtils before it is passed on; the verification
                // code is sent exactly as typed.
                String newPassword = RSAUtils.getRSAPassword(app_et_newPassword_ForgetPasswordNextActivity.getText().toString());
                // Arguments follow the contract's order: idCard fills userNav, then the user name,
                // the unmasked phone, the encrypted password and the code.
                mPresenter.forgetPassWordRestPassword(idCard, userName, phone, newPassword, app_et_codeNumber_ForgetPasswordNextActivity.getText().toString());
            } catch (Exception e) {
                // If encryption or the request call throws, the trace is printed and the screen
                // stays as it is.
                e.printStackTrace();
            }
        });

    }

    // 重置密码成功回掉
    @Override
    public void forgetPassWordRestPasswordSyccess(BaseBean<ForgetPasswordResetBean> baseBean) {
        // A missing body ends the callback silently; only a body code of "1" counts as success,
        // and any other code toasts the server's message and keeps the screen open.
        if (baseBean.getBody()==null){
            return;
        }
        String restCode = baseBean.getBody().getCode();
        if (!restCode.equals("1")){
            Utils.commonToast(baseBean.getBody().getMessage());
            return;
        }
        // Both values come from the Intent, not from the response body.
        BaseSp.getInstance().setUserName(userName);
        BaseSp.getInstance().setIDNumber(idCard);
        // 成功
        Utils.commonToast("您已成功设置密码，请重新登录。");
        finish();
    }

    // 获取验证码成功回掉
    @Override
    public void getRegisterCodeSuccess(BaseBean<RegisterCodeBean> baseBean) {
        // 弹出倒计时
        Utils.commonToast(baseBean.getBody().getMessage());
        // The server message has already been toasted whatever the code; only "1" disables the
        // button and starts a 60 s countdown that ticks every second.
        String code = baseBean.getBody().getCode();
        if (code.equals("1")) {
            app_tv_getCode_ForgetPasswordNextActivity.setClickable(false);
            countDownTimer = new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Integer division of the remaining time gives the label; for example 59800 ms
                    // shows as "重新获取(59s)".
                    app_tv_getCode_ForgetPasswordNextActivity.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
                }

                public void onFinish() {
                    // Once the countdown ends, the button is clickable again and its label is
                    // restored, so another code can be requested.
                    app_tv_getCode_ForgetPasswordNextActivity.setClickable(true);
                    app_tv_getCode_ForgetPasswordNextActivity.setText("获取验证码");
                }
            }.start();
        }

    }

    @Nullable
    @Override
    protected ForgetPasswordNextPresenter initPresenter() {
        // The presenter receives a RegisterApiService created from the shared Retrofit instance
        // returned by OkHttpSingleUtils.
        return new ForgetPasswordNextPresenter(OkHttpSingleUtils.getRetrofit().create(RegisterApiService.class));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep changing
        // this activity's views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_forgetpasswordnext;
    }
}
