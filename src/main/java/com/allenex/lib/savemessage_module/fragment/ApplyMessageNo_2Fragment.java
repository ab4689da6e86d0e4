/*
 * Collects the applicant's personal details. ID number and phone are shown read-only from BaseSp,
 * five wheel pickers are fed from option lists in the ApplyMessageBean argument, and six edit
 * fields take typed input. initData fills the fields and locks some of them according to stored
 * flags and the bean's emergency setting. check() validates required fields first and formats
 * second, returning the first message found or an empty string.
 */
package com.allenex.lib.savemessage_module.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.savemessage_module.R;
import com.allenex.lib.savemessage_module.bean.ApplyMessageBean;
import com.allenex.lib.savemessage_module.utils.Utils;
import com.allenex.lib.savemessage_module.view.ApplyMessageHaveEditTextView;
import com.allenex.lib.savemessage_module.view.ApplyMessageHaveWheelView;

import java.util.ArrayList;

/**
 * 个人信息
 */
public class ApplyMessageNo_2Fragment extends BaseFragment implements BaseApplyMessageFragment {

    private ApplyMessageHaveWheelView save_hw_nation_ApplyMessageNo_2Fragment;//名族
    private ApplyMessageHaveWheelView save_hw_sex_ApplyMessageNo_2Fragment;//性别
    private ApplyMessageHaveWheelView save_hw_credentialstype_ApplyMessageNo_2Fragment;//证件类型
    private ApplyMessageHaveWheelView save_hw_politicalface_ApplyMessageNo_2Fragment;//政治面貌
    private ApplyMessageHaveWheelView save_hw_birthdaydate_ApplyMessageNo_2Fragment;//出生日期
    private BaseTextView save_tv_idNumber_ApplyMessageNo_2Fragment;//身份证号
    private BaseTextView save_tv_phone_ApplyMessageNo_2Fragment;//手机号

    private ApplyMessageHaveEditTextView save_he_name_ApplyMessageNo_2Fragment;//姓名
    private ApplyMessageHaveEditTextView save_he_tel_ApplyMessageNo_2Fragment;//联系电话
    private ApplyMessageHaveEditTextView save_he_email_ApplyMessageNo_2Fragment;//邮箱
    private ApplyMessageHaveEditTextView save_he_save_emergencyContact_ApplyMessageNo_2Fragment;//紧急联系人
    private ApplyMessageHaveEditTextView save_he_save_emergencyTel_ApplyMessageNo_2Fragment;//紧急联系人电话
    private ApplyMessageHaveEditTextView save_he_save_address_ApplyMessageNo_2Fragment;//联系地址


    /**
     * Holds the emergency contact fields; initData shows or hides it from bean.getEmergency().
     */
    private LinearLayout save_ll_emergency;



    /**
     * The bean travels in the arguments under "bean" and is read back only in initData; check()
     * works from the views alone.
     */
    public static ApplyMessageNo_2Fragment getInstance(ApplyMessageBean bean) {
        ApplyMessageNo_2Fragment Fragment = new ApplyMessageNo_2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        Fragment.setArguments(bundle);
        return Fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.save_fragment_applymessageno_2;
    }


