/*
 * Collects a new user's name, ID number, ID type, password (entered twice), phone number and SMS
 * code, checks them locally, and then drives a chain of server calls through RegisterPresenter.
 * The register button tests the fields in a fixed order and shows the first failure in the prompt
 * bar. Only when every check passes does it open RegisterInfoDialog, whose confirm callback sends
 * the registration. Each presenter callback starts the next step: registerSuccess logs in,
 * newloginSuccess looks up the person, and selectPersonSuccess stores the profile and opens
 * MainActivity. The steps share state through BaseSp and by re-reading the same EditText fields,
 * so each later request uses whatever the fields hold at that moment.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.app.lnsptatistics.bean.NewRegisterBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.app.lnsptatistics.bean.SelectPersonBean;
import com.allenex.app.lnsptatistics.bean.TokenBean;
import com.allenex.app.lnsptatistics.fragment.RegisterInfoDialog;
import com.allenex.app.lnsptatistics.http.RegisterApiService;
import com.allenex.app.lnsptatistics.utils.IDCardUtil;
import com.allenex.app.lnsptatistics.utils.MaxTextLengthFilter;
import com.allenex.app.lnsptatistics.utils.RSAUtils;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.app.lnsptatistics.view.ApplyNoMessageHaveWheelView;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册界面
 * 1、输入名字
 * 2、输入证件号
 * 3、选择证件形式
 * 4、验证手机号
 *
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter, RegisterContract.RegisterView> implements RegisterContract.RegisterView {

    private BaseTextView app_tv_register_RegisterActivity;
    private EditText app_et_name_RegisterActivity,app_et_cardID_RegisterActivity,app_et_phoneNumber_RegisterActivity,
            app_et_codeNumber_RegisterActivity,app_et_setPassword_RegisterActivity,app_et_setPassword2_RegisterActivity;
    private TextView app_tv_bottom_RegisterActivity,app_tv_getCode_RegisterActivity;
    private ApplyNoMessageHaveWheelView app_hw_numberType_RegisterActivity;
    private BaseTextView app_tv_prompt_RegisterActivity;
    private RelativeLayout app_rl_prompt_RegisterActivity;
    private ImageView app_iv_setPassword_RegisterActivity,app_iv_setPassword2_RegisterActivity;
    /**
     * True while the first password field shows plain text. Each tap on its eye icon flips this
     * flag and swaps both the transformation and the icon, so the three stay in step.
     */
    private boolean isOpen1 = false;
    /**
     * Plays the same role as isOpen1, but for the confirmation password field and its icon.
     */
    private boolean isOpen2 = false;
    /**
     * Kept so onDestroy can cancel the resend countdown. It stays null until a code request
     * succeeds.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initView() {
        setToolBarTitle("注册");
        app_et_cardID_RegisterActivity = findViewById(R.id.app_et_cardID_RegisterActivity);
        app_et_phoneNumber_RegisterActivity = findViewById(R.id.app_et_phoneNumber_RegisterActivity);
        app_tv_register_RegisterActivity = findViewById(R.id.app_tv_register_RegisterActivity);
        app_et_name_RegisterActivity = findViewById(R.id.app_et_name_RegisterActivity);
        app_tv_bottom_RegisterActivity = findViewById(R.id.app_tv_bottom_RegisterActivity);
        app_tv_getCode_RegisterActivity = findViewById(R.id.app_tv_getCode_RegisterActivity);
        app_et_codeNumber_RegisterActivity = findViewById(R.id.app_et_codeNumber_RegisterActivity);
        app_et_setPassword_RegisterActivity = findViewById(R.id.app_et_setPassword_RegisterActivity);
        app_et_setPassword2_RegisterActivity = findViewById(R.id.app_et_setPassword2_RegisterActivity);
        app_iv_setPassword_RegisterActivity = findViewById(R.id.app_iv_setPassword_RegisterActivity);
        app_iv_setPassword2_RegisterActivity = findViewById(R.id.app_iv_setPassword2_RegisterActivity);
        app_hw_numberType_RegisterActivity = findViewById(R.id.app_hw_numberType_RegisterActivity);
        app_rl_prompt_RegisterActivity = findViewById(R.id.app_rl_prompt_RegisterActivity);
        app_tv_prompt_RegisterActivity = findViewById(R.id.app_tv_prompt_RegisterActivity);
        // Must run after the findViewById calls above, because it installs watchers and filters on
        // those bound fields.
        initEdit();
    }

    @Override
    public void initData() {
        app_iv_setPassword_RegisterActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PasswordTransformationMethod masks the text, while
                // HideReturnsTransformationMethod shows it as typed.
                if (isOpen1){
                    isOpen1 = false;
                    app_et_setPassword_RegisterActivity.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    app_iv_setPassword_RegisterActivity.setImageResource(R.mipmap.login_icon_eyeclose);
                }else {
                    isOpen1 = true;
                    app_et_setPassword_RegisterActivity.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    app_iv_setPassword_RegisterActivity.setImageResource(R.mipmap.login_icon_eyeopen);
                }
            }
        });
        app_iv_setPassword2_RegisterActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen2){
                    isOpen2 = false;
                    app_et_setPassword2_RegisterActivity.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    app_iv_setPassword2_RegisterActivity.setImageResource(R.mipmap.login_icon_eyeclose);
                }else {
                    isOpen2 = true;
                    app_et_setPassword2_RegisterActivity.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    app_iv_setPassword2_RegisterActivity.setImageResource(R.mipmap.login_icon_eyeopen);
                }
            }
        });

        // Code/label pairs for the ID-type wheel. Note that the register button reads the chosen
        // type from the BaseSp key idTypeCode, not from this list.
        ArrayList<ApplyMessageBean.Bean> list = new ArrayList<>();
        list.add(new ApplyMessageBean.Bean("1","身份证"));
        list.add(new ApplyMessageBean.Bean("3","港澳台居民居住证"));
        app_hw_numberType_RegisterActivity.bindData(this,list,null);
        app_tv_bottom_RegisterActivity.setText("主办单位：示例主办机构\n技术支持：示例软件团队");

        ButtonUtils.setClickListener(app_tv_register_RegisterActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run top to bottom and stop at the first failure, so the prompt shows one
                // message at a time. For Utils.isName, isPassword and isPhone, the code treats a
                // non-empty result as the error text and shows it directly in the prompt.
                if (TextUtils.isEmpty(app_et_name_RegisterActivity.getText().toString())){
                    app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_RegisterActivity.setText("请输入姓名");
                }else if (!TextUtils.isEmpty(Utils.isName(app_et_name_RegisterActivity.getText().toString()))){//姓名验证
                    app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_RegisterActivity.setText(Utils.isName(app_et_name_RegisterActivity.getText().toString()));
                }else if (TextUtils.isEmpty(app_et_cardID_RegisterActivity.getText().toString())){
                    app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_RegisterActivity.setText("请输入证件号码");
                }else {
                    // The type falls back to "1" when BaseSp holds nothing under idTypeCode. Only
                    // type "1" goes through IDCardUtil.isIDCard; any other type, such as "3",
                    // passes with any non-empty number.
                    String type = "1";
                    if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("idTypeCode"))){
                        type = BaseSp.getInstance().getValueForKey("idTypeCode");
                    }
                    if (type.equals("1") && !IDCardUtil.isIDCard(app_et_cardID_RegisterActivity.getText().toString())){//证件号码验证
                        app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_RegisterActivity.setText("请输入正确的证件号");
                    }else if (TextUtils.isEmpty(app_et_setPassword_RegisterActivity.getText().toString())){
                        app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_RegisterActivity.setText("请输入密码");
                    }else if (!TextUtils.isEmpty(Utils.isPassword(app_et_setPassword_RegisterActivity.getText().toString()))){//密码验证
                        app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_RegisterActivity.setText(Utils.isPassword(app_et_setPassword_RegisterActivity.getText().toString()));
                    }else if (TextUtils.isEmpty(app_et_setPassword2_RegisterActivity.getText().toString())){
                        app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_RegisterActivity.setText("请输入确认密码");
                    }else if (!app_et_setPassword_RegisterActivity.getText().toString().equals(app_et_setPassword2_RegisterActivity.getText().toString())){//确认密码验证
                        app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_RegisterActivity.setText("两次密码输入不一致，请重新输入！");
                    }else if (TextUtils.isEmpty(app_et_phoneNumber_RegisterActivity.getText().toString())){
                        app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_RegisterActivity.setText("请输入手机号");
                    }else if (!TextUtils.isEmpty(Utils.isPhone(app_et_phoneNumber_RegisterActivity.getText().toString()))){//手机号验证
                        app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_RegisterActivity.setText(Utils.isPhone(app_et_phoneNumber_RegisterActivity.getText().toString()));
                    }else if (TextUtils.isEmpty(app_et_codeNumber_RegisterActivity.getText().toString())){
                        app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
                        app_tv_prompt_RegisterActivity.setText("请输入验证码");
                    }
                    else {
                        // All checks passed, so the prompt is hidden. The user confirms the name
                        // and ID in a dialog before any request is sent.
                        app_rl_prompt_RegisterActivity.setVisibility(View.INVISIBLE);
                        CenterDialog centerDialog = new CenterDialog();
                        RegisterInfoDialog registerInfoDialog = RegisterInfoDialog.getInstance(app_et_name_RegisterActivity.getText().toString(),app_et_cardID_RegisterActivity.getText().toString());
                        centerDialog.setFragment(registerInfoDialog);
                        // Copied into a final local so the anonymous confirm listener can capture
                        // it.
                        final String finalType = type;
                        registerInfoDialog.setOnsureListener(new RegisterInfoDialog.OnSureListener() {
                            @Override
                            public void onSureListener(View v) {//注册
                                // Both password fields are encrypted with RSAUtils before sending.
                                // If either encryption throws, the stack trace is printed and no
                                // register request is made, with nothing shown to the user.
                                String pwd;
                                String userrepwd;
                                try {
                                    pwd = RSAUtils.getRSAPassword(app_et_setPassword_RegisterActivity.getText().toString());
                                    userrepwd = RSAUtils.getRSAPassword(app_et_setPassword2_RegisterActivity.getText().toString());
                                    mPresenter.register(app_et_cardID_RegisterActivity.getText().toString(),app_et_phoneNumber_RegisterActivity.getText().toString()
                                            ,app_et_name_RegisterActivity.getText().toString(),app_et_codeNumber_RegisterActivity.getText().toString(),finalType,pwd,userrepwd);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        centerDialog.show(getSupportFragmentManager(), "CenterDialog");
                    }
                }
            }
        });

        ButtonUtils.setClickListener(app_tv_getCode_RegisterActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same two phone checks as the register button, so a code is requested
                // only for a number that passes Utils.isPhone. The second argument "1" is passed
                // to getRegisterCode unchanged.
                if (TextUtils.isEmpty(app_et_phoneNumber_RegisterActivity.getText().toString())){
                    app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_RegisterActivity.setText("请输入手机号");
                }else if (!TextUtils.isEmpty(Utils.isPhone(app_et_phoneNumber_RegisterActivity.getText().toString()))){
                    app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
                    app_tv_prompt_RegisterActivity.setText(Utils.isPhone(app_et_phoneNumber_RegisterActivity.getText().toString()));
                }else {
                    app_rl_prompt_RegisterActivity.setVisibility(View.INVISIBLE);
                    mPresenter.getRegisterCode(app_et_phoneNumber_RegisterActivity.getText().toString(),"1");
                }
            }
        });
    }

    @Override
    public void registerSuccess(BaseBean<NewRegisterBean> bean) {
        // A null body ends the chain silently, without a prompt.
        if (bean.getBody() == null){
            return;
        }
        // Any code other than "1" counts as failure, and the server's message goes to the prompt
        // bar.
        if (!bean.getBody().getCode().equals("1")){
            app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
            app_tv_prompt_RegisterActivity.setText(bean.getBody().getMessage());
        }else {
            // The "" + concatenation turns the returned id into a String whatever its type.
            BaseSp.getInstance().setUserId(""+bean.getBody().getPersoninfoId());
            BaseSp.getInstance().setPhoneNumber(bean.getBody().getMobile());
            BaseSp.getInstance().setIDNumber(bean.getBody().getCredentialsno());
            BaseSp.getInstance().setUserName(bean.getBody().getName());

            // Re-encrypts the current password field rather than reusing the value sent at
            // registration. It then logs in with three values from string resources plus the name
            // and ID number returned by the server. An encryption failure stops the chain here.
            String rsaPass;
            try {
                rsaPass = RSAUtils.getRSAPassword(app_et_setPassword_RegisterActivity.getText().toString());
                mPresenter.newlogin(getResources().getString(R.string.grant_type)
                        ,getResources().getString(R.string.client_id),getResources().getString(R.string.client_secret)
                        ,"1",bean.getBody().getName(),rsaPass
                        ,bean.getBody().getCredentialsno());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void getRegisterCodeSuccess(BaseBean<RegisterCodeBean> bean) {
        // The server message is toasted for both outcomes, but only code "1" starts the countdown.
        Utils.commonToast(bean.getBody().getMessage());
        if(bean.getBody().getCode().equals("1")) {
            //倒计时60s，每1000ms一次
            app_tv_getCode_RegisterActivity.setClickable(false);
            // Runs for 60,000 ms, ticking every 1,000 ms. onTick receives the remaining
            // milliseconds, so integer division shows, for example, 59,999 ms as 59s.
            countDownTimer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long l) {
                    app_tv_getCode_RegisterActivity.setText("重新获取(" + (l / 1000) + "s)");
                }

                @Override
                public void onFinish() {
                    // Re-enables the button and restores its label so a new code can be requested.
                    app_tv_getCode_RegisterActivity.setClickable(true);
                    app_tv_getCode_RegisterActivity.setText("获取验证码");
                }
            }.start();
        }
    }

    @Override
    public void newloginSuccess(TokenBean bean) {
        // Returns whenever getError() is non-null, including an empty string, because the second
        // test alone already covers every non-null value. Tokens are stored only when the error is
        // null.
        if (!TextUtils.isEmpty(bean.getError()) || bean.getError() != null){
            return;
        }
        BaseSp.getInstance().setRefreshToken(bean.getRefresh_token());
        BaseSp.getInstance().setAccessToken(bean.getAccess_token());

        // Next step: looks up the person by the name and ID still in the fields. The reply arrives
        // in selectPersonSuccess.
        mPresenter.selectPerson(app_et_name_RegisterActivity.getText().toString(),app_et_cardID_RegisterActivity.getText().toString());
    }

    @Override
    @Nullable
    protected RegisterPresenter initPresenter() {
        // The presenter gets a RegisterApiService created from the shared Retrofit instance in
        // OkHttpSingleUtils.
        return new RegisterPresenter(OkHttpSingleUtils.getRetrofit().create(RegisterApiService.class));
    }

    /**
     * Strips spaces from the ID, phone and name fields as they are typed. It also limits the ID
     * and name fields by character pattern and by length.
     */
    private void initEdit(){
        app_et_cardID_RegisterActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any space removes every space. For example, "12 34" split on " " gives
                // ["12","34"], which joins to "1234". Calling setText re-enters this watcher, but
                // the new text has no space, so it stops after one extra pass. The caret goes back
                // to start, the offset where the edit began.
                if (s.toString().contains(" ")){
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0 ; i < str.length ;i++){
                        str2 += str[i];
                    }
                    app_et_cardID_RegisterActivity.setText(str2);
                    app_et_cardID_RegisterActivity.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The filters run in order. The first rejects the whole inserted chunk if any character
        // matches the pattern's ranges: returning "" discards the chunk, and returning null keeps
        // the input as is. The second is MaxTextLengthFilter with a cap of 18.
        app_et_cardID_RegisterActivity.setFilters(new InputFilter[]{new InputFilter() {
            Pattern pat = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pat.matcher(source);
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        },new MaxTextLengthFilter(this,18)});

        app_et_phoneNumber_RegisterActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same space stripping as the ID field. The phone field gets no pattern or length
                // filter here.
                if (s.toString().contains(" ")){
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0 ; i < str.length ;i++){
                        str2 += str[i];
                    }
                    app_et_phoneNumber_RegisterActivity.setText(str2);
                    app_et_phoneNumber_RegisterActivity.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        app_et_name_RegisterActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same space stripping as the ID field, applied to the name.
                if (s.toString().contains(" ")){
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0 ; i < str.length ;i++){
                        str2 += str[i];
                    }
                    app_et_name_RegisterActivity.setText(str2);
                    app_et_name_RegisterActivity.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The name field gets the same pattern filter as the ID field, but MaxTextLengthFilter
        // uses a cap of 15 here.
        app_et_name_RegisterActivity.setFilters(new InputFilter[]{new InputFilter() {
            Pattern pat = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pat.matcher(source);
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        },new MaxTextLengthFilter(this,15)});

    }

    @Override
    public void selectPersonSuccess(BaseBean<SelectPersonBean> bean) {
        if (bean.getBody() == null){
            return;
        }
        // Code "0" shows the server message and leaves the user on this screen. Any other code is
        // treated as success.
        if (bean.getBody().getCode().equals("0")){
            app_rl_prompt_RegisterActivity.setVisibility(View.VISIBLE);
            app_tv_prompt_RegisterActivity.setText(bean.getBody().getMessage());
            return;
        }
        // Overwrites the user id saved in registerSuccess with the one from the person record.
        BaseSp.getInstance().setUserId(""+bean.getBody().getMPersoninfo().getPersoninfoId());
        BaseSp.getInstance().setPersoninfoType(""+bean.getBody().getMPersoninfo().getPersoninfoType());
        // Phone and ID number are replaced only when the record has non-empty values. Otherwise
        // the ones saved at registration remain.
        if (!TextUtils.isEmpty(bean.getBody().getMPersoninfo().getMobile())){
            BaseSp.getInstance().setPhoneNumber(bean.getBody().getMPersoninfo().getMobile());
        }
        if (!TextUtils.isEmpty(bean.getBody().getMPersoninfo().getCredentialsno())){
            BaseSp.getInstance().setIDNumber(bean.getBody().getMPersoninfo().getCredentialsno());
        }
        BaseSp.getInstance().setUserName(bean.getBody().getMPersoninfo().getName());

        if (!TextUtils.isEmpty(bean.getBody().getMPersoninfo().getHeadPortrait())){
            //将上一个头像删除
            String url = BaseSp.getInstance().getUserHeadImage();
            if (!TextUtils.isEmpty(url)) {
                File file = new File(url.substring(7));
                file.delete();
            }

            // Decodes the base64 portrait and writes it under the external cache directory. The
            // currentTimeMillis prefix gives each saved portrait a fresh name of the form
            // <millis>head_main.jpg.
            Bitmap bitmap = Utils.base64ToBitmap(bean.getBody().getMPersoninfo().getHeadPortrait());
            File file = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "head_main.jpg");
            Utils.storeImage(bitmap, file);
            BaseSp.getInstance().setUserHeadImage("file://" + file.getAbsolutePath());
        }
        // The ternary passes isIsDalian() through unchanged.
        BaseSp.getInstance().setIsDalianRen(bean.getBody().getMPersoninfo().isIsDalian() ? true : false);

        // End of the chain: opens MainActivity and finishes this activity, removing it from the
        // back stack.
        showToast("您已注册成功，请进行信息采集！");
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard for these views whenever the screen pauses.
        List<View> viewList = new ArrayList<>();
        viewList.add(app_et_cardID_RegisterActivity);
        viewList.add(app_et_phoneNumber_RegisterActivity);
        viewList.add(app_tv_register_RegisterActivity);
        viewList.add(app_et_name_RegisterActivity);
        viewList.add(app_et_codeNumber_RegisterActivity);
        Utils.hideSoftKeyboard(this,viewList);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so a running countdown does not keep updating the code button after
        // the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by BaseMvpActivity, which must contain every view id bound in initView.
        return R.layout.app_activity_register;
    }
}
