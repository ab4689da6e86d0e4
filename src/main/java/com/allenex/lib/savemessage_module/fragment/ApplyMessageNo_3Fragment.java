/*
 * Backs the third page of the application form, covering school, certificate number, culture,
 * profession, graduation date and culture level. initView looks up six widgets, and initData binds
 * the pickers to lists from the ApplyMessageBean in the arguments. initData also sets which fields
 * are required from the exam type in BaseSp. A listener on the culture picker keeps the profession
 * picker in step with the chosen culture code. When getExamExise is "2", fields that already pass
 * are locked. check returns an empty string when everything passes, or a message to show.
 */
package com.allenex.lib.savemessage_module.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.savemessage_module.R;
import com.allenex.lib.savemessage_module.bean.ApplyMessageBean;
import com.allenex.lib.savemessage_module.view.ApplyMessageHaveEditTextView;
import com.allenex.lib.savemessage_module.view.ApplyMessageHaveWheelView;

import java.util.ArrayList;

/**
 * 类说明：报名信息页面3的fragment
 *
 */

public class ApplyMessageNo_3Fragment extends BaseFragment implements BaseApplyMessageFragment {
    /**
     * The six form widgets are assigned in initView; initData, setNoCanChange and check all use
     * them, so initView has to run before any of those.
     */
    private ApplyMessageHaveEditTextView save_he_school_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveEditTextView save_he_educertno_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveWheelView save_hw_culture_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveWheelView save_hw_profession_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveWheelView save_hw_graduatedate_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveWheelView save_hw_cultureLevel_ApplyMessageNo_3Fragment;
    /**
     * Copied from BaseSp in initData and read again by setNoCanChange and check, so both see the
     * value from the latest initData call, or null before it.
     */
    private String examType;

    /**
     * Stores the bean under the key "bean", which initData reads back with the same key, so the
     * two keys must match.
     */
    public static ApplyMessageNo_3Fragment getInstance(ApplyMessageBean applyMessageBean) {
        ApplyMessageNo_3Fragment applyMessageNo_3Fragment = new ApplyMessageNo_3Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", applyMessageBean);
        applyMessageNo_3Fragment.setArguments(bundle);
        return applyMessageNo_3Fragment;
    }

