/*
 * Fills and validates the personal-information step of a declaration form. getInstance stores an
 * ApplyMessageBean in the arguments, and initView binds the field views from mView; initData uses
 * those views, so initView has to run first. initData branches on the stored credential type code.
 * It either locks the name, credential type, sex, birth date and phone to values taken from
 * preferences and the ID number, or binds option lists so the user picks them. It writes the name,
 * and for ID cards the birth date in milliseconds, back to BaseSp. check() returns an empty string
 * when every field passes, otherwise a message for the first failure.
 */
package com.allenex.app.lnsptatistics.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.app.lnsptatistics.utils.IDCardInfoExtractor;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.app.lnsptatistics.view.ApplyMessageHaveEditTextView;
import com.allenex.app.lnsptatistics.view.ApplyMessageHaveWheelView;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.view.BaseTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 功能:申报信息(个人信息)
 */


public class ApplyMessageNo_1Fragment extends BaseApplyMessageFragment {

    private ApplyMessageHaveEditTextView app_he_name_ApplyMessageNo_1Fragment;//姓名
    private ApplyMessageHaveWheelView app_hw_credentialstype_ApplyMessageNo_1Fragment;//证件类型
    private BaseTextView app_tv_idNumber_ApplyMessageNo_1Fragment;//身份证

    private ApplyMessageHaveEditTextView app_tv_phoneNumber_ApplyMessageNo_1Fragment;//联系电话
    private ApplyMessageHaveEditTextView app_he_email_ApplyMessageNo_1Fragment;//邮箱地址

    private ApplyMessageHaveWheelView app_hw_nation_ApplyMessageNo_1Fragment;
    private ApplyMessageHaveWheelView app_hw_country_ApplyMessageNo_1Fragment;//国籍
    private ApplyMessageHaveWheelView app_hw_politicalface_ApplyMessageNo_1Fragment;//政治面貌
    private ApplyMessageHaveWheelView app_hw_birthdaydate_ApplyMessageNo_1Fragment;
    private ApplyMessageHaveWheelView app_hw_sex_ApplyMessageNo_1Fragment;

    /**
     * Passes the option bean to initData through the arguments Bundle under "bean"; creating the
     * fragment without this factory leaves getArguments() null and initData fails.
     */
    public static ApplyMessageNo_1Fragment getInstance(ApplyMessageBean bean) {
        ApplyMessageNo_1Fragment no_1Fragment = new ApplyMessageNo_1Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        no_1Fragment.setArguments(bundle);
        return no_1Fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_applymessageno_1;
    }

