/*
 * Runs the first step of password reset. It shows an image captcha and collects the user's name,
 * ID number and captcha answer. The captcha is fetched when the screen opens, and each reply
 * updates both the image and the stored answer in verifyCode. Once the fields are filled and the
 * answer matches, the presenter asks the server about the account. A reply with code "1" opens
 * ForgetPasswordNextActivity, carrying the returned mobile number, the entered name and ID, and
 * the isDalian flag.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.bean.ForgetPasswordMessageBean;
import com.allenex.app.lnsptatistics.bean.VerifyCodeBean;
import com.allenex.app.lnsptatistics.http.RegisterApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;

public class ForgetPasswordActivity extends BaseMvpActivity<ForgetPasswordPresenter, ForgetPasswordContract.ForgetPasswordView>
        implements ForgetPasswordContract.ForgetPasswordView {

    private EditText app_et_name_ForgetActivity;
    private EditText app_et_cardID_ForgetActivity;
    private EditText app_et_VerificationCode_ForgetActivity;
    private TextView app_tv_next_ForgetActivity;
    private ImageView app_iv_VerificationCode_ForgetActivity;
    private RelativeLayout app_rl4;
    /**
     * Holds the latest captcha answer from the server. It starts empty and is overwritten on every
     * getVerifyCodeSuccess.
     */
    private String verifyCode = "";
    private TextView app_tv_bottom_ForgetActivity;
    private TextView app_tv_prompt_ForgetPasswordActivity;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_forgetpassword;
    }

    @Override
    @Nullable
    protected ForgetPasswordPresenter initPresenter() {
        return new ForgetPasswordPresenter(OkHttpSingleUtils.getRetrofit().create(RegisterApiService.class));
    }

    @Override
    public void initView() {
        setToolBarTitle("重置密码");
        app_et_name_ForgetActivity = findViewById(R.id.app_et_name_ForgetActivity);
        app_et_cardID_ForgetActivity = findViewById(R.id.app_et_cardID_ForgetActivity);
        app_et_VerificationCode_ForgetActivity = findViewById(R.id.app_et_VerificationCode_ForgetActivity);
        app_tv_next_ForgetActivity = findViewById(R.id.app_tv_next_ForgetActivity);
        app_iv_VerificationCode_ForgetActivity = findViewById(R.id.app_iv_VerificationCode_ForgetActivity);
        app_rl4 = findViewById(R.id.app_rl4);
        app_tv_bottom_ForgetActivity = findViewById(R.id.app_tv_bottom_ForgetActivity);
        app_tv_prompt_ForgetPasswordActivity = findViewById(R.id.app_tv_prompt_ForgetPasswordActivity);
        // The footer text is set here in initView, whereas the change-password screen sets its
        // footer in initData.
        app_tv_bottom_ForgetActivity.setText("主办单位：示例主办方\n技术支持：示例技术方");
    }

    @Override
    public void initData() {
        // The first captcha is requested before the click handler is set up, so the image is
        // loading while the user types.
        mPresenter.getVerifyCode();
        ButtonUtils.setClickListener(app_tv_next_ForgetActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check returns early, so only the first empty field is reported: name, then
                // ID number, then captcha.
                if (TextUtils.isEmpty(app_et_name_ForgetActivity.getText().toString())) {
                    app_rl4.setVisibility(View.VISIBLE);
                    app_tv_prompt_ForgetPasswordActivity.setText("请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(app_et_cardID_ForgetActivity.getText().toString())) {
                    app_rl4.setVisibility(View.VISIBLE);
                    app_tv_prompt_ForgetPasswordActivity.setText("请输入证件号码");
                    return;
                }

                if (TextUtils.isEmpty(app_et_VerificationCode_ForgetActivity.getText().toString())) {
                    app_rl4.setVisibility(View.VISIBLE);
                    app_tv_prompt_ForgetPasswordActivity.setText("请输入验证码");
                    return;
                }

                // A wrong captcha shows a prompt and loads a new one
                if (app_et_VerificationCode_ForgetActivity.getText().toString().equals(verifyCode) && !TextUtils.isEmpty(app_et_VerificationCode_ForgetActivity.getText().toString()))
                    mPresenter.forgetPassWordMessage(app_et_cardID_ForgetActivity.getText().toString(), app_et_name_ForgetActivity.getText().toString());
                else {
                    app_rl4.setVisibility(View.VISIBLE);
                    app_tv_prompt_ForgetPasswordActivity.setText("请输入正确的验证码");
                    mPresenter.getVerifyCode();
                }
            }
        });
    }

    @Override
    public void forgetPassWordMessageSuccess(BaseBean<ForgetPasswordMessageBean> bean) {
        if (bean.getBody() == null) return;
        // On a refusal the server's message is written into the prompt row instead of a toast. The
        // user stays on this screen, and the captcha is not refreshed.
        if (!bean.getBody().getCode().equals("1")) {
            app_rl4.setVisibility(View.VISIBLE);
            app_tv_prompt_ForgetPasswordActivity.setText(bean.getBody().getMessage());
        } else {
            String phone = bean.getBody().getMobile();
            Intent intent = new Intent(this, ForgetPasswordNextActivity.class);
            intent.putExtra("phone", phone);
            // The name and ID are re-read from the fields at reply time, so any edits made while
            // the request was in flight are what get passed on.
            intent.putExtra("idCard", app_et_cardID_ForgetActivity.getText().toString());
            intent.putExtra("userName",app_et_name_ForgetActivity.getText().toString());
            intent.putExtra("isDalian",bean.getBody().isIsDalian());
            startActivity(intent);
            // This step is finished, so pressing back from the next screen does not return here.
            finish();
        }
    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeBean bean) {
        // The captcha arrives as a base64 image. Utils.base64ToBitmap decodes it before it is
        // shown, and the answer is stored alongside it.
        app_iv_VerificationCode_ForgetActivity.setImageBitmap(Utils.base64ToBitmap(bean.getImg()));
        verifyCode = bean.getVerifyCode();
    }
}