    @Override
    public void initView() {
        save_ll_emergency = (LinearLayout) mView.findViewById(R.id.save_ll_emergency);
        //下拉
        save_hw_nation_ApplyMessageNo_2Fragment = ((ApplyMessageHaveWheelView) mView.findViewById(R.id.save_hw_nation_ApplyMessageNo_2Fragment));
        save_hw_sex_ApplyMessageNo_2Fragment = ((ApplyMessageHaveWheelView) mView.findViewById(R.id.save_hw_sex_ApplyMessageNo_2Fragment));
        save_hw_credentialstype_ApplyMessageNo_2Fragment = ((ApplyMessageHaveWheelView) mView.findViewById(R.id.save_hw_credentialstype_ApplyMessageNo_2Fragment));
        save_hw_politicalface_ApplyMessageNo_2Fragment = ((ApplyMessageHaveWheelView) mView.findViewById(R.id.save_hw_politicalface_ApplyMessageNo_2Fragment));
        save_hw_birthdaydate_ApplyMessageNo_2Fragment = ((ApplyMessageHaveWheelView) mView.findViewById(R.id.save_hw_birthdaydate_ApplyMessageNo_2Fragment));
        //编辑
        save_he_name_ApplyMessageNo_2Fragment = ((ApplyMessageHaveEditTextView) mView.findViewById(R.id.save_he_name_ApplyMessageNo_2Fragment));
        save_he_tel_ApplyMessageNo_2Fragment = ((ApplyMessageHaveEditTextView) mView.findViewById(R.id.save_he_tel_ApplyMessageNo_2Fragment));
        save_he_email_ApplyMessageNo_2Fragment = ((ApplyMessageHaveEditTextView) mView.findViewById(R.id.save_he_email_ApplyMessageNo_2Fragment));
        save_he_save_emergencyContact_ApplyMessageNo_2Fragment = ((ApplyMessageHaveEditTextView) mView.findViewById(R.id.save_he_save_emergencyContact_ApplyMessageNo_2Fragment));
        save_he_save_emergencyTel_ApplyMessageNo_2Fragment = ((ApplyMessageHaveEditTextView) mView.findViewById(R.id.save_he_save_emergencyTel_ApplyMessageNo_2Fragment));
        save_he_save_address_ApplyMessageNo_2Fragment = ((ApplyMessageHaveEditTextView) mView.findViewById(R.id.save_he_save_address_ApplyMessageNo_2Fragment));
        save_tv_idNumber_ApplyMessageNo_2Fragment = ((BaseTextView) mView.findViewById(R.id.save_tv_idNumber_ApplyMessageNo_2Fragment));
        save_tv_phone_ApplyMessageNo_2Fragment = ((BaseTextView) mView.findViewById(R.id.save_tv_phone_ApplyMessageNo_2Fragment));

    }

    @Override
    public void initData() {
        // The same BaseSp singleton the exam-location step writes to.
        final BaseSp sp = BaseSp.getInstance();

        ApplyMessageBean bean = (ApplyMessageBean) getArguments().getSerializable("bean");
        //绑定数据
        save_tv_idNumber_ApplyMessageNo_2Fragment.setText(sp.getIDNumber());
        save_tv_phone_ApplyMessageNo_2Fragment.setText(sp.getPhoneNumber());
        // The login user name is filled in only when nothing is stored under the save_name key;
        // otherwise the field is left as it is.
        if (TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(getResources().getString(R.string.save_name)))) {
            save_he_name_ApplyMessageNo_2Fragment.setText(sp.getUserName());
        }
        // The name is locked in every case, whatever the exam flag says.
        save_he_name_ApplyMessageNo_2Fragment.setNoCanChange();//不可改变

        // The raw ArrayList casts need the bean getters to return ArrayList instances; any other
        // List type throws ClassCastException here.
        save_hw_nation_ApplyMessageNo_2Fragment.bindData(((AppCompatActivity) getActivity()), ((ArrayList) bean.getpNations()), null);
        save_hw_credentialstype_ApplyMessageNo_2Fragment.bindData(((AppCompatActivity) getActivity()), ((ArrayList) bean.getpCredentialstypes()), null);
        save_hw_sex_ApplyMessageNo_2Fragment.bindData(((AppCompatActivity) getActivity()), ((ArrayList) bean.getpSexes()), null);
        save_hw_politicalface_ApplyMessageNo_2Fragment.bindData(((AppCompatActivity) getActivity()), ((ArrayList) bean.getpPoliticalfaces()), null);
        // The birthday wheel gets no option lists; both list arguments are null.
        save_hw_birthdaydate_ApplyMessageNo_2Fragment.bindData(((AppCompatActivity) getActivity()), null, null);

