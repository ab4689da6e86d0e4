/*
 * Backs the fourth page of the application form, covering employment status, administrative duty,
 * qualification level and date, account start date, and work-unit details. initView looks up nine
 * widgets, and initData binds the pickers to a local yes/no list and to lists from the
 * ApplyMessageBean in the arguments. Required flags then depend on the exam type in BaseSp.
 * Whether the three work-unit fields are required follows the saved at-work code, and for exam
 * type "2" also the live at-work selection. When getExamExise is "2", fields that already pass are
 * locked. check requires every field to pass, then validates a non-empty zip code through
 * Utils.isZip.
 */
package com.allenex.lib.savemessage_module.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.savemessage_module.R;
import com.allenex.lib.savemessage_module.bean.ApplyMessageBean;
import com.allenex.lib.savemessage_module.utils.Utils;
import com.allenex.lib.savemessage_module.view.ApplyMessageHaveEditTextView;
import com.allenex.lib.savemessage_module.view.ApplyMessageHaveWheelView;

import java.util.ArrayList;

/**
 * 类说明：报名信息页面4的fragment
 *
 */
public class ApplyMessageNo_4Fragment extends BaseFragment implements BaseApplyMessageFragment {
    /**
     * The nine widgets are assigned in initView; initData, setNoCanChange and check all use them,
     * so initView has to run before any of those.
     */
    private ApplyMessageHaveWheelView save_hw_isatwork_ApplyMessageNo_4Fragment;
    private ApplyMessageHaveWheelView save_hw_administrativeduty_ApplyMessageNo_4Fragment;
    private ApplyMessageHaveWheelView save_hw_qualificationslevel_ApplyMessageNo_4Fragment;
    private ApplyMessageHaveWheelView save_hw_qualificationsgetdate_ApplyMessageNo_4Fragment;
    private ApplyMessageHaveWheelView save_hw_accountstartdate_ApplyMessageNo_4Fragment;
    private ApplyMessageHaveWheelView save_hw_workuniteconomytype_ApplyMessageNo_4Fragment;
    private ApplyMessageHaveEditTextView save_he_save_zipCode_ApplyMessageNo_4Fragment;
    private ApplyMessageHaveEditTextView save_he_workunitname_ApplyMessageNo_4Fragment;
    private ApplyMessageHaveEditTextView save_he_workunitAddress_ApplyMessageNo_4Fragment;
    /**
     * Set from BaseSp in initData and only read there on this page; it is not consulted by check
     * or setNoCanChange.
     */
    private String examType;

    /**
     * Stores the bean under "bean"; initData reads the same key back from the arguments.
     */
    public static ApplyMessageNo_4Fragment getInstance(ApplyMessageBean applyMessageBean) {
        ApplyMessageNo_4Fragment applyMessageNo_4Fragment = new ApplyMessageNo_4Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", applyMessageBean);
        applyMessageNo_4Fragment.setArguments(bundle);
        return applyMessageNo_4Fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.save_fragment_applymessageno_4;
    }

