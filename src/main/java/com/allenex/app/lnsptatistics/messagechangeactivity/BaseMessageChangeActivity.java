/*
 * Shows and edits the user's mobile number and email. initView sets up both fields so that spaces
 * are stripped as they are typed, and the email field also drops some inserted characters.
 * initData asks the presenter to load the current values; they come back through getDataSuccess
 * and are kept in mphone and memail. The save button validates the input, rejects an unchanged
 * form and calls saveData. On saveDataSuccess the phone is written to BaseSp and the screen
 * closes.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.BaseMessageChangeBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.app.lnsptatistics.http.BaseMessageChangeApiService;
import com.allenex.app.lnsptatistics.utils.MaxTextLengthFilter;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.view.BaseEditText;
import com.allenex.lib.base_module.view.BaseTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基本信息
 */

public class BaseMessageChangeActivity extends BaseMvpActivity<BaseMessageChangePresenter, BaseMessageChangeContract.BaseMessageChangeView> implements BaseMessageChangeContract.BaseMessageChangeView {
    private BaseEditText app_ed_emil_BaseMessageChangeActivity;
    private BaseEditText app_ed_phone_BaseMessageChangeActivity;
    private BaseTextView app_tv_save_BaseMessageChangeActivity;
    /**
     * Value loaded from the server, kept to detect an unchanged form. It stays null until
     * getDataSuccess runs.
     */
    String mphone;//手机号
    /**
     * Loaded email, used like mphone for the no-change check.
     */
    String memail;//电子邮件

    @Override
    public void initView() {
        setToolBarTitle("基本信息");
        initEmptyViewLayout(R.id.empty);

        app_ed_emil_BaseMessageChangeActivity = (BaseEditText) findViewById(R.id.app_ed_emil_BaseMessageChangeActivity);
        app_ed_phone_BaseMessageChangeActivity = (BaseEditText) findViewById(R.id.app_ed_phone_BaseMessageChangeActivity);
        app_tv_save_BaseMessageChangeActivity = (BaseTextView) findViewById(R.id.app_tv_save_BaseMessageChangeActivity);
        // Returning true for an Enter key event consumes it, so pressing Enter in the email field
        // does nothing more. Other editor actions return false and keep their default handling.
        app_ed_emil_BaseMessageChangeActivity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });
        // Two filters run on every insertion: the character check below, then MaxTextLengthFilter
        // with 30.
        app_ed_emil_BaseMessageChangeActivity.setFilters(new InputFilter[]{new InputFilter() {

            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {

                // Returning an empty string discards the whole inserted chunk if any character
                // matches the pattern; for example, pasting "ab" plus one matching character
                // inserts nothing. Returning null keeps the input unchanged.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        }, new MaxTextLengthFilter(this, 30)});
        app_ed_emil_BaseMessageChangeActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space by splitting on " " and joining the pieces. The setText call
                // fires this watcher again, but the new text has no spaces, so the second pass
                // stops here.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    app_ed_emil_BaseMessageChangeActivity.setText(str1);

                    // The cursor goes back to where the edit began. For example, typing a space
                    // after "ab" gives "ab " with start 2, which becomes "ab" with the cursor at
                    // 2.
                    app_ed_emil_BaseMessageChangeActivity.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        app_ed_phone_BaseMessageChangeActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same space stripping as the email field. The phone number can never keep a
                // space.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    app_ed_phone_BaseMessageChangeActivity.setText(str1);

                    app_ed_phone_BaseMessageChangeActivity.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @Override
    public void initData() {
        // The load is started before the click handler is attached. The values for the no-change
        // check arrive later through getDataSuccess.
        mPresenter.getData();

        app_tv_save_BaseMessageChangeActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is dropped from both fields before their text is read.
                clearFocus();
                // A phone number is required; an empty field shows the must_edit_text message and
                // stops.
                if (TextUtils.isEmpty(app_ed_phone_BaseMessageChangeActivity.getText().toString())) {
                    Utils.commonToast(getResources().getString(R.string.must_edit_text));
                    return;
                }

                // Utils.isPhone returns a message string. A non-empty result is shown as a toast
                // and blocks the save.
                String phoneNumber = Utils.isPhone(app_ed_phone_BaseMessageChangeActivity.getText().toString());
                if (!TextUtils.isEmpty(phoneNumber)) {
                    Utils.commonToast(phoneNumber);
                    return;
                }
                // Email is optional: it is only checked when it is not blank after trimming. A
                // non-empty checkEmail result is treated as an error message.
                if (!TextUtils.isEmpty(app_ed_emil_BaseMessageChangeActivity.getText().toString().trim())) {
                    String isValidEmail = Utils.checkEmail(app_ed_emil_BaseMessageChangeActivity.getText().toString());
                    if (!TextUtils.isEmpty(isValidEmail)) {
                        Utils.commonToast(isValidEmail);
                        return;
                    }
                }

                // Both fields must match the loaded values for the save to be skipped. If the load
                // never succeeded, mphone is null, equals returns false, and the save goes ahead.
                if (app_ed_phone_BaseMessageChangeActivity.getText().toString().equals(mphone) && app_ed_emil_BaseMessageChangeActivity.getText().toString().equals(memail)) {
                    Utils.commonToast("您没有做任何修改");
                    return;
                }


                // The current field texts are sent as-is; spaces were already removed by the
                // watchers.
                mPresenter.saveData(app_ed_phone_BaseMessageChangeActivity.getText().toString(), app_ed_emil_BaseMessageChangeActivity.getText().toString());
            }
        });
    }


    @Override
    public void getDataSuccess(BaseMessageChangeBean baseMessageChangeBean) {
        // The loaded values are stored before they are shown, so the no-change check compares
        // against the server data.
        mphone = baseMessageChangeBean.getMobile();
        memail = baseMessageChangeBean.getEmail();
        app_ed_emil_BaseMessageChangeActivity.setText(memail);
        app_ed_phone_BaseMessageChangeActivity.setText(mphone);
    }

    @Override
    public void saveDataSuccess(SubmitBean submitBean) {
        // The saved phone number is stored in BaseSp before the screen closes.
        BaseSp.getInstance().setPhoneNumber(app_ed_phone_BaseMessageChangeActivity.getText().toString());
        Utils.commonToast("提交成功");
        finish();

    }

    @Nullable
    @Override
    protected BaseMessageChangePresenter initPresenter() {
        // The presenter gets a Retrofit service created from OkHttpUtils.
        return new BaseMessageChangePresenter(OkHttpUtils.getRetrofit().create(BaseMessageChangeApiService.class));

    }

    /**
     * Used before saving so that no field keeps focus while the input is read.
     */
    private void clearFocus() {
        app_ed_emil_BaseMessageChangeActivity.clearFocus();
        app_ed_phone_BaseMessageChangeActivity.clearFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_basemessagechang;
    }
}