        //紧急联系人
        if (bean.getEmergency() == 1) {
            save_ll_emergency.setVisibility(View.VISIBLE);
        } else if (bean.getEmergency() == 2) {
            save_ll_emergency.setVisibility(View.GONE);
            save_he_save_emergencyContact_ApplyMessageNo_2Fragment.setMustEdit(false);
            save_he_save_emergencyTel_ApplyMessageNo_2Fragment.setMustEdit(false);
        }

        // Calls equals on the stored value, so the flag must be non-null here; "2" locks the
        // inputs through setNoCanChange.
        if (sp.getExamExise().equals("2")) {
            setNoCanChange();
        }
    }

    @Override
    public void selected() {

    }


    @Override
    public String check() {
        String verify = "";
        // The || chain stops at the first view whose check() is false. One generic message is
        // returned, without saying which field failed.
        if (!save_hw_nation_ApplyMessageNo_2Fragment.check()
                || !save_hw_sex_ApplyMessageNo_2Fragment.check()
                || !save_hw_credentialstype_ApplyMessageNo_2Fragment.check()
                || !save_hw_politicalface_ApplyMessageNo_2Fragment.check()
                || !save_hw_birthdaydate_ApplyMessageNo_2Fragment.check()
                || !save_he_name_ApplyMessageNo_2Fragment.check()
                || !save_he_tel_ApplyMessageNo_2Fragment.check()
                || !save_he_email_ApplyMessageNo_2Fragment.check()
                || !save_he_save_emergencyContact_ApplyMessageNo_2Fragment.check()
                || !save_he_save_emergencyTel_ApplyMessageNo_2Fragment.check()
                || !save_he_save_address_ApplyMessageNo_2Fragment.check()) {
            return getResources().getString(R.string.must_edit_text);
        }

        // Format checks run only on non-empty values and only after every required check has
        // passed; a non-empty result from Utils is taken as the error text.
        if (!TextUtils.isEmpty(save_he_email_ApplyMessageNo_2Fragment.getText())) {
            verify = Utils.checkEmail(save_he_email_ApplyMessageNo_2Fragment.getText().toString());
            if (!TextUtils.isEmpty(verify)) {
                return verify;
            }
        }

        // The contact phone goes through Utils.isTel and the emergency phone through
        // Utils.isPhone, so the two use different rules. Order is email, then contact phone, then
        // emergency phone, and only the first message is reported.
        if (!StringUtil.isEmpty(save_he_tel_ApplyMessageNo_2Fragment.getText())) {
            verify = Utils.isTel(save_he_tel_ApplyMessageNo_2Fragment.getText());
            if (!"".equals(verify)) {
                return verify;
            }
        }
        // This runs whenever the field holds text, even if initData hid the emergency block.
        if (!save_he_save_emergencyTel_ApplyMessageNo_2Fragment.getText().equals("")) {
            verify = Utils.isPhone(save_he_save_emergencyTel_ApplyMessageNo_2Fragment.getText());
            if (!"".equals(verify)) {
                return verify;
            }
        }
        // Every check passed.
        return "";
    }

    @Override
    public String tipUnSelectedSubject() {
        return "";
    }


    /**
     * 设置不可改变
     */
    private void setNoCanChange() {
        save_hw_nation_ApplyMessageNo_2Fragment.setNoCanChange();
        save_hw_sex_ApplyMessageNo_2Fragment.setNoCanChange();
        save_hw_credentialstype_ApplyMessageNo_2Fragment.setNoCanChange();
        save_hw_politicalface_ApplyMessageNo_2Fragment.setNoCanChange();
        save_hw_birthdaydate_ApplyMessageNo_2Fragment.setNoCanChange();
        save_he_name_ApplyMessageNo_2Fragment.setNoCanChange();
        save_he_email_ApplyMessageNo_2Fragment.setNoCanChange();

    }


}