    @Override
    public void initData() {
        final ApplyMessageBean bean = (ApplyMessageBean) getArguments().getSerializable("bean");
        // A local yes/no list with codes "1" and "0". It is final so the listener below can index
        // into it: position 0 gives code 1 and position 1 gives code 0.
        final ArrayList<ApplyMessageBean.Bean> isAtWorkList = new ArrayList<ApplyMessageBean.Bean>();
        isAtWorkList.add(new ApplyMessageBean.Bean("1","是"));
        isAtWorkList.add(new ApplyMessageBean.Bean("0","否"));
        save_hw_isatwork_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(),
                isAtWorkList, null);
        // The casts need each bean getter to return an actual ArrayList. The two date pickers
        // below get a null list, as the graduation-date picker does on page 3.
        save_hw_administrativeduty_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(),
                (ArrayList<ApplyMessageBean.Bean>) bean.getpAdministrativeduties(), null);
        save_hw_qualificationslevel_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(),
                (ArrayList<ApplyMessageBean.Bean>) bean.getpQualificationslevels(), null);
        save_hw_workuniteconomytype_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(),
                (ArrayList<ApplyMessageBean.Bean>) bean.getpWorkuniteconomytypes(), null);
        save_hw_accountstartdate_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(), null, null);
        save_hw_qualificationsgetdate_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(), null, null);

        // Required flags by exam type. "1" makes all eight flagged fields optional. "2" requires
        // only at-work, with the work-unit fields decided below. Any other value requires at-work,
        // qualification level and qualification date. The zip-code field never gets a required
        // flag here.
        examType=BaseSp.getInstance().getExamType();
        if("1".equals(examType)){
            save_hw_isatwork_ApplyMessageNo_4Fragment.setMustEdit(false);
            save_hw_administrativeduty_ApplyMessageNo_4Fragment.setMustEdit(false);
            save_hw_qualificationslevel_ApplyMessageNo_4Fragment.setMustEdit(false);
            save_hw_qualificationsgetdate_ApplyMessageNo_4Fragment.setMustEdit(false);
            save_hw_accountstartdate_ApplyMessageNo_4Fragment.setMustEdit(false);
            save_hw_workuniteconomytype_ApplyMessageNo_4Fragment.setMustEdit(false);
            save_he_workunitname_ApplyMessageNo_4Fragment.setMustEdit(false);
            save_he_workunitAddress_ApplyMessageNo_4Fragment.setMustEdit(false);
        }else if("2".equals(examType)){
            save_hw_isatwork_ApplyMessageNo_4Fragment.setMustEdit(true);
            save_hw_administrativeduty_ApplyMessageNo_4Fragment.setMustEdit(false);
            save_hw_qualificationslevel_ApplyMessageNo_4Fragment.setMustEdit(false);
            save_hw_qualificationsgetdate_ApplyMessageNo_4Fragment.setMustEdit(false);
            save_hw_accountstartdate_ApplyMessageNo_4Fragment.setMustEdit(false);
            // The listener is registered only for exam type "2", so only there does a later
            // at-work pick switch the three work-unit fields between required and optional.
            // Picking position 0 (code 1) makes them required; position 1 (code 0) makes them
            // optional.
            save_hw_isatwork_ApplyMessageNo_4Fragment.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
                @Override
                public void onSelectListener(String text, int s) {
                    int code = Integer.parseInt(isAtWorkList.get(s).getCode());
                    if(code == 1){
                        save_hw_workuniteconomytype_ApplyMessageNo_4Fragment.setMustEdit(true);
                        save_he_workunitname_ApplyMessageNo_4Fragment.setMustEdit(true);
                        save_he_workunitAddress_ApplyMessageNo_4Fragment.setMustEdit(true);
                    }else{
                        save_hw_workuniteconomytype_ApplyMessageNo_4Fragment.setMustEdit(false);
                        save_he_workunitname_ApplyMessageNo_4Fragment.setMustEdit(false);
                        save_he_workunitAddress_ApplyMessageNo_4Fragment.setMustEdit(false);
                    }
                }
            });
            // The starting work-unit flags come from the saved "save_isatworkCode" value, so a
            // reopened form matches the stored answer. "1" makes the three fields required, while
            // empty or any other number leaves them optional until the listener fires.
            String isAtWork = BaseSp.getInstance().getValueForKey("save_isatworkCode");
            if(!StringUtil.isEmpty(isAtWork) && Integer.parseInt(isAtWork) == 1){
                save_hw_workuniteconomytype_ApplyMessageNo_4Fragment.setMustEdit(true);
                save_he_workunitname_ApplyMessageNo_4Fragment.setMustEdit(true);
                save_he_workunitAddress_ApplyMessageNo_4Fragment.setMustEdit(true);
            }else{
                save_hw_workuniteconomytype_ApplyMessageNo_4Fragment.setMustEdit(false);
                save_he_workunitname_ApplyMessageNo_4Fragment.setMustEdit(false);
                save_he_workunitAddress_ApplyMessageNo_4Fragment.setMustEdit(false);
            }

        }else{
            // Administrative duty and account start date stay optional for this type, while the
            // qualification fields are required.
            save_hw_isatwork_ApplyMessageNo_4Fragment.setMustEdit(true);
            save_hw_administrativeduty_ApplyMessageNo_4Fragment.setMustEdit(false);
            save_hw_qualificationslevel_ApplyMessageNo_4Fragment.setMustEdit(true);
            save_hw_qualificationsgetdate_ApplyMessageNo_4Fragment.setMustEdit(true);
            save_hw_accountstartdate_ApplyMessageNo_4Fragment.setMustEdit(false);
            // Uses the same saved-code rule as type "2" but registers no listener. Here the
            // work-unit flags reflect only the code stored when initData ran, and later at-work
            // picks leave them unchanged.
            String isAtWork = BaseSp.getInstance().getValueForKey("save_isatworkCode");
            if(!StringUtil.isEmpty(isAtWork) && Integer.parseInt(isAtWork) == 1){
                save_hw_workuniteconomytype_ApplyMessageNo_4Fragment.setMustEdit(true);
                save_he_workunitname_ApplyMessageNo_4Fragment.setMustEdit(true);
                save_he_workunitAddress_ApplyMessageNo_4Fragment.setMustEdit(true);
            }else{
                save_hw_workuniteconomytype_ApplyMessageNo_4Fragment.setMustEdit(false);
                save_he_workunitname_ApplyMessageNo_4Fragment.setMustEdit(false);
                save_he_workunitAddress_ApplyMessageNo_4Fragment.setMustEdit(false);
            }

        }
        // Locking runs after every flag is set, so only fields that pass with their final flags
        // get locked.
        if("2".equals(BaseSp.getInstance().getExamExise())){
            setNoCanChange();
        }
    }

    @Override
    public void initView() {
        save_hw_isatwork_ApplyMessageNo_4Fragment = mView.findViewById(R.id.save_hw_isatwork_ApplyMessageNo_4Fragment);
        save_hw_administrativeduty_ApplyMessageNo_4Fragment = mView.findViewById(R.id.save_hw_administrativeduty_ApplyMessageNo_4Fragment);
        save_hw_qualificationslevel_ApplyMessageNo_4Fragment = mView.findViewById(R.id.save_hw_qualificationslevel_ApplyMessageNo_4Fragment);
        save_hw_qualificationsgetdate_ApplyMessageNo_4Fragment = mView.findViewById(R.id.save_hw_qualificationsgetdate_ApplyMessageNo_4Fragment);
        save_hw_accountstartdate_ApplyMessageNo_4Fragment = mView.findViewById(R.id.save_hw_accountstartdate_ApplyMessageNo_4Fragment);
        save_hw_workuniteconomytype_ApplyMessageNo_4Fragment = mView.findViewById(R.id.save_hw_workuniteconomytype_ApplyMessageNo_4Fragment);
        save_he_save_zipCode_ApplyMessageNo_4Fragment = mView.findViewById(R.id.save_he_save_zipCode_ApplyMessageNo_4Fragment);
        save_he_workunitname_ApplyMessageNo_4Fragment = mView.findViewById(R.id.save_he_workunitname_ApplyMessageNo_4Fragment);
        save_he_workunitAddress_ApplyMessageNo_4Fragment = mView.findViewById(R.id.save_he_workunitAddress_ApplyMessageNo_4Fragment);
    }
    /**
     * Each of the eight fields is locked only if its check() passes, so fields that fail stay
     * editable. The zip-code field is never locked here.
     */
    private void setNoCanChange() {
        if(save_hw_isatwork_ApplyMessageNo_4Fragment.check()){
            save_hw_isatwork_ApplyMessageNo_4Fragment.setNoCanChange();
        }
        if(save_hw_administrativeduty_ApplyMessageNo_4Fragment.check()){
            save_hw_administrativeduty_ApplyMessageNo_4Fragment.setNoCanChange();
        }
        if(save_hw_qualificationslevel_ApplyMessageNo_4Fragment.check()){
            save_hw_qualificationslevel_ApplyMessageNo_4Fragment.setNoCanChange();
        }
        if(save_hw_qualificationsgetdate_ApplyMessageNo_4Fragment.check()){
            save_hw_qualificationsgetdate_ApplyMessageNo_4Fragment.setNoCanChange();
        }
        if(save_hw_accountstartdate_ApplyMessageNo_4Fragment.check()){
            save_hw_accountstartdate_ApplyMessageNo_4Fragment.setNoCanChange();
        }
        if(save_hw_workuniteconomytype_ApplyMessageNo_4Fragment.check()){
            save_hw_workuniteconomytype_ApplyMessageNo_4Fragment.setNoCanChange();
        }
        if(save_he_workunitname_ApplyMessageNo_4Fragment.check()){
            save_he_workunitname_ApplyMessageNo_4Fragment.setNoCanChange();
        }
        if(save_he_workunitAddress_ApplyMessageNo_4Fragment.check()){
            save_he_workunitAddress_ApplyMessageNo_4Fragment.setNoCanChange();
        }
    }

    @Override
    public String check() {
        // All nine fields must pass, zip code included; the && chain stops at the first failure
        // and returns the generic must-edit message.
        boolean isCheck = save_hw_isatwork_ApplyMessageNo_4Fragment.check() && save_hw_administrativeduty_ApplyMessageNo_4Fragment.check()
                && save_hw_qualificationslevel_ApplyMessageNo_4Fragment.check() && save_hw_qualificationsgetdate_ApplyMessageNo_4Fragment.check()
                && save_hw_accountstartdate_ApplyMessageNo_4Fragment.check()
                && save_hw_workuniteconomytype_ApplyMessageNo_4Fragment.check()
                && save_he_save_zipCode_ApplyMessageNo_4Fragment.check()
                && save_he_workunitname_ApplyMessageNo_4Fragment.check()
                && save_he_workunitAddress_ApplyMessageNo_4Fragment.check()
                ;
        if (!isCheck) {
            return getResources().getString(R.string.must_edit_text);
        } else {
            // Only a non-empty zip is passed to Utils.isZip, and its String result is returned
            // unchanged as this page's result; an empty zip returns "".
            String zipCode = save_he_save_zipCode_ApplyMessageNo_4Fragment.getText();
            if (!TextUtils.isEmpty(zipCode)) {
                return Utils.isZip(zipCode);
            }else{
                return "";
            }
        }
    }

    @Override
    public String tipUnSelectedSubject() {
        return "";
    }

    /**
     * Empty body, so selecting this page changes no field; flags and locks are set only in
     * initData.
     */
    @Override
    public void selected() {
    }
}
