/*
 * Collects a new password twice, validates it, and submits it together with the phone, ID number
 * and name already stored in BaseSp. initView binds the views, initData attaches the confirm
 * handler, and initPresenter supplies a SetPasswordPresenter. The presenter answers through
 * registerSuccess, which saves the returned account fields to BaseSp and moves on to MainActivity.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.bean.RegisterPassBean;
import com.allenex.app.lnsptatistics.http.RegisterApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;

/**
 * 注册设置密码
 */
public class SetPasswordActivity extends BaseMvpActivity<SetPasswordPresenter, SetPasswordContract.SetPasswordView> implements SetPasswordContract.SetPasswordView {

    private EditText app_et_setPassword_SetPasswordActivity;
    private EditText app_et_setPassword2_SetPasswordActivity;
    private TextView app_tv_confirm_SetPasswordActivity;
    private TextView app_tv_prompt_SetPasswordActivity;
    /**
     * The row holding the prompt text. It is made visible whenever a check fails, and the prompt
     * inside it says which check.
     */
    private RelativeLayout app_rl4_SetPasswordActivity;
    private TextView app_tv_bottom_SetPasswordActivity;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_setpassword;
    }

    @Override
    public void initView() {
        setToolBarTitle("设置密码");
        app_et_setPassword_SetPasswordActivity = findViewById(R.id.app_et_setPassword_SetPasswordActivity);
        app_et_setPassword2_SetPasswordActivity = findViewById(R.id.app_et_setPassword2_SetPasswordActivity);
        app_tv_confirm_SetPasswordActivity = findViewById(R.id.app_tv_confirm_SetPasswordActivity);
        app_tv_prompt_SetPasswordActivity = findViewById(R.id.app_tv_prompt_SetPasswordActivity);
        app_rl4_SetPasswordActivity = findViewById(R.id.app_rl4_SetPasswordActivity);
        app_tv_bottom_SetPasswordActivity = findViewById(R.id.app_tv_bottom_SetPasswordActivity);
        app_tv_bottom_SetPasswordActivity.setText("主办单位：示例单位" + "\n技术支持：示例开发者");

    }

    @Override
    public void initData() {
        // These values are read once and captured by the click listener, so BaseSp changes made
        // after initData are not seen by later clicks.
        String phone = BaseSp.getInstance().getPhoneNumber();
        String idNumber = BaseSp.getInstance().getIDNumber();
        String userName = BaseSp.getInstance().getUserName();

        app_tv_confirm_SetPasswordActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: empty first field, then mismatch, then the
                // Utils.isPassword rules, and only the first failure is shown. For example, "abc"
                // and "abd" produce the mismatch message, and isPassword is never consulted.
                if (TextUtils.isEmpty(app_et_setPassword_SetPasswordActivity.getText().toString())) {
                    app_rl4_SetPasswordActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_SetPasswordActivity.setText("请输入密码");
                } else if (!app_et_setPassword_SetPasswordActivity.getText().toString().equals(app_et_setPassword2_SetPasswordActivity.getText().toString())) {
                    app_rl4_SetPasswordActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_SetPasswordActivity.setText("两次密码输入不一致，请重新输入！");

                } else {
                    // isPassword returns an error text. Only an empty result lets the request go
                    // out; any other text becomes the prompt.
                    String isPassword = Utils.isPassword(app_et_setPassword_SetPasswordActivity.getText().toString());
                    if (!TextUtils.isEmpty(isPassword)) {
                        app_rl4_SetPasswordActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_SetPasswordActivity.setText(isPassword);
                    } else {
                        mPresenter.registerSetPass(idNumber, phone, userName, app_et_setPassword_SetPasswordActivity.getText().toString());
                    }
                }


            }
        });
    }

    @Nullable
    @Override
    protected SetPasswordPresenter initPresenter() {
        // The presenter gets a RegisterApiService created from the shared Retrofit instance.
        return new SetPasswordPresenter(OkHttpUtils.getRetrofit().create(RegisterApiService.class));
    }

    @Override
    public void registerSuccess(BaseBean<RegisterPassBean> registerPassBeanBaseBean) {
        // A null body returns with no toast. The presenter still calls showContent right after
        // this callback.
        if (registerPassBeanBaseBean.getBody() == null) {
            return;
        }
        // An empty token counts as failure: the body's message is toasted and the user stays on
        // this screen.
        if (TextUtils.isEmpty(registerPassBeanBaseBean.getBody().getToken())) {
            Utils.commonToast(registerPassBeanBaseBean.getBody().getMessage());
        } else {
            // Numeric fields become strings by concatenation with "", so an id of 42 is stored as
            // "42".
            BaseSp.getInstance().setUserId(registerPassBeanBaseBean.getBody().getPersoninfoId()+"");
            BaseSp.getInstance().setToken(registerPassBeanBaseBean.getBody().getToken());
            BaseSp.getInstance().setPersoninfoType(registerPassBeanBaseBean.getBody().getPersoninfoType()+"");
            BaseSp.getInstance().setPhoneNumber(registerPassBeanBaseBean.getBody().getMobile());
            BaseSp.getInstance().setIDNumber(registerPassBeanBaseBean.getBody().getCredentialsno());
            BaseSp.getInstance().setUserName(registerPassBeanBaseBean.getBody().getName());
            Utils.commonToast("您已注册成功，请进行信息采集");
            // Calling finish after starting MainActivity removes this screen from the back stack.
            startActivity(new Intent(this, MainActivity.class));
            finish();

        }

    }
}
