/*
 * Screen for changing the account's phone number: it loads the current number into the phone
 * field, requests a verification code for a new number, and submits the new number with that code.
 * initData starts the load through IphoneChangePresenter and wires both buttons. The presenter
 * answers through getDataSuccess, getIphoneChangeCodeSuccess and saveDataSuccess. The loaded
 * number is kept in mphone so both buttons can refuse an unchanged number, and a successful code
 * request starts a 60-second countdown on the code button that onDestroy cancels.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.GetPhoneChangeBean;
import com.allenex.app.lnsptatistics.bean.PhoneUpdataBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.app.lnsptatistics.http.IphoneChangeApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseEditText;
import com.allenex.lib.base_module.view.BaseTextView;

public class IphoneChangeActivity extends BaseMvpActivity<IphoneChangePresenter, IphoneChangeContract.IphoneChangeView> implements IphoneChangeContract.IphoneChangeView {
    private BaseEditText app_ed_phone_IphoneChangeActivity;
    private BaseEditText app_et_codeNumber_IphoneChangeActivity;
    private BaseTextView app_tv_getCode_IphoneChangeActivity;
    private BaseTextView app_tv_save_IphoneChangeActivity;
    /**
     * Number as loaded from the server. It stays null until getDataSuccess runs, and equals(null)
     * is false, so before the load returns any valid number passes the unchanged-number check.
     */
    private String mphone;
    /**
     * Countdown started by the last successful code request; onDestroy cancels and clears it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_iphonechange;
    }

    @Override
    public void initView() {
        setToolBarTitle("手机号变更");
        initEmptyViewLayout(R.id.empty);
        app_ed_phone_IphoneChangeActivity = (BaseEditText) findViewById(R.id.app_ed_phone_IphoneChangeActivity);
        app_et_codeNumber_IphoneChangeActivity = (BaseEditText) findViewById(R.id.app_et_codeNumber_IphoneChangeActivity);
        app_tv_getCode_IphoneChangeActivity = (BaseTextView) findViewById(R.id.app_tv_getCode_IphoneChangeActivity);
        app_tv_save_IphoneChangeActivity = (BaseTextView) findViewById(R.id.app_tv_save_IphoneChangeActivity);
    }

    @Override
    public void initData() {
        // The load starts before the listeners are set, but its result arrives asynchronously, so
        // clicks can happen before mphone is filled.
        mPresenter.getData();
        ButtonUtils.setClickListener(app_tv_getCode_IphoneChangeActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty field, then format via Utils.isPhone (a non-empty
                // return is the error text to show), then unchanged from mphone. Only a number
                // that passes all three is sent a code.
                if (TextUtils.isEmpty(app_ed_phone_IphoneChangeActivity.getText().toString())) {
                    Utils.commonToast("请输入手机号");
                } else {
                    final String phoneNumber = app_ed_phone_IphoneChangeActivity.getText().toString();
                    String string = Utils.isPhone(phoneNumber);
                    if (!TextUtils.isEmpty(string)) {
                        Utils.commonToast(string);
                    } else {
                       if (phoneNumber.equals(mphone)){
                           Utils.commonToast("请修改手机号");
                       }else{
                           // The type argument "4" is forwarded as is to the code request.
                           mPresenter.getIphoneChangeCode(phoneNumber,"4");
                       }
                    }

                }
            }
        });
        ButtonUtils.setClickListener(app_tv_save_IphoneChangeActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(app_ed_phone_IphoneChangeActivity.getText().toString())) {
                    Utils.commonToast("请输入手机号");
                } else {
                    final String phoneNumber = app_ed_phone_IphoneChangeActivity.getText().toString();
                    String string = Utils.isPhone(phoneNumber);
                    if (!TextUtils.isEmpty(string)) {
                        Utils.commonToast(string);
                    } else {
                        if (phoneNumber.equals(mphone)) {
                            Utils.commonToast("请修改手机号");

                        } else {
                            // Save repeats the phone checks of the code button and then checks the
                            // code: it must not be empty and must be exactly six characters. For
                            // example "12345" is refused and "123456" is sent.
                            String string1 = app_et_codeNumber_IphoneChangeActivity.getText().toString();
                            if (TextUtils.isEmpty(string1)) {
                                Utils.commonToast("请输入验证码");
                            } else {
                                if (app_et_codeNumber_IphoneChangeActivity.getText().length() != 6) {
                                    Utils.commonToast("请输入正确的验证码");
                                } else {
                                    // The phone field is read again rather than reusing
                                    // phoneNumber; both hold the same text at this point.
                                    mPresenter.saveData(app_ed_phone_IphoneChangeActivity.getText().toString(), app_et_codeNumber_IphoneChangeActivity.getText().toString());
                                }
                            }


                        }


                    }

                }
            }
        });


    }

    @Override
    public void getDataSuccess(GetPhoneChangeBean bean) {
        // mphone and the field get the same value, so the unchanged-number check compares against
        // exactly what was shown.
        mphone = bean.getMobile();
        app_ed_phone_IphoneChangeActivity.setText(bean.getMobile());

    }

    @Override
    public void saveDataSuccess(PhoneUpdataBean bean) {
        // An empty code means success: the new number is stored in BaseSp and the screen closes.
        // Code "0" shows the server message, and any other code does nothing visible.
        if (TextUtils.isEmpty(bean.getCode())) {
            BaseSp.getInstance().setPhoneNumber(bean.getMobile());
            Utils.commonToast("变更成功");
            finish();
        } else if("0".equals(bean.getCode())){
            Utils.commonToast(bean.getMessage());
        }


    }

    @Override
    public void getIphoneChangeCodeSuccess(BaseBean<RegisterCodeBean> bean) {
        // The server message is shown whatever the outcome, but only code "1" locks the button and
        // starts the countdown.
        Utils.commonToast(bean.getBody().getMessage());
        if (bean.getBody().getCode().equals("1")) {
            app_tv_getCode_IphoneChangeActivity.setClickable(false);
            app_tv_getCode_IphoneChangeActivity.setBackgroundResource(R.drawable.app_shape_iphonechange_button);
            // Runs 60000 ms in 1000 ms steps. Each tick shows the whole seconds left by integer
            // division, so 42700 ms shows as 42s.
            mCountDownTimer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    app_tv_getCode_IphoneChangeActivity.setText("重新获取(" + millisUntilFinished / 1000 + "s)");

                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the button is clickable again with its original
                    // text and background.
                    app_tv_getCode_IphoneChangeActivity.setClickable(true);
                    app_tv_getCode_IphoneChangeActivity.setText("获取验证码");
                    app_tv_getCode_IphoneChangeActivity.setBackgroundResource(R.drawable.app_shape_login_button);
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    protected IphoneChangePresenter initPresenter() {

        // The presenter gets a service created from the shared Retrofit instance.
        return new IphoneChangePresenter(OkHttpSingleUtils.getRetrofit().create(IphoneChangeApiService.class));
    }
}