    @Override
    public void initView() {
        app_he_name_ApplyMessageNo_1Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_he_name_ApplyMessageNo_1Fragment);
        app_hw_credentialstype_ApplyMessageNo_1Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_credentialstype_ApplyMessageNo_1Fragment);
        app_tv_idNumber_ApplyMessageNo_1Fragment = (BaseTextView) mView.findViewById(R.id.app_tv_idNumber_ApplyMessageNo_1Fragment);
        app_tv_phoneNumber_ApplyMessageNo_1Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_tv_phoneNumber_ApplyMessageNo_1Fragment);
        app_he_email_ApplyMessageNo_1Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_he_email_ApplyMessageNo_1Fragment);
        app_hw_nation_ApplyMessageNo_1Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_nation_ApplyMessageNo_1Fragment);
        app_hw_sex_ApplyMessageNo_1Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_sex_ApplyMessageNo_1Fragment);
        app_hw_birthdaydate_ApplyMessageNo_1Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_birthdaydate_ApplyMessageNo_1Fragment);
        app_hw_country_ApplyMessageNo_1Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_country_ApplyMessageNo_1Fragment);
        app_hw_politicalface_ApplyMessageNo_1Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_politicalface_ApplyMessageNo_1Fragment);
    }

    @Override
    public void initData() {
        // bean supplies the option lists for the wheels: nation, country and political status,
        // plus sex in the "3" branch.
        final ApplyMessageBean bean = (ApplyMessageBean) getArguments().getSerializable("bean");
        // The ID number is always shown read-only from stored preferences, whatever the credential
        // type.
        app_tv_idNumber_ApplyMessageNo_1Fragment.setText(BaseSp.getInstance().getIDNumber());
        // Code "1" locks identity fields derived from the ID number, and code "3" leaves sex and
        // birth date selectable. Any other code reaches neither branch, so only the ID number is
        // filled and every other field stays unset.
        if (BaseSp.getInstance().getCodeForKeyCode("credentialstypeCode").equals("1")) {//大陆居民身份证
            // A name stored earlier under "name" wins; otherwise the account user name is shown
            // and saved under "name", so later loads reuse it.
            if (TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("name"))) {
                app_he_name_ApplyMessageNo_1Fragment.setNoEdit(BaseSp.getInstance().getUserName());
                BaseSp.getInstance().setValueForKey("name", BaseSp.getInstance().getUserName());
            } else {
                app_he_name_ApplyMessageNo_1Fragment.setNoEdit(BaseSp.getInstance().getValueForKey("name"));
            }

            app_hw_nation_ApplyMessageNo_1Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList) bean.getNationList(), null);
            app_hw_country_ApplyMessageNo_1Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList) bean.getCountryList(), null);
            app_hw_politicalface_ApplyMessageNo_1Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList) bean.getPoliticalfaceList(), null);

            app_hw_credentialstype_ApplyMessageNo_1Fragment.setNoEdit("身份证", "1");
            //提取出生日期
            IDCardInfoExtractor cardInfoExtractor = new IDCardInfoExtractor(BaseSp.getInstance().getIDNumber().trim());
            // Birth date is joined as year-month-day from the ID number; for example year 1990,
            // month 05 and day 12 give "1990-05-12", and the same string is shown and then parsed
            // below.
            String birthdaydate = cardInfoExtractor.getYear() + "-" + cardInfoExtractor.getMonth() + "-" + cardInfoExtractor.getDay();
            // Gender from the ID number maps to sex code 1 or 2; any other value leaves the sex
            // wheel untouched here, since this branch gives it no option list either.
            if (cardInfoExtractor.getGender().equals("男")) {//提取性别
                app_hw_sex_ApplyMessageNo_1Fragment.setNoEdit("男", "1");
            } else if (cardInfoExtractor.getGender().equals("女")) {
                app_hw_sex_ApplyMessageNo_1Fragment.setNoEdit("女", "2");
            }


            // The phone field is locked only when a number is stored; otherwise it is left as laid
            // out.
            if (!TextUtils.isEmpty(BaseSp.getInstance().getPhoneNumber()))//电话号码
                app_tv_phoneNumber_ApplyMessageNo_1Fragment.setNoEdit(BaseSp.getInstance().getPhoneNumber());
            app_hw_birthdaydate_ApplyMessageNo_1Fragment.setNoEdit(birthdaydate);//出生日期
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // The date is stored under "birthdaydate" as epoch milliseconds in text, parsed in
                // the device's default time zone; if parsing fails the exception is only printed
                // and nothing is stored.
                Date birthdaydate1 = format.parse(birthdaydate);
                BaseSp.getInstance().setValueForKey("birthdaydate", birthdaydate1.getTime() + "");
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (BaseSp.getInstance().getCodeForKeyCode("credentialstypeCode").equals("3")) {//港澳台居民居住证
            if (TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("name"))) {
                app_he_name_ApplyMessageNo_1Fragment.setNoEdit(BaseSp.getInstance().getUserName());
                BaseSp.getInstance().setValueForKey("name", BaseSp.getInstance().getUserName());
            } else {

                app_he_name_ApplyMessageNo_1Fragment.setNoEdit(BaseSp.getInstance().getValueForKey("name"));
            }
            app_hw_credentialstype_ApplyMessageNo_1Fragment.setNoEdit("港、澳、台居民居住证", "3");
            if (!TextUtils.isEmpty(BaseSp.getInstance().getPhoneNumber()))//电话号码
                app_tv_phoneNumber_ApplyMessageNo_1Fragment.setNoEdit(BaseSp.getInstance().getPhoneNumber());

            app_hw_nation_ApplyMessageNo_1Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList) bean.getNationList(), null);
            app_hw_sex_ApplyMessageNo_1Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList) bean.getSexList(), null);
            app_hw_country_ApplyMessageNo_1Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList) bean.getCountryList(), null);
            app_hw_politicalface_ApplyMessageNo_1Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList) bean.getPoliticalfaceList(), null);
            // The birth date wheel is bound with a null list, and sex gets its own list, so for
            // this credential type the user chooses both instead of taking them from an ID number.
            app_hw_birthdaydate_ApplyMessageNo_1Fragment.bindData((AppCompatActivity) getActivity(), null, null);
        }
    }

    @Override
    public String name() {
        return "申报信息-个人信息";
    }

    @Override
    public String check() {
        // Every field, email included, must pass its own check(); any failure returns the generic
        // must_edit_text message before the format checks run.
        if (!app_he_name_ApplyMessageNo_1Fragment.check() ||
                !app_hw_credentialstype_ApplyMessageNo_1Fragment.check() ||
                !app_he_email_ApplyMessageNo_1Fragment.check() ||
                !app_tv_phoneNumber_ApplyMessageNo_1Fragment.check() ||
                !app_hw_nation_ApplyMessageNo_1Fragment.check() ||
                !app_hw_sex_ApplyMessageNo_1Fragment.check() ||
                !app_hw_birthdaydate_ApplyMessageNo_1Fragment.check() ||
                !app_hw_country_ApplyMessageNo_1Fragment.check() ||
                !app_hw_politicalface_ApplyMessageNo_1Fragment.check()
                ) {
            return getResources().getString(R.string.must_edit_text);
        }
        String tip;
        // Utils.isPhone returns error text, which is empty when the number is valid, so a
        // non-empty tip is returned as the message.
        tip = Utils.isPhone(app_tv_phoneNumber_ApplyMessageNo_1Fragment.getText().toString());
        if (!TextUtils.isEmpty(tip)){
            return tip;
        }
       // Email format is validated only when text is present; whether it may be empty is left to
       // its own check() above.
       if (!TextUtils.isEmpty(app_he_email_ApplyMessageNo_1Fragment.getText())){
           tip =Utils.checkEmail(app_he_email_ApplyMessageNo_1Fragment.getText().toString());
           if (!TextUtils.isEmpty(tip)){
               return tip;
           }
       }
        // An empty string is the success result; each failure path above returns its message
        // instead.
        return "";
    }
}
