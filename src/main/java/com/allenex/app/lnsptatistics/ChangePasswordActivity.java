/*
 * Runs the change-password screen, which takes the old password and the new password typed twice.
 * On a confirm tap the inputs are checked in a fixed order, and the first failure is written into
 * a prompt row. When every check passes, both passwords are encrypted with RSAUtils and sent
 * through the presenter, together with the ID number stored in BaseSp. The presenter calls back
 * into changePasswordSuccess. A reply whose code is "1" wipes the stored preferences and sends the
 * user to MainActivity to log in again.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.allenex.app.lnsptatistics.bean.ChangePasswordBean;
import com.allenex.app.lnsptatistics.http.LoginApiService;
import com.allenex.app.lnsptatistics.utils.RSAUtils;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordPresenter, ChangePasswordContract.ChangePasswordView>
        implements ChangePasswordContract.ChangePasswordView {

    private EditText app_et_oldPassword_ChangePasswordActivity;
    private EditText app_et_newPassword_ChangePasswordActivity;
    private EditText app_et_newPassword2_ChangePasswordActivity;
    private TextView app_tv_prompt_ChangePasswordActivity;
    /**
     * Hidden row that holds the prompt text. Once a check fails it is made visible and stays
     * visible, and each later failure only replaces its text.
     */
    private RelativeLayout app_rl4_ChangePasswordActivity;
    private TextView app_tv_bottom_ChangePasswordActivity;
    private TextView app_tv_confirm_ChangePasswordActivity;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_changepassword;
    }

    @Override
    @Nullable
    protected ChangePasswordPresenter initPresenter() {
        // The presenter gets its own LoginApiService, built from the shared Retrofit instance that
        // OkHttpSingleUtils returns.
        return new ChangePasswordPresenter(OkHttpSingleUtils.getRetrofit().create(LoginApiService.class));
    }

    @Override
    public void initView() {
        setToolBarTitle("修改密码");
        app_et_oldPassword_ChangePasswordActivity = findViewById(R.id.app_et_oldPassword_ChangePasswordActivity);
        app_et_newPassword_ChangePasswordActivity = findViewById(R.id.app_et_newPassword_ChangePasswordActivity);
        app_et_newPassword2_ChangePasswordActivity = findViewById(R.id.app_et_newPassword2_ChangePasswordActivity);
        app_tv_prompt_ChangePasswordActivity = findViewById(R.id.app_tv_prompt_ChangePasswordActivity);
        app_rl4_ChangePasswordActivity = findViewById(R.id.app_rl4_ChangePasswordActivity);
        app_tv_bottom_ChangePasswordActivity = findViewById(R.id.app_tv_bottom_ChangePasswordActivity);
        app_tv_confirm_ChangePasswordActivity = findViewById(R.id.app_tv_confirm_ChangePasswordActivity);
    }

    @Override
    public void initData() {
        // ButtonUtils registers the confirm handler, so the views looked up in initView must
        // already be set when initData runs.
        ButtonUtils.setClickListener(app_tv_confirm_ChangePasswordActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run from top to bottom and only the first one that fails is shown.
                // For example, an empty old password combined with two different new passwords
                // shows only the "enter old password" prompt.
                if (TextUtils.isEmpty(app_et_oldPassword_ChangePasswordActivity.getText().toString())) {
                    app_rl4_ChangePasswordActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_ChangePasswordActivity.setText("请输入原密码");
                } else if (TextUtils.isEmpty(app_et_newPassword_ChangePasswordActivity.getText().toString())) {
                    app_rl4_ChangePasswordActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_ChangePasswordActivity.setText("请输入新密码");
                } else if (TextUtils.isEmpty(app_et_newPassword2_ChangePasswordActivity.getText().toString())) {
                    app_rl4_ChangePasswordActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_ChangePasswordActivity.setText("请输入确认密码");
                } else if (!app_et_newPassword_ChangePasswordActivity.getText().toString().equals(app_et_newPassword2_ChangePasswordActivity.getText().toString())) {
                    app_rl4_ChangePasswordActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_ChangePasswordActivity.setText("两次密码输入不一致，请重新输入！");
                } else {
                    // Non-empty result describes why the new password is rejected
                    String msg = Utils.isPassword(app_et_newPassword_ChangePasswordActivity.getText().toString());
                    if (!TextUtils.isEmpty(msg)) {
                        app_rl4_ChangePasswordActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_ChangePasswordActivity.setText(msg);
                    } else {
                        // If either encryption throws, the stack trace is printed, no request is
                        // sent, and the prompt row is left as it was.
                        try {
                            String oldPassword = RSAUtils.getRSAPassword(app_et_oldPassword_ChangePasswordActivity.getText().toString());
                            String password = RSAUtils.getRSAPassword(app_et_newPassword_ChangePasswordActivity.getText().toString());
                            // The arguments go in the contract's order: the ID number, then the
                            // encrypted old password, then the encrypted new password.
                            mPresenter.changePassword(BaseSp.getInstance().getIDNumber(), oldPassword, password);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        app_tv_bottom_ChangePasswordActivity.setText("主办单位：示例主办方\n技术支持：示例技术方");
    }


    @Override
    public void changePasswordSuccess(BaseBean<ChangePasswordBean> bean) {
        // A reply without a body is ignored, and the user sees no message.
        if (bean.getBody() == null) return;
        // Any code other than "1" is treated as a refusal, and the server's message is shown as a
        // toast.
        if (!bean.getBody().getCode().equals("1")) {
            Utils.commonToast(bean.getBody().getMessage());
        } else {
            Utils.commonToast("您已成功设置密码，请重新登录");
            // This also clears the ID number that the confirm handler reads, which is why the user
            // is sent back to log in.
            BaseSp.getInstance().clearAll();
            Intent mIntent = new Intent(ChangePasswordActivity.this, MainActivity.class);
            startActivity(mIntent);
            // Finishing the activity removes this screen, so pressing back from MainActivity does
            // not return to it.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The three password fields are handed over when the screen pauses so that the soft
        // keyboard is dismissed before another screen takes over.
        List<View> views = new ArrayList<>();
        views.add(app_et_oldPassword_ChangePasswordActivity);
        views.add(app_et_newPassword_ChangePasswordActivity);
        views.add(app_et_newPassword2_ChangePasswordActivity);
        Utils.hideSoftKeyboard(this, views);
    }
}
