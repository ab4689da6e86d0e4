/*
 * Logs an existing user in with name, ID number and an image verification code, then hands off to
 * OldSetPasswordActivity. The name and ID fields can be prefilled from the launching intent.
 * initData requests the first code image, and each reply stores the expected code in verifyCode.
 * The login button checks the three fields and compares the typed code with verifyCode, fetching a
 * new code on a mismatch, before it calls oldLogin. oldLoginSuccess then either shows the server
 * message in a prompt row or starts the password screen.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.bean.OldLoginBean;
import com.allenex.app.lnsptatistics.bean.VerifyCodeBean;
import com.allenex.app.lnsptatistics.http.LoginApiService;
import com.allenex.app.lnsptatistics.utils.MaxTextLengthFilter;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OldLoginActivity extends BaseMvpActivity<OldLoginPresenter, OldLoginContract.OldLoginView>
        implements OldLoginContract.OldLoginView {

    private EditText app_et_userName_OldLoginActivity;

    private EditText app_et_idCard_OldLoginActivity;

    private EditText app_et_VerificationCode_OldLoginActivity;

    private ImageView app_iv_VerificationCode_OldLoginActivity;

    private TextView app_tv_login_OldLoginActivity;

    private TextView app_tv_bottom_OldLoginActivity;

    private TextView app_tv_register_OldLoginActivity;

    private TextView app_tv_passwordLogin_OldOldLoginActivity;

    private RelativeLayout app_rl4_OldLoginActivity;

    private TextView app_tv_prompt_OldLoginActivity;

    /**
     * Expected code from the last getVerifyCodeSuccess; it is replaced each time a new image is
     * fetched, so a code typed for an older image no longer matches.
     */
    private String verifyCode = "";

    /**
     * Read from the "LoginCome" extra with default 0; the value 22 makes both back and the toolbar
     * home button open MainActivity instead of the default behaviour.
     */
    private int loginCome;

    @Override
    @Nullable
    protected OldLoginPresenter initPresenter() {
        return new OldLoginPresenter(OkHttpUtils.getRetrofit().create(LoginApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_oldlogin;
    }


    @Override
    public void initView() {
        // Extras are read before the views are bound so the name and ID fields can be prefilled
        // below.
        loginCome = getIntent().getIntExtra("LoginCome",0);
        String idNumber = getIntent().getStringExtra("idNumber");
        String userName = getIntent().getStringExtra("userName");
        setToolBarTitle("原有用户登录");
        app_et_userName_OldLoginActivity = (EditText)findViewById(R.id.app_et_userName_OldLoginActivity);
        app_et_idCard_OldLoginActivity = (EditText)findViewById(R.id.app_et_idCard_OldLoginActivity);
        app_et_VerificationCode_OldLoginActivity = (EditText)findViewById(R.id.app_et_VerificationCode_OldLoginActivity);
        app_iv_VerificationCode_OldLoginActivity = (ImageView)findViewById(R.id.app_iv_VerificationCode_OldLoginActivity);
        app_tv_login_OldLoginActivity = (TextView)findViewById(R.id.app_tv_login_OldLoginActivity);
        app_tv_bottom_OldLoginActivity = (TextView)findViewById(R.id.app_tv_bottom_OldLoginActivity);
        app_tv_register_OldLoginActivity = (TextView)findViewById(R.id.app_tv_register_OldLoginActivity);
        app_tv_passwordLogin_OldOldLoginActivity = (TextView)findViewById(R.id.app_tv_passwordLogin_OldLoginActivity);
        app_rl4_OldLoginActivity = (RelativeLayout)findViewById(R.id.app_rl4_OldLoginActivity);
        app_tv_prompt_OldLoginActivity = (TextView)findViewById(R.id.app_tv_prompt_OldLoginActivity);

        app_et_userName_OldLoginActivity.setText(userName);
        app_et_idCard_OldLoginActivity.setText(idNumber);
        app_tv_register_OldLoginActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OldLoginActivity.this,RegisterActivity.class);
                startActivity(intent);
            }
        });

        // The filters and space-stripping watchers are attached after the prefill above, so the
        // prefilled text is not passed through them.
        initEdit();

        app_iv_VerificationCode_OldLoginActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the code image requests a new code, which replaces both the picture and
                // verifyCode.
                mPresenter.getVerifyCode();
            }
        });

        app_tv_login_OldLoginActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(app_et_userName_OldLoginActivity.getText().toString())){
                    Utils.commonToast("请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(app_et_idCard_OldLoginActivity.getText().toString())){
                    Utils.commonToast("请输入证件号");
                    return;
                }

                if (TextUtils.isEmpty(app_et_VerificationCode_OldLoginActivity.getText().toString())){
                    Utils.commonToast("请输入验证码");
                    return;
                }

                // The typed code is compared exactly, case included, with the code from the last
                // reply; on a mismatch a fresh code is fetched, so the user must read the new
                // image.
                if (!app_et_VerificationCode_OldLoginActivity.getText().toString().equals(verifyCode)
                        || TextUtils.isEmpty(app_et_VerificationCode_OldLoginActivity.getText().toString())){
                    Utils.commonToast("请输入正确的验证码");
                    mPresenter.getVerifyCode();
                    return;
                }

                // Only the name and ID number are sent; the verification code is checked here and
                // not passed to oldLogin.
                mPresenter.oldLogin(app_et_userName_OldLoginActivity.getText().toString(),
                        app_et_idCard_OldLoginActivity.getText().toString());
            }
        });

        app_tv_passwordLogin_OldOldLoginActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        app_tv_bottom_OldLoginActivity.setText("主办单位：示例机构"
                +"\n"+"技术支持：示例开发者");
    }

    private void initEdit(){
        app_et_userName_OldLoginActivity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only a real Enter key event; editor actions that arrive with a null
                // event return false and get the default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        // Filters run in array order, so the emoji filter sees the inserted text first and
        // MaxTextLengthFilter, built with 15, runs after it.
        app_et_userName_OldLoginActivity.setFilters(new InputFilter[]{new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE
            );
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any character in the inserted chunk matches, the whole chunk is dropped by
                // returning "" rather than just that character; returning null keeps the input as
                // typed. Pasting "ab" together with one matching symbol inserts nothing.
                Matcher emojiMatcher = emoji.matcher(source);
                if ( emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        }, new MaxTextLengthFilter(this, 15)});

        app_et_userName_OldLoginActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space: "a b c" splits into a, b and c and is rejoined as "abc".
                // The setText call re-enters this watcher, but the new text has no space, so the
                // recursion stops after one pass.
                if (s.toString().contains(" ")){
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0; i < str.length; i++){
                        str2 += str[i];
                    }
                    app_et_userName_OldLoginActivity.setText(str2);
                    // start is where the edit began: typing a space after "abc" gives start 3, and
                    // after stripping, the cursor goes back to 3, the end of "abc".
                    app_et_userName_OldLoginActivity.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        app_et_idCard_OldLoginActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips spaces from the ID number the same way as the name field, re-entering
                // once through setText.
                if (s.toString().contains(" ")){
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0; i < str.length; i++){
                        str2 += str[i];
                    }
                    app_et_idCard_OldLoginActivity.setText(str2);
                    app_et_idCard_OldLoginActivity.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        app_et_idCard_OldLoginActivity.setFilters(new InputFilter[]{new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE
            );
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if ( emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        }, new MaxTextLengthFilter(this, 18)});

        app_et_VerificationCode_OldLoginActivity.setFilters(new InputFilter[]{new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE
            );
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if ( emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        }, new MaxTextLengthFilter(this, 5)});


        // Spaces are stripped here too, so a pasted code with spaces can still equal verifyCode.
        app_et_VerificationCode_OldLoginActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")){
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0; i < str.length; i++){
                        str2 += str[i];
                    }
                    app_et_VerificationCode_OldLoginActivity.setText(str2);
                    app_et_VerificationCode_OldLoginActivity.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // Fetches the first code as soon as the screen is set up, so the image and verifyCode are
        // ready before the first login attempt.
        mPresenter.getVerifyCode();
    }

    @Override
    public void oldLoginSuccess(BaseBean<OldLoginBean> bean) {
        // A reply without a body is ignored, which leaves the screen unchanged.
        if (bean.getBody() == null){
            return;
        }

        // Any code other than "1" reveals the prompt row with the server message and keeps the
        // user on this screen.
        if (!bean.getBody().getCode().equals("1")){
            app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);
            app_tv_prompt_OldLoginActivity.setText(bean.getBody().getMessage());
            return;
        }

        // Passes the values currently in the two fields, plus the mobile number from the reply, to
        // the password screen.
        Intent intent = new Intent(this,OldSetPasswordActivity.class);
        intent.putExtra("userName",app_et_userName_OldLoginActivity.getText().toString());
        intent.putExtra("idCard",app_et_idCard_OldLoginActivity.getText().toString());
        intent.putExtra("mobile",bean.getBody().getMobile());
        startActivity(intent);
        // Finishing here removes this screen, so going back from the password screen does not
        // return to it.
        finish();
    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeBean bean) {
        // The image arrives as a base64 string decoded by Utils.base64ToBitmap; verifyCode is set
        // in the same call, so the picture and the expected code stay paired.
        app_iv_VerificationCode_OldLoginActivity.setImageBitmap(Utils.base64ToBitmap(bean.getImg()));
        verifyCode = bean.getVerifyCode();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard for all three fields whenever the screen pauses, for example
        // when the register or password screen opens.
        List<View> list = new ArrayList<>();
        list.add(app_et_userName_OldLoginActivity);
        list.add(app_et_idCard_OldLoginActivity);
        list.add(app_et_VerificationCode_OldLoginActivity);
        Utils.hideSoftKeyboard(OldLoginActivity.this,list);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true stops the base class from handling home; any other loginCome value falls
        // through to the default behaviour.
        if (item.getItemId() == android.R.id.home && loginCome == 22)
        {
            goMain();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is redirected in the same way, only when loginCome is 22.
        if (keyCode == KeyEvent.KEYCODE_BACK && loginCome == 22)
        {
            goMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishing after starting MainActivity removes this login screen from the back stack.
     */
    private void goMain(){
        Intent intent = new Intent(OldLoginActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }
}