    @Override
    public void initData() {
        final ApplyMessageBean bean = (ApplyMessageBean) getArguments().getSerializable("bean");
        // Each list cast needs its getter to return an actual ArrayList; any other List type fails
        // the cast at runtime.
        save_hw_culture_ApplyMessageNo_3Fragment.bindData((AppCompatActivity) getActivity(),
                (ArrayList<ApplyMessageBean.Bean>) bean.getpCultures(), null);
        // Sets the profession picker's starting state from the saved culture code, and an empty
        // code leaves it as it is. For example "3" makes it editable, while "2" or "99" lock it.
        String cultureCode = bean.getBmInfo().getCultureCode();
        if(!StringUtil.isEmpty(cultureCode)){
            if(Integer.parseInt(cultureCode) > 2 && Integer.parseInt(cultureCode) != 99){
                save_hw_profession_ApplyMessageNo_3Fragment.setCanEdit();
            }else{
                save_hw_profession_ApplyMessageNo_3Fragment.setNoCanChange();
            }
        }

        save_hw_culture_ApplyMessageNo_3Fragment.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int s) {
                // The index s is looked up in getpCultures(), the same list given to bindData, so
                // picker and list positions must stay aligned. Picking code 4 clears profession
                // and makes it editable; picking code 1 sets it to "无" with code "00" and locks
                // it.
                int cultureCode = Integer.parseInt(bean.getpCultures().get(s).getCode());
                if(cultureCode > 2 && cultureCode != 99){
                    save_hw_profession_ApplyMessageNo_3Fragment.setText("","");
                    save_hw_profession_ApplyMessageNo_3Fragment.setCanEdit();
                }else{
                    save_hw_profession_ApplyMessageNo_3Fragment.setText("无","00");
                    save_hw_profession_ApplyMessageNo_3Fragment.setNoCanChange();
                }
            }
        });
        save_hw_profession_ApplyMessageNo_3Fragment.bindData((AppCompatActivity) getActivity(),
                (ArrayList<ApplyMessageBean.Bean>) bean.getpProfessions(), null);
        save_hw_cultureLevel_ApplyMessageNo_3Fragment.bindData((AppCompatActivity) getActivity(),
                (ArrayList<ApplyMessageBean.Bean>) bean.getCultureLevels(), null);
        save_hw_graduatedate_ApplyMessageNo_3Fragment.bindData((AppCompatActivity) getActivity(), null, null);

        // Required flags by exam type: "1" requires only culture, "2" requires all five, and any
        // other value requires all but the certificate number. The profession picker's required
        // flag is not set on this page.
        examType=BaseSp.getInstance().getExamType();
        if("1".equals(examType)){
            save_he_school_ApplyMessageNo_3Fragment.setMustEdit(false);
            save_he_educertno_ApplyMessageNo_3Fragment.setMustEdit(false);
            save_hw_culture_ApplyMessageNo_3Fragment.setMustEdit(true);
            save_hw_graduatedate_ApplyMessageNo_3Fragment.setMustEdit(false);
            save_hw_cultureLevel_ApplyMessageNo_3Fragment.setMustEdit(false);

        }else if("2".equals(examType)){
            save_he_school_ApplyMessageNo_3Fragment.setMustEdit(true);
            save_he_educertno_ApplyMessageNo_3Fragment.setMustEdit(true);
            save_hw_culture_ApplyMessageNo_3Fragment.setMustEdit(true);
            save_hw_graduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
            save_hw_cultureLevel_ApplyMessageNo_3Fragment.setMustEdit(true);

        }else{
            save_he_school_ApplyMessageNo_3Fragment.setMustEdit(true);
            save_he_educertno_ApplyMessageNo_3Fragment.setMustEdit(false);
            save_hw_culture_ApplyMessageNo_3Fragment.setMustEdit(true);
            save_hw_graduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
            save_hw_cultureLevel_ApplyMessageNo_3Fragment.setMustEdit(true);
        }

        // Locking runs after all binding and flag setup, so it checks the fields in their loaded
        // state.
        if("2".equals(BaseSp.getInstance().getExamExise())){
            setNoCanChange();
        }
    }

    /**
     * The profession picker is always locked. Every other field is locked only if its check()
     * passes, so a field that fails stays changeable. The certificate number is locked only for
     * exam type "1".
     */
    private void setNoCanChange() {
        save_hw_profession_ApplyMessageNo_3Fragment.setNoCanChange();
        if(save_he_school_ApplyMessageNo_3Fragment.check()){
            save_he_school_ApplyMessageNo_3Fragment.setNoCanChange();
        }
        if(save_hw_culture_ApplyMessageNo_3Fragment.check()){
            save_hw_culture_ApplyMessageNo_3Fragment.setNoCanChange();
        }
        if(save_hw_graduatedate_ApplyMessageNo_3Fragment.check()){
            save_hw_graduatedate_ApplyMessageNo_3Fragment.setNoCanChange();
        }
        if(save_hw_cultureLevel_ApplyMessageNo_3Fragment.check()){
            save_hw_cultureLevel_ApplyMessageNo_3Fragment.setNoCanChange();
        }
        if("1".equals(examType)&&save_he_educertno_ApplyMessageNo_3Fragment.check()){
                save_he_educertno_ApplyMessageNo_3Fragment.setNoCanChange();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.save_fragment_applymessageno_3;
    }

    @Override
    public void initView() {
        save_he_school_ApplyMessageNo_3Fragment = mView.findViewById(R.id.save_he_school_ApplyMessageNo_3Fragment);
        save_he_educertno_ApplyMessageNo_3Fragment = mView.findViewById(R.id.save_he_educertno_ApplyMessageNo_3Fragment);
        save_hw_culture_ApplyMessageNo_3Fragment = mView.findViewById(R.id.save_hw_culture_ApplyMessageNo_3Fragment);
        save_hw_profession_ApplyMessageNo_3Fragment = mView.findViewById(R.id.save_hw_profession_ApplyMessageNo_3Fragment);
        save_hw_graduatedate_ApplyMessageNo_3Fragment = mView.findViewById(R.id.save_hw_graduatedate_ApplyMessageNo_3Fragment);
        save_hw_cultureLevel_ApplyMessageNo_3Fragment = mView.findViewById(R.id.save_hw_cultureLevel_ApplyMessageNo_3Fragment);
    }

    @Override
    public String check() {
        // The && chain stops at the first field that fails; the profession picker is included even
        // though its required flag is never set here.
        boolean isCheck = save_he_school_ApplyMessageNo_3Fragment.check() && save_he_educertno_ApplyMessageNo_3Fragment.check()
                && save_hw_culture_ApplyMessageNo_3Fragment.check() && save_hw_profession_ApplyMessageNo_3Fragment.check()
                && save_hw_graduatedate_ApplyMessageNo_3Fragment.check() && save_hw_cultureLevel_ApplyMessageNo_3Fragment.check();
        if (!isCheck) {
            return getResources().getString(R.string.must_edit_text);
        } else {
            // The culture rule reads the code stored in BaseSp under "save_cultureCode", not the
            // picker's current value. For exam type "1", code "1" or "99" returns the fixed
            // message and "2" passes.
            String cultureCode = BaseSp.getInstance().getValueForKey("save_cultureCode");
            if("1".equals(examType) && (Integer.parseInt(cultureCode) < 2 || Integer.parseInt(cultureCode) == 99)){
                return "初级考试报名须高中及以上学历";
            }
            return "";
        }
    }

    @Override
    public String tipUnSelectedSubject() {
        return "";
    }

    /**
     * Empty body, so selecting this page changes no field; all field state comes from initView and
     * initData.
     */
    @Override
    public void selected() {
    }
}
