/*
 * Logs a user in with name, ID number and password through LoginPresenter, and reacts to its
 * callbacks. The login button checks that all three fields are filled and RSA-encrypts the
 * password before calling newlogin. newloginSuccess stores the access and refresh tokens, then
 * asks selectPerson for the profile. selectPersonSuccess writes the profile into BaseSp and leaves
 * for sign-up or MainActivity. When focus leaves the name or ID field with both filled and the ID
 * accepted by Utils.isID, isDalian is queried and its answer is shown in the shared prompt area
 * (app_rl4 with app_tv_prompt).
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.app.lnsptatistics.bean.IsDalianBean;
import com.allenex.app.lnsptatistics.bean.LoginBean;
import com.allenex.app.lnsptatistics.bean.SelectPersonBean;
import com.allenex.app.lnsptatistics.bean.TokenBean;
import com.allenex.app.lnsptatistics.http.LoginApiService;
import com.allenex.app.lnsptatistics.utils.MaxTextLengthFilter;
import com.allenex.app.lnsptatistics.utils.RSAUtils;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录页面
 */
@Route(path = "/login/login_activity")
public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginContract.LoginView> implements LoginContract.LoginView {

    private EditText app_et_userName_LoginActivity, app_et_password_LoginActivity, app_et_idCard_LoginActivity;
    private TextView app_tv_login_LoginActivity, app_tv_register_LoginActivity, app_tv_bottom_LoginActivity, app_tv_setPassword_LoginActivity, app_tv_forgetPassword_LoginActivity, app_tv_prompt_LoginActivity;
    private RelativeLayout app_rl4_LoginActivity;

    /**
     * Assigned nowhere in the code shown.
     */
    private String verifyCode = "";


    /**
     * Net focus counter for the name and ID fields: gaining focus subtracts one, losing it adds
     * one. The isDalian query only runs when it is back at 0.
     */
    private int focus = 0;
    /**
     * Last name that passed the name field's checks. An unchanged name skips a repeated isDalian
     * query.
     */
    private String name = "";
    /**
     * Last ID number that passed the ID field's checks, used the same way as name.
     */
    private String idCard = "";

    /**
     * Intent extra "type". The value "1" sends a successful login to RouterUtils.goSignUp instead
     * of MainActivity.
     */
    private String type;

    private int loginCome;//来源标识，为 22 时返回键回到主页

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // Read here rather than in initData; selectPersonSuccess and the back handlers read type
        // and loginCome later.
        type = getIntent().getStringExtra("type");

        loginCome = getIntent().getIntExtra("LoginCome", 0);

        setToolBarTitle("密码登录");

        app_et_userName_LoginActivity = findViewById(R.id.app_et_userName_LoginActivity);
        app_et_idCard_LoginActivity = findViewById(R.id.app_et_idCard_LoginActivity);
        app_et_password_LoginActivity = findViewById(R.id.app_et_password_LoginActivity);
        app_tv_login_LoginActivity = findViewById(R.id.app_tv_login_LoginActivity);
        app_tv_bottom_LoginActivity = findViewById(R.id.app_tv_bottom_LoginActivity);
        app_tv_register_LoginActivity = findViewById(R.id.app_tv_register_LoginActivity);
        app_tv_setPassword_LoginActivity = findViewById(R.id.app_tv_setPassword_LoginActivity);
        app_tv_forgetPassword_LoginActivity = findViewById(R.id.app_tv_forgetPassword_LoginActivity);
        app_tv_prompt_LoginActivity = findViewById(R.id.app_tv_prompt_LoginActivity);
        app_rl4_LoginActivity = findViewById(R.id.app_rl4_LoginActivity);

        app_tv_register_LoginActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

        initEdit();

        app_tv_login_LoginActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order, name then ID number then password. The first empty field
                // shows its message in the prompt area and stops the login.
                if (TextUtils.isEmpty(app_et_userName_LoginActivity.getText().toString())) {
                    app_rl4_LoginActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_LoginActivity.setText("请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(app_et_idCard_LoginActivity.getText().toString())) {
                    app_rl4_LoginActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_LoginActivity.setText("请输入证件号码");
                    return;
                }

                if (TextUtils.isEmpty(app_et_password_LoginActivity.getText().toString())) {
                    app_rl4_LoginActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_LoginActivity.setText("请输入密码");
                    return;
                }


                try {
                    // Only the encrypted password is sent. If encryption or the request setup
                    // throws, the catch only prints the trace and nothing is shown to the user.
                    String password = RSAUtils.getRSAPassword(app_et_password_LoginActivity.getText().toString());
                    // The grant type, client id and client secret come from string resources, and
                    // the fixed "1" is passed as the fourth argument. The result arrives in
                    // newloginSuccess.
                    mPresenter.newlogin(getResources().getString(R.string.grant_type)
                            , getResources().getString(R.string.client_id)
                            , getResources().getString(R.string.client_secret)
                            , "1"
                            , app_et_userName_LoginActivity.getText().toString(), password, app_et_idCard_LoginActivity.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ButtonUtils.setClickListener(app_tv_setPassword_LoginActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, PhoneCodeLoginActivity.class);
                // The typed name and ID number are carried over so that PhoneCodeLoginActivity
                // opens with them.
                intent.putExtra("userName", app_et_userName_LoginActivity.getText().toString());
                intent.putExtra("idNumber", app_et_idCard_LoginActivity.getText().toString());
                startActivity(intent);
            }
        });
        ButtonUtils.setClickListener(app_tv_forgetPassword_LoginActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });
        app_tv_bottom_LoginActivity.setText("主办单位：甲机构\n技术支持：乙企业");
    }

    private void initEdit() {

        app_et_userName_LoginActivity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            //姓名
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Example: the name field gains focus (-1) and then loses it (+1), which
                    // brings the counter back to 0 for the check below.
                    focus--;
                } else {
                    focus++;
                    // Both fields must be non-empty before validation runs; otherwise losing focus
                    // does nothing.
                    if (TextUtils.isEmpty(app_et_userName_LoginActivity.getText().toString()) == true) {
                        return;
                    }

                    if (TextUtils.isEmpty(app_et_idCard_LoginActivity.getText().toString())) {
                        return;
                    }

                    // Utils.isID returns an error text. An empty result means the ID is accepted,
                    // and a non-empty one is shown as the prompt.
                    String errorMessage = Utils.isID(app_et_idCard_LoginActivity.getText().toString());
                    if (!TextUtils.isEmpty(errorMessage)) {
                        app_rl4_LoginActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_LoginActivity.setText(errorMessage);
                        return;
                    }

                    // Skips the query when the name has not changed since the last accepted check,
                    // so moving in and out of the field does not repeat it.
                    if (name.equals(app_et_userName_LoginActivity.getText().toString())) {
                        return;
                    }
                    name = app_et_userName_LoginActivity.getText().toString();

                    if (focus == 0) {//两个都不是焦点状态
                        if (!TextUtils.isEmpty(app_et_userName_LoginActivity.getText().toString())) {
                            if (!TextUtils.isEmpty(app_et_idCard_LoginActivity.getText().toString())) {//说明姓名和身份证号有数据了

                                // The prompt is hidden before the query; isDalianSuccess shows it
                                // again if the answer is true.
                                app_rl4_LoginActivity.setVisibility(View.INVISIBLE);
                                mPresenter.isDalian(app_et_idCard_LoginActivity.getText().toString(), app_et_userName_LoginActivity.getText().toString()
                                );
                            }
                        }
                    }
                }
            }
        });


        app_et_idCard_LoginActivity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            //证件号码
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same counter rule as the name field.
                if (hasFocus) {
                    focus--;
                } else {
                    focus++;
                    if (TextUtils.isEmpty(app_et_userName_LoginActivity.getText().toString()) == true) {
                        return;
                    }

                    if (TextUtils.isEmpty(app_et_idCard_LoginActivity.getText().toString())) {
                        return;
                    }

                    String errorMessage = Utils.isID(app_et_idCard_LoginActivity.getText().toString());
                    if (!TextUtils.isEmpty(errorMessage)) {
                        app_rl4_LoginActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_LoginActivity.setText(errorMessage);
                        return;
                    }

                    // Skips the query for an ID number that was already accepted.
                    if (idCard.equals(app_et_idCard_LoginActivity.getText().toString())) {
                        return;
                    }
                    idCard = app_et_idCard_LoginActivity.getText().toString();
                    if (focus == 0) {//两个都不是焦点状态
                        if (!TextUtils.isEmpty(app_et_idCard_LoginActivity.getText().toString())) {
                            if (!TextUtils.isEmpty(app_et_idCard_LoginActivity.getText().toString())) {//说明姓名和身份证号有数据了
                                app_rl4_LoginActivity.setVisibility(View.INVISIBLE);
                                mPresenter.isDalian(app_et_idCard_LoginActivity.getText().toString(), app_et_userName_LoginActivity.getText().toString()
                                );
                            }
                        }
                    }
                }
            }
        });

        app_et_userName_LoginActivity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes Enter key events from the name field. Other editor actions return false
                // and keep their default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        app_et_userName_LoginActivity.setFilters(new InputFilter[]{new InputFilter() {
            // Any inserted text containing a character in these ranges is rejected as a whole.
            Pattern emoji = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    // Returning "" drops the entire inserted chunk, and returning null keeps it
                    // unchanged. Example: pasting "ab" plus a character in the ranges inserts
                    // nothing.
                    return "";
                }
                return null;
            }
        }, new MaxTextLengthFilter(this, 15)});

        app_et_userName_LoginActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes spaces by splitting on " " and joining the pieces. setText fires this
                // watcher again, but the new text has no spaces, so it does not repeat. Example:
                // typing a space after "ab" gives "ab " with start 2; the text becomes "ab" and
                // the cursor goes to index 2.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0; i < str.length; i++) {
                        str2 += str[i];
                    }
                    app_et_userName_LoginActivity.setText(str2);
                    app_et_userName_LoginActivity.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        app_et_idCard_LoginActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same space removal as the name field, applied to the ID number.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0; i < str.length; i++) {
                        str2 += str[i];
                    }
                    app_et_idCard_LoginActivity.setText(str2);
                    app_et_idCard_LoginActivity.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The ID field uses the same character filter, with 18 passed to MaxTextLengthFilter.
        app_et_idCard_LoginActivity.setFilters(new InputFilter[]{new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        }, new MaxTextLengthFilter(this, 18)});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the fields from the stored name and ID number each time the screen returns, for
        // example after PhoneCodeLoginActivity, and hides any old prompt.
        String name = BaseSp.getInstance().getUserName();
        String card = BaseSp.getInstance().getIDNumber();
        if (!TextUtils.isEmpty(name)) {
            app_et_userName_LoginActivity.setText(name);
            app_rl4_LoginActivity.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(card)) {
            app_et_idCard_LoginActivity.setText(card);
            app_rl4_LoginActivity.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loginSuccess(BaseBean<LoginBean> loginBeanBaseBean) {

        // With no body the response is ignored and the screen stays as it is.
        if (loginBeanBaseBean.getBody() == null) {
            return;
        }

        // An empty token means the login failed, and the body's message is shown as the prompt.
        if (TextUtils.isEmpty(loginBeanBaseBean.getBody().getToken())) {
            app_rl4_LoginActivity.setVisibility(View.VISIBLE);
            app_tv_prompt_LoginActivity.setText(loginBeanBaseBean.getBody().getMessage());
            return;
        } else {
            // The ids are stored as strings by appending "". The phone and ID number are only
            // overwritten when the server sends non-empty values.
            BaseSp.getInstance().setUserId(loginBeanBaseBean.getBody().getMPersoninfo().getPersoninfoId() + "");

            BaseSp.getInstance().setToken(loginBeanBaseBean.getBody().getToken());

            BaseSp.getInstance().setPersoninfoType(loginBeanBaseBean.getBody().getMPersoninfo().getPersoninfoType() + "");
            if (!TextUtils.isEmpty(loginBeanBaseBean.getBody().getMPersoninfo().getMobile())) {
                BaseSp.getInstance().setPhoneNumber(loginBeanBaseBean.getBody().getMPersoninfo().getMobile());
            }
            if (!TextUtils.isEmpty(loginBeanBaseBean.getBody().getMPersoninfo().getCredentialsno())) {
                BaseSp.getInstance().setIDNumber(loginBeanBaseBean.getBody().getMPersoninfo().getCredentialsno());
            }

            BaseSp.getInstance().setUserName(loginBeanBaseBean.getBody().getMPersoninfo().getName());
            if (!TextUtils.isEmpty(loginBeanBaseBean.getBody().getMPersoninfo().getHeadPortrait())) {

                String userHeadImage = BaseSp.getInstance().getUserHeadImage();
                if (!TextUtils.isEmpty(userHeadImage)) {
                    File oldFile = new File(userHeadImage.substring(7));
                    oldFile.delete();
                }


                Bitmap bit = Utils.base64ToBitmap(loginBeanBaseBean.getBody().getMPersoninfo().getHeadPortrait());
                // Putting currentTimeMillis in the file name gives each decoded head image its own
                // file in the external cache.
                File file = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "head_main.jpg");
                Utils.storeImage(bit, file);

                BaseSp.getInstance().setUserHeadImage("file://" + file.getAbsolutePath());
            }


            Utils.commonToast(loginBeanBaseBean.getBody().getMessage());

            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void newloginSuccess(TokenBean tokenBean) {
        // isEmpty is true for both null and "". The inner null check tells them apart: only null
        // counts as success, and an error of "" shows error_description.
        if (TextUtils.isEmpty(tokenBean.getError())) {
            if (tokenBean.getError() == null) {
                BaseSp.getInstance().setRefreshToken(tokenBean.getRefresh_token());
                BaseSp.getInstance().setAccessToken(tokenBean.getAccess_token());
                // The profile is requested with the same name and ID number that were used to log
                // in; the result arrives in selectPersonSuccess.
                mPresenter.selectPerson(app_et_userName_LoginActivity.getText().toString(), app_et_idCard_LoginActivity.getText().toString());
            } else {
                app_rl4_LoginActivity.setVisibility(View.VISIBLE);
                app_tv_prompt_LoginActivity.setText(tokenBean.getError_description());
            }
        } else {
            app_rl4_LoginActivity.setVisibility(View.VISIBLE);
            app_tv_prompt_LoginActivity.setText(tokenBean.getError_description());
        }


    }

    @Override
    public void selectPersonSuccess(BaseBean<SelectPersonBean> selectPersonBeanBaseBean) {

        if (selectPersonBeanBaseBean.getBody() == null) {
            return;
        }

        // A code of "0" counts as failure: the body's message is shown and the method returns
        // before the toast and navigation. Any other code stores the profile.
        if (selectPersonBeanBaseBean.getBody().getCode().equals("0")) {
            app_rl4_LoginActivity.setVisibility(View.VISIBLE);
            app_tv_prompt_LoginActivity.setText(selectPersonBeanBaseBean.getBody().getMessage());
            return;
        } else {
            // Stores the same profile fields as loginSuccess does, plus the isDalian flag; no
            // token is read here.
            BaseSp.getInstance().setUserId(selectPersonBeanBaseBean.getBody().getMPersoninfo().getPersoninfoId() + "");

            BaseSp.getInstance().setPersoninfoType(selectPersonBeanBaseBean.getBody().getMPersoninfo().getPersoninfoType() + "");
            if (!TextUtils.isEmpty(selectPersonBeanBaseBean.getBody().getMPersoninfo().getMobile())) {
                BaseSp.getInstance().setPhoneNumber(selectPersonBeanBaseBean.getBody().getMPersoninfo().getMobile());
            }
            if (!TextUtils.isEmpty(selectPersonBeanBaseBean.getBody().getMPersoninfo().getCredentialsno())) {
                BaseSp.getInstance().setIDNumber(selectPersonBeanBaseBean.getBody().getMPersoninfo().getCredentialsno());
            }

            BaseSp.getInstance().setUserName(selectPersonBeanBaseBean.getBody().getMPersoninfo().getName());
            if (!TextUtils.isEmpty(selectPersonBeanBaseBean.getBody().getMPersoninfo().getHeadPortrait())) {

                String userHeadImage = BaseSp.getInstance().getUserHeadImage();
                if (!TextUtils.isEmpty(userHeadImage)) {
                    File oldFile = new File(userHeadImage.substring(7));
                    oldFile.delete();
                }

                Bitmap bit = Utils.base64ToBitmap(selectPersonBeanBaseBean.getBody().getMPersoninfo().getHeadPortrait());
                File file = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "head_main.jpg");
                Utils.storeImage(bit, file);

                BaseSp.getInstance().setUserHeadImage("file://" + file.getAbsolutePath());
            }

            BaseSp.getInstance().setIsDalianRen(selectPersonBeanBaseBean.getBody().getMPersoninfo().isIsDalian());

        }

        showToast("登录成功！");
        // Checking isEmpty first avoids calling equals on a null type. Only "1" routes to sign-up;
        // every other value opens MainActivity.
        if (!TextUtils.isEmpty(type) && type.equals("1")) {
            RouterUtils.goSignUp();
            finish();
        } else {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void isDalianSuccess(BaseBean<IsDalianBean> isDalianBean) {
        if (isDalianBean.getBody() == null) {
            return;
        }
        // When the server answers true, its message stays visible as a prompt; otherwise any
        // prompt is hidden.
        if (isDalianBean.getBody().isIsDalian() == true) {
            app_rl4_LoginActivity.setVisibility(View.VISIBLE);
            app_tv_prompt_LoginActivity.setText(isDalianBean.getBody().getMessage());
        } else {
            app_rl4_LoginActivity.setVisibility(View.INVISIBLE);
        }
    }


    @Nullable
    @Override
    protected LoginPresenter initPresenter() {

        // The presenter wraps a LoginApiService built from the shared Retrofit instance of
        // OkHttpSingleUtils.
        return new LoginPresenter(OkHttpSingleUtils.getRetrofit().create(LoginApiService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard for all three input fields when the screen pauses.
        List<View> lists = new ArrayList<>();
        lists.add(app_et_userName_LoginActivity);
        lists.add(app_et_idCard_LoginActivity);
        lists.add(app_et_password_LoginActivity);
        Utils.hideSoftKeyboard(this, lists);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only when loginCome is 22 do the toolbar home button and the back key open MainActivity.
        // Any other value keeps the base class behaviour.
        if (menuItem.getItemId() == android.R.id.home && loginCome == 22) {
            goMain();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && loginCome == 22) {
            goMain();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishing after starting MainActivity removes this screen from the back stack.
     */
    private void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
