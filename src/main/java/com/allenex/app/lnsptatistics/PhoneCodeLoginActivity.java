/*
 * Runs a two-step login screen that first looks up a phone number from a name and ID number, then
 * logs in with an SMS code sent to that number. Each input field is checked again when it loses
 * focus; when both pass, the presenter's getPhoneNum is called and getPhoneNumSuccess shows the
 * masked number and the code rows. Whether view3 is visible acts as the step marker: while it is
 * GONE the login button repeats the lookup, and once it is visible the button calls newlogin. A
 * successful token response leads to selectPerson, whose success handler saves the profile into
 * BaseSp and opens MainActivity. The fields name, idCard, phoneNum and focus are state shared
 * across these listeners and callbacks.
 */
package com.allenex.app.lnsptatistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.bean.GetPhoneNumBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.app.lnsptatistics.bean.SelectPersonBean;
import com.allenex.app.lnsptatistics.bean.TokenBean;
import com.allenex.app.lnsptatistics.http.LoginApiService;
import com.allenex.app.lnsptatistics.utils.MaxTextLengthFilter;
import com.allenex.app.lnsptatistics.utils.Utils;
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
 * 新登录
 */
public class PhoneCodeLoginActivity extends BaseMvpActivity<PhoneCodeLoginPresenter, PhoneCodeLoginContract.PhoneCodeLoginView> implements PhoneCodeLoginContract.PhoneCodeLoginView {
    // 页面来源
    private int loginCome;

    private EditText app_et_userName_PhoneCodeLoginActivity;//姓名
    private EditText app_et_idCard_PhoneCodeLoginActivity;//身份证
    private EditText app_et_VerificationCode_PhoneCodeLoginActivity; //验证码
    private TextView app_tv_PhoneNumber_PhoneCodeLoginActivity;//手机号码
    private TextView app_tv_getCode_PhoneCodeLoginActivity;//获取验证码按钮
    private TextView app_tv_login_OldLoginActivity;//登录
    private TextView app_tv_bottom_OldLoginActivity;
    private TextView app_tv_register_OldLoginActivity;
    private TextView app_tv_passwordLogin_OldOldLoginActivity;
    /**
     * Prompt row shown whenever a validation or server message must be displayed; set INVISIBLE
     * rather than GONE when hidden, so it keeps its space.
     */
    private RelativeLayout app_rl4_OldLoginActivity;
    /**
     * Receives either a fixed hint, the message returned by Utils.isName/isID, or the server's
     * message or error description.
     */
    private TextView app_tv_prompt_OldLoginActivity;
    /**
     * These four views together form the code-entry step; each one is shown only after a
     * successful phone lookup and hidden again when any check fails.
     */
    private RelativeLayout app_rl3;
    private LinearLayout app_rl4;
    private View view3;
    private View view4;

    /**
     * Decremented when the name or ID field gains focus and incremented when it loses focus; a
     * lookup starts only when it is back to 0. For example, focusing the name field gives -1, and
     * losing that focus brings it back to 0.
     */
    private int focus = 0; //姓名、身份证输入框的焦点计数

    /**
     * Null until getPhoneNumSuccess stores the unmasked mobile number; it is the number sent to
     * getRegisterCode.
     */
    private String phoneNum;//根据身份证和姓名获取到的手机号

    /**
     * Last name and ID value that passed validation; each focus listener returns early when its
     * value is unchanged, so leaving a field without editing it does not repeat the lookup.
     * Starting at "" means the first valid value always differs.
     */
    private String name = "";
    private String idCard = "";

    /**
     * A new timer is created for each successful code request; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;//获取验证码倒计时

    @Override
    public void initView() {
        // Defaults to 0 when no extra is sent; only the value 22 changes how the home and back
        // keys behave.
        loginCome = getIntent().getIntExtra("LoginCome", 0);
        String id = getIntent().getStringExtra("idNumber");
        String userName = getIntent().getStringExtra("userName");

        setToolBarTitle("手机验证码登录");

        app_et_userName_PhoneCodeLoginActivity = (EditText) findViewById(R.id.app_et_userName_PhoneCodeLoginActivity);
        app_et_idCard_PhoneCodeLoginActivity = (EditText) findViewById(R.id.app_et_idCard_PhoneCodeLoginActivity);
        app_et_VerificationCode_PhoneCodeLoginActivity = (EditText) findViewById(R.id.app_et_VerificationCode_PhoneCodeLoginActivity);
        app_tv_PhoneNumber_PhoneCodeLoginActivity = (TextView) findViewById(R.id.app_tv_PhoneNumber_PhoneCodeLoginActivity);
        app_tv_getCode_PhoneCodeLoginActivity = (TextView) findViewById(R.id.app_tv_getCode_PhoneCodeLoginActivity);
        app_tv_login_OldLoginActivity = (TextView) findViewById(R.id.app_tv_login_OldLoginActivity);
        app_tv_bottom_OldLoginActivity = (TextView) findViewById(R.id.app_tv_bottom_OldLoginActivity);
        app_tv_register_OldLoginActivity = (TextView) findViewById(R.id.app_tv_register_OldLoginActivity);
        app_tv_passwordLogin_OldOldLoginActivity = (TextView) findViewById(R.id.app_tv_passwordLogin_OldLoginActivity);
        app_rl4_OldLoginActivity = (RelativeLayout) findViewById(R.id.app_rl4_OldLoginActivity);
        app_tv_prompt_OldLoginActivity = (TextView) findViewById(R.id.app_tv_prompt_OldLoginActivity);
        app_rl3 = (RelativeLayout) findViewById(R.id.app_rl3);
        app_rl4 = (LinearLayout) findViewById(R.id.app_rl4);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);

        // Prefills the fields from the launching intent so the user does not have to type them
        // again.
        app_et_userName_PhoneCodeLoginActivity.setText(userName);
        app_et_idCard_PhoneCodeLoginActivity.setText(id);


        // Opens registration and finishes this screen, so back navigation from registration does
        // not return here.
        app_tv_register_OldLoginActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneCodeLoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Must run after the findViewById calls because the listeners it installs use these
        // fields.
        initEdit();

        // Checks run in a fixed order (name empty, name format, ID empty, ID format), and the
        // first failure shows its message and stops. Utils.isName and Utils.isID return an error
        // text, with an empty result meaning the value is valid.
        app_tv_login_OldLoginActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(app_et_userName_PhoneCodeLoginActivity.getText().toString())) {
                    app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_OldLoginActivity.setText("请输入姓名");
                } else {
                    String isName = Utils.isName(app_et_userName_PhoneCodeLoginActivity.getText().toString());
                    if (!TextUtils.isEmpty(isName)) {
                        app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_OldLoginActivity.setText(isName);
                    } else if (TextUtils.isEmpty(app_et_idCard_PhoneCodeLoginActivity.getText().toString())) {
                        app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_OldLoginActivity.setText("请输入证件号码");
                    } else {
                        String isID = Utils.isID(app_et_idCard_PhoneCodeLoginActivity.getText().toString());
                        if (!TextUtils.isEmpty(isID)) {
                            app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);
                            app_tv_prompt_OldLoginActivity.setText(isID);
                        } else {
                            // GONE means no phone lookup has succeeded for the current input, so
                            // the tap runs the lookup instead of logging in.
                            if (view3.getVisibility() == View.GONE) {
                                /* 根据身份证和姓名获取手机号 */
                                mPresenter.getPhoneNum(app_et_userName_PhoneCodeLoginActivity.getText().toString(), app_et_idCard_PhoneCodeLoginActivity.getText().toString());
                            } else {
                                // A code is required. Otherwise newlogin receives the grant type,
                                // client id and secret from string resources, the literal "2",
                                // then the name, the code and the ID, in that order.
                                if (TextUtils.isEmpty(app_et_VerificationCode_PhoneCodeLoginActivity.getText().toString())) {
                                    app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);
                                    app_tv_prompt_OldLoginActivity.setText("请输入验证码");
                                } else {
                                    /* 登录 */
                                    mPresenter.newlogin(getResources().getString(R.string.grant_type), getResources().getString(R.string.client_id)
                                            , getResources().getString(R.string.client_secret), "2", app_et_userName_PhoneCodeLoginActivity.getText().toString(),
                                            app_et_VerificationCode_PhoneCodeLoginActivity.getText().toString(), app_et_idCard_PhoneCodeLoginActivity.getText().toString());
                                }
                            }
                        }
                    }
                }
            }
        });

        // Only finishes this screen, returning to whatever screen launched it.
        app_tv_passwordLogin_OldOldLoginActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        app_tv_bottom_OldLoginActivity.setText("主办单位：示例主办机构\n技术支持：示例技术服务商");
    }

    /**
     * Installs all input behaviour: focus-loss validation and lookup, input filters, space
     * stripping, and the code-request button.
     */
    private void initEdit() {
        // When focus is lost, both fields are validated again. Any failure hides the code step and
        // clears the shown number, so view3 becomes GONE and the next login tap runs a fresh
        // lookup.
        app_et_userName_PhoneCodeLoginActivity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focus--;
                } else {
                    focus++;

                    if (TextUtils.isEmpty(app_et_userName_PhoneCodeLoginActivity.getText().toString())) {
                        app_rl3.setVisibility(View.GONE);
                        app_rl4.setVisibility(View.GONE);
                        view3.setVisibility(View.GONE);
                        view4.setVisibility(View.GONE);

                        app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);

                        app_tv_prompt_OldLoginActivity.setText("请输入姓名");
                        app_tv_PhoneNumber_PhoneCodeLoginActivity.setText("");
                    } else {
                        String isName = Utils.isName(app_et_userName_PhoneCodeLoginActivity.getText().toString());
                        if (!TextUtils.isEmpty(isName)) {
                            app_rl3.setVisibility(View.GONE);
                            app_rl4.setVisibility(View.GONE);
                            view3.setVisibility(View.GONE);
                            view4.setVisibility(View.GONE);

                            app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);

                            app_tv_prompt_OldLoginActivity.setText(isName);
                            app_tv_PhoneNumber_PhoneCodeLoginActivity.setText("");
                        } else if (TextUtils.isEmpty(app_et_idCard_PhoneCodeLoginActivity.getText().toString())) {
                            app_rl3.setVisibility(View.GONE);
                            app_rl4.setVisibility(View.GONE);
                            view3.setVisibility(View.GONE);
                            view4.setVisibility(View.GONE);

                            app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);

                            app_tv_prompt_OldLoginActivity.setText("请输入证件号码");
                            app_tv_PhoneNumber_PhoneCodeLoginActivity.setText("");
                        } else {
                            String isID = Utils.isID(app_et_idCard_PhoneCodeLoginActivity.getText().toString());
                            if (!TextUtils.isEmpty(isID)) {
                                app_rl3.setVisibility(View.GONE);
                                app_rl4.setVisibility(View.GONE);
                                view3.setVisibility(View.GONE);
                                view4.setVisibility(View.GONE);

                                app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);

                                app_tv_prompt_OldLoginActivity.setText(isID);
                                app_tv_PhoneNumber_PhoneCodeLoginActivity.setText("");
                            } else {
                                // Only the name is compared here, so a blur on the name field with
                                // an unchanged name skips the lookup even when the ID has changed;
                                // the ID listener below handles that case.
                                if (name.equals(app_et_userName_PhoneCodeLoginActivity.getText().toString()))
                                    return;
                                name = app_et_userName_PhoneCodeLoginActivity.getText().toString();

                                // A zero counter means neither field holds focus at this moment;
                                // the emptiness checks repeat conditions the branches above
                                // already guarantee.
                                if ((focus == 0) && !TextUtils.isEmpty(app_et_userName_PhoneCodeLoginActivity.getText().toString())
                                        && !TextUtils.isEmpty(app_et_idCard_PhoneCodeLoginActivity.getText().toString())) {
                                    // Clears any earlier prompt before the request;
                                    // getPhoneNumSuccess shows it again if needed.
                                    app_rl4_OldLoginActivity.setVisibility(View.INVISIBLE);
                                    /* 根据身份证和姓名获取手机号 */
                                    mPresenter.getPhoneNum(app_et_userName_PhoneCodeLoginActivity.getText().toString(), app_et_idCard_PhoneCodeLoginActivity.getText().toString());
                                }
                            }
                        }
                    }
                }
            }
        });

        // Works the same way as the name listener, but it compares against and updates the cached
        // idCard instead of name.
        app_et_idCard_PhoneCodeLoginActivity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focus--;
                } else {
                    focus++;

                    if (TextUtils.isEmpty(app_et_userName_PhoneCodeLoginActivity.getText().toString())) {
                        app_rl3.setVisibility(View.GONE);
                        app_rl4.setVisibility(View.GONE);
                        view3.setVisibility(View.GONE);
                        view4.setVisibility(View.GONE);

                        app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);

                        app_tv_prompt_OldLoginActivity.setText("请输入姓名");
                        app_tv_PhoneNumber_PhoneCodeLoginActivity.setText("");
                    } else {
                        String isName = Utils.isName(app_et_userName_PhoneCodeLoginActivity.getText().toString());
                        if (!TextUtils.isEmpty(isName)) {
                            app_rl3.setVisibility(View.GONE);
                            app_rl4.setVisibility(View.GONE);
                            view3.setVisibility(View.GONE);
                            view4.setVisibility(View.GONE);

                            app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);

                            app_tv_prompt_OldLoginActivity.setText(isName);
                            app_tv_PhoneNumber_PhoneCodeLoginActivity.setText("");
                        } else if (TextUtils.isEmpty(app_et_idCard_PhoneCodeLoginActivity.getText().toString())) {
                            app_rl3.setVisibility(View.GONE);
                            app_rl4.setVisibility(View.GONE);
                            view3.setVisibility(View.GONE);
                            view4.setVisibility(View.GONE);

                            app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);

                            app_tv_prompt_OldLoginActivity.setText("请输入证件号码");
                            app_tv_PhoneNumber_PhoneCodeLoginActivity.setText("");
                        } else {
                            String isID = Utils.isID(app_et_idCard_PhoneCodeLoginActivity.getText().toString());
                            if (!TextUtils.isEmpty(isID)) {
                                app_rl3.setVisibility(View.GONE);
                                app_rl4.setVisibility(View.GONE);
                                view3.setVisibility(View.GONE);
                                view4.setVisibility(View.GONE);

                                app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);

                                app_tv_prompt_OldLoginActivity.setText(isID);
                                app_tv_PhoneNumber_PhoneCodeLoginActivity.setText("");
                            } else {
                                // Returns early when the ID is unchanged since the last valid
                                // blur, so refocusing and leaving the field does not repeat the
                                // lookup.
                                if (idCard.equals(app_et_idCard_PhoneCodeLoginActivity.getText().toString()))
                                    return;
                                idCard = app_et_idCard_PhoneCodeLoginActivity.getText().toString();

                                if ((focus == 0) && !TextUtils.isEmpty(app_et_userName_PhoneCodeLoginActivity.getText().toString())
                                        && !TextUtils.isEmpty(app_et_idCard_PhoneCodeLoginActivity.getText().toString())) {
                                    app_rl4_OldLoginActivity.setVisibility(View.INVISIBLE);
                                    /* 根据身份证和姓名获取手机号 */
                                    mPresenter.getPhoneNum(app_et_userName_PhoneCodeLoginActivity.getText().toString(), app_et_idCard_PhoneCodeLoginActivity.getText().toString());
                                }
                            }
                        }
                    }
                }
            }
        });

        //设置软键盘回车按键监听
        app_et_userName_PhoneCodeLoginActivity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes hardware Enter key events, so Enter does nothing in the name field; IME
                // action callbacks with a null event return false and get default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        /*屏蔽表情和长度为15位限制*/
        app_et_userName_PhoneCodeLoginActivity.setFilters(new InputFilter[]{new InputFilter() {
            // For each insertion, if any character in the inserted text matches this pattern, the
            // whole insertion is replaced by "" and dropped; returning null keeps the input
            // unchanged. The second filter caps the length at 15.
            String regEx = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
            Pattern p = Pattern.compile(regEx, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = p.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        }, new MaxTextLengthFilter(this, 15)});

        /*输入姓名时屏蔽空格*/
        app_et_userName_PhoneCodeLoginActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes spaces by splitting on " " and joining the parts, e.g. "ab c" gives
                // ["ab","c"] and then "abc". The setText call fires this callback again, but the
                // new text has no spaces, so it does not loop. The cursor is put back at the
                // offset where the change began.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    app_et_userName_PhoneCodeLoginActivity.setText(str1);
                    app_et_userName_PhoneCodeLoginActivity.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        /*输入身份证时屏蔽空格*/
        app_et_idCard_PhoneCodeLoginActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same space removal as the name field; the rewritten text triggers one more pass
                // that finds no space and stops.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    app_et_idCard_PhoneCodeLoginActivity.setText(str1);
                    app_et_idCard_PhoneCodeLoginActivity.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same character filter as the name field, but the length cap here is 18.
        app_et_idCard_PhoneCodeLoginActivity.setFilters(new InputFilter[]{new InputFilter() {
            String regEx = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
            Pattern p = Pattern.compile(regEx, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = p.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        }, new MaxTextLengthFilter(this, 18)});

        /*输入验证码时屏蔽空格*/
        app_et_VerificationCode_PhoneCodeLoginActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same split-and-join space removal, applied to the verification code field.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    int i;
                    for (i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    app_et_VerificationCode_PhoneCodeLoginActivity.setText(str1);
                    app_et_VerificationCode_PhoneCodeLoginActivity.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Sends the phoneNum stored by the last successful lookup, together with the literal "2"
        // that is also sent by newlogin.
        ButtonUtils.setClickListener(app_tv_getCode_PhoneCodeLoginActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* 获取免密登录验证码 */
                mPresenter.getRegisterCode(phoneNum, "2");
            }
        });
    }

    /**
     * Hides the soft keyboard for all three inputs whenever the screen goes to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();

        List<View> list = new ArrayList<>();
        list.add(app_et_userName_PhoneCodeLoginActivity);
        list.add(app_et_idCard_PhoneCodeLoginActivity);
        list.add(app_et_VerificationCode_PhoneCodeLoginActivity);

        // 关闭软键盘
        Utils.hideSoftKeyboard(this, list);
    }

    /**
     * Cancelling the timer stops onTick and onFinish from updating the button after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    // 返回键
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button leads to MainActivity only when the screen was opened with
        // LoginCome 22; otherwise the base class handles it.
        if (item.getItemId() == android.R.id.home && loginCome == 22) {
            goMain();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The same LoginCome 22 rule applies to the hardware back key; returning true stops the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && loginCome == 22) {
            goMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts MainActivity and finishes this screen, so back from the main screen does not reopen
     * this login screen.
     */
    private void goMain() {
        Intent intent = new Intent(PhoneCodeLoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void getRegisterCodeSuccess(BaseBean<RegisterCodeBean> registerCodeBean) {
        // The server message is shown whatever the result; only code "1" starts the countdown.
        showToast(registerCodeBean.getBody().getMessage());
        if (registerCodeBean.getBody().getCode().equals("1")) {
            // Making the button unclickable blocks repeat requests during the 60 s wait (60000 ms,
            // ticking every 1000 ms).
            app_tv_getCode_PhoneCodeLoginActivity.setClickable(false);
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division gives whole seconds, e.g. 59400 ms left shows "重新获取(59s)".
                    app_tv_getCode_PhoneCodeLoginActivity.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the button becomes clickable again and its original
                    // label is restored.
                    app_tv_getCode_PhoneCodeLoginActivity.setClickable(true);
                    app_tv_getCode_PhoneCodeLoginActivity.setText("获取验证码");
                }
            }.start();
        }

    }

    @Override
    public void getPhoneNumSuccess(BaseBean<GetPhoneNumBean> getPhoneNumBean) {
        // Code "1" counts as success; any other code shows the server message and hides the code
        // step.
        if (getPhoneNumBean.getBody().getCode().equals("1")) {
            phoneNum = getPhoneNumBean.getBody().getMobile();
            StringBuilder newPhone = new StringBuilder();
            // Digits at indices 3 to 6 become '*' and the rest are kept, e.g. "12345678901"
            // becomes "123****8901".
            for (int i = 0; i < phoneNum.length(); i++) {
                char c = phoneNum.charAt(i);
                if (i < 3 || i > 6) {
                    newPhone.append(c);
                } else {
                    newPhone.append('*');
                }
            }
            app_tv_PhoneNumber_PhoneCodeLoginActivity.setText(newPhone);
            // The prompt row is hidden first; if the body's isIsDalian flag is set, it is shown
            // again with a notice about changing the phone number.
            app_rl4_OldLoginActivity.setVisibility(View.INVISIBLE);

            // Showing view3 switches the login button from the lookup step to the login step.
            app_rl3.setVisibility(View.VISIBLE);
            app_rl4.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);

            if (getPhoneNumBean.getBody().isIsDalian()) {
                app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);
                app_tv_prompt_OldLoginActivity.setText("如已更换手机号码，请前往“大连市会计人员信息管理平台”变更");
            }
        } else {
            app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);
            app_tv_prompt_OldLoginActivity.setText(getPhoneNumBean.getBody().getMessage());

            app_rl3.setVisibility(View.GONE);
            app_rl4.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        }
    }

    @Override
    public void newloginSuccess(TokenBean tokenBean) {
        // On success, both tokens are stored first and then selectPerson is called with the
        // current field text; otherwise the server's error description is shown.
        if (TextUtils.isEmpty(tokenBean.getError()) && tokenBean.getError() == null) {
            BaseSp.getInstance().setRefreshToken(tokenBean.getRefresh_token());
            BaseSp.getInstance().setAccessToken(tokenBean.getAccess_token());
            mPresenter.selectPerson(app_et_userName_PhoneCodeLoginActivity.getText().toString(), app_et_idCard_PhoneCodeLoginActivity.getText().toString());
        } else {
            app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);
            app_tv_prompt_OldLoginActivity.setText(tokenBean.getError_description());
        }
    }

    @Override
    public void selectPersonSuccess(BaseBean<SelectPersonBean> selectPersonBaseBean) {
        // A null body is ignored, with no message shown.
        if (selectPersonBaseBean.getBody() == null)
            return;
        // Code "0" is the failure case; any other code goes down the success path that saves the
        // profile.
        if (selectPersonBaseBean.getBody().getCode().equals("0")) {
            app_rl4_OldLoginActivity.setVisibility(View.VISIBLE);
            app_tv_prompt_OldLoginActivity.setText(selectPersonBaseBean.getBody().getMessage());
        } else {
            // The "" + concatenation turns the id and type values into strings for storage.
            BaseSp.getInstance().setUserId("" + selectPersonBaseBean.getBody().getMPersoninfo().getPersoninfoId());
            BaseSp.getInstance().setPersoninfoType("" + selectPersonBaseBean.getBody().getMPersoninfo().getPersoninfoType());

            // Mobile and ID number are written only when the server returns them non-empty,
            // keeping any saved values otherwise; the name is always overwritten.
            if (!TextUtils.isEmpty(selectPersonBaseBean.getBody().getMPersoninfo().getMobile()))
                BaseSp.getInstance().setPhoneNumber(selectPersonBaseBean.getBody().getMPersoninfo().getMobile());

            if (!TextUtils.isEmpty(selectPersonBaseBean.getBody().getMPersoninfo().getCredentialsno()))
                BaseSp.getInstance().setIDNumber(selectPersonBaseBean.getBody().getMPersoninfo().getCredentialsno());

            BaseSp.getInstance().setUserName(selectPersonBaseBean.getBody().getMPersoninfo().getName());

            if (!TextUtils.isEmpty(selectPersonBaseBean.getBody().getMPersoninfo().getHeadPortrait())) {
                String headsculpture = BaseSp.getInstance().getUserHeadImage();

                // 删除旧头像文件（去掉 "file://" 前缀）
                if (!TextUtils.isEmpty(headsculpture)) {
                    File file = new File(headsculpture.substring(7));
                    file.delete();
                }

                // The portrait comes as Base64 text, is decoded to a Bitmap, and is written to a
                // new file in the external cache directory.
                Bitmap bitmap = Utils.base64ToBitmap(selectPersonBaseBean.getBody().getMPersoninfo().getHeadPortrait());

                // The current time in milliseconds prefixes the name, so each login writes a
                // separate file; the previous one was deleted above.
                File mFile = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath()
                        + File.separator + System.currentTimeMillis() + "head_main.jpg");
                Utils.storeImage(bitmap, mFile);
                BaseSp.getInstance().setUserHeadImage("file://" + mFile.getAbsolutePath());
            }
            // The region flag is stored unconditionally, in contrast to mobile and ID above.
            BaseSp.getInstance().setIsDalianRen(selectPersonBaseBean.getBody().getMPersoninfo().isIsDalian());

            // Finishing the activity after starting MainActivity means back from the main screen
            // will not return here.
            showToast("登录成功！");
            Intent intent = new Intent(PhoneCodeLoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down outside the focused EditText, the keyboard is hidden and focus is
        // cleared. Clearing focus fires the focus listeners above, so tapping outside a field also
        // runs validation and possibly the phone lookup. The event is still passed on in every
        // case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断点击软盘以外才需要隐藏软盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Non-EditText or null focus returns false. Bounds use strict comparisons, e.g. left 100
        // and width 200 give right 300: x = 150 is inside (false), while x = 100 counts as outside
        // (true).
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token, meaning the view is not attached to a window, is skipped; HIDE_NOT_ALWAYS
        // leaves the keyboard open if it was shown explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Nothing to load here; all setup happens in initView.
     */
    @Override
    public void initData() {

    }

    @Nullable
    @Override
    protected PhoneCodeLoginPresenter initPresenter() {
        // The presenter is built on a LoginApiService created from the shared Retrofit instance.
        return new PhoneCodeLoginPresenter(OkHttpSingleUtils.getRetrofit().create(LoginApiService.class));
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view id looked up in initView.
        return R.layout.app_activity_phonecodelogin;
    }
}
