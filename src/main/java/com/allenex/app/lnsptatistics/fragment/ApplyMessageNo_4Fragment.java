/*
 * Builds the accounting qualification page of the application form (会计专业技术资格情况). It shows wheel
 * pickers and text fields and fills the pickers from the ApplyMessageBean passed in by
 * getInstance. It turns fields required or optional, and hides or shows them, based on the codes
 * picked. initView must run before initData, because initData uses the views that initView looks
 * up. initData sets its rules twice: once in select listeners for later picks, and once right away
 * from codes saved in BaseSp, so a page opened again matches the earlier choice. check() then asks
 * every field whether it is filled.
 */
package com.allenex.app.lnsptatistics.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.app.lnsptatistics.view.ApplyMessageHaveEditTextView;
import com.allenex.app.lnsptatistics.view.ApplyMessageHaveWheelView;
import com.allenex.lib.base_module.data.BaseSp;

import java.util.ArrayList;

/**
 * 会计专业技术资格情况
 */
public class ApplyMessageNo_4Fragment extends BaseApplyMessageFragment {
    /**
     * Wheel pickers, each bound in initData to a code list, or to null for the two time pickers;
     * all of them take part in check().
     */
    private ApplyMessageHaveWheelView
            app_hw_qualificationslevel_ApplyMessageNo_4Fragment,//会计专业技术资格层级
            app_hw_qualificationstype_ApplyMessageNo_4Fragment,//会计专业技术资格类别
            app_hw_qualificationsgetmode_ApplyMessageNo_4Fragment,//取得方式
            app_hw_qualificationsgetdate_ApplyMessageNo_4Fragment,//获得方式时间
            app_hw_technicalduty_ApplyMessageNo_4Fragment,//技术职务 7：无职务
            app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment,//技术职务资格获得时间
            app_hw_pAbacuslevel_ApplyMessageNo_4Fragment,//会计珠算级别
            app_hw_iscpa_ApplyMessageNo_4Fragment,//是否持有注册会计师证书  1-是 0-否
            app_hw_iscta_ApplyMessageNo_4Fragment,//是否持有注册税务师证书
            app_hw_iscpv_ApplyMessageNo_4Fragment;//是否持有注册资产评估师证书

    /**
     * Free-text fields; initData binds no data to them and only changes whether they are required
     * and, for the abacus number, whether they are shown.
     */
    private ApplyMessageHaveEditTextView
            app_he_qualificationsfileno_ApplyMessageNo_4Fragment,//会计专业技术资格证书档案号
            app_he_abacusno_ApplyMessageNo_4Fragment;//会计珠算证书编号
    /**
     * Container hidden when the qualification level code is 99 and shown again for any other
     * level.
     */
    private LinearLayout app_ll_qualificationslevel_ApplyMessageNo_4Fragment;
    /**
     * Plain views hidden and shown in step with the hire-date picker and the abacus-number field
     * respectively.
     */
    private View app_view_technicaldutyhiredate_ApplyMessageNo_4Fragment,app_view_abacusno_ApplyMessageNo_4Fragment;

    /**
     * The only shown way to give this fragment its data: the bean is stored under the key "bean",
     * which initData reads back, so ApplyMessageBean has to be Serializable.
     */
    public static ApplyMessageNo_4Fragment getInstance(ApplyMessageBean bean) {
        ApplyMessageNo_4Fragment fragment = new ApplyMessageNo_4Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // Every view field is assigned here from mView; initData and check() use these fields and
        // would throw a NullPointerException if initView had not run first.
        app_ll_qualificationslevel_ApplyMessageNo_4Fragment = (LinearLayout) mView.findViewById(R.id.app_ll_qualificationslevel_ApplyMessageNo_4Fragment);
        app_view_abacusno_ApplyMessageNo_4Fragment = mView.findViewById(R.id.app_view_abacusno_ApplyMessageNo_4Fragment);
        app_view_technicaldutyhiredate_ApplyMessageNo_4Fragment = mView.findViewById(R.id.app_view_technicaldutyhiredate_ApplyMessageNo_4Fragment);
        app_hw_qualificationslevel_ApplyMessageNo_4Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_qualificationslevel_ApplyMessageNo_4Fragment);
        app_hw_qualificationstype_ApplyMessageNo_4Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_qualificationstype_ApplyMessageNo_4Fragment);
        app_hw_qualificationsgetmode_ApplyMessageNo_4Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_qualificationsgetmode_ApplyMessageNo_4Fragment);
        app_hw_qualificationsgetdate_ApplyMessageNo_4Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_qualificationsgetdate_ApplyMessageNo_4Fragment);
        app_he_qualificationsfileno_ApplyMessageNo_4Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_he_qualificationsfileno_ApplyMessageNo_4Fragment);
        app_hw_technicalduty_ApplyMessageNo_4Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_technicalduty_ApplyMessageNo_4Fragment);
        app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment);
        app_hw_pAbacuslevel_ApplyMessageNo_4Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_pAbacuslevel_ApplyMessageNo_4Fragment);
        app_he_abacusno_ApplyMessageNo_4Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_he_abacusno_ApplyMessageNo_4Fragment);
        app_hw_iscpa_ApplyMessageNo_4Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_iscpa_ApplyMessageNo_4Fragment);
        app_hw_iscta_ApplyMessageNo_4Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_iscta_ApplyMessageNo_4Fragment);
        app_hw_iscpv_ApplyMessageNo_4Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_iscpv_ApplyMessageNo_4Fragment);
    }

    @Override
    public void initData() {
        // Declared final so the anonymous listeners below can read it and look up codes by picker
        // position; getArguments() only holds "bean" when the fragment was made through
        // getInstance.
        final ApplyMessageBean bean = (ApplyMessageBean) getArguments().getSerializable("bean");

        app_hw_qualificationslevel_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) bean.getQualificationslevelList(), null);
        app_hw_qualificationslevel_ApplyMessageNo_4Fragment.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String name, int position) {
                // The picked position indexes the same list bound above, so its code matches the
                // row shown. Code 99 hides the level container and makes type, way of getting it,
                // date and file number optional. It also forces technical duty to "无职务" with code
                // "7", and hides the hire-date picker and makes it optional. Any other code makes
                // those four fields required again and unlocks technical duty, but leaves the
                // hire-date picker as it is. A code that is not an integer throws
                // NumberFormatException.
                if (Integer.parseInt(bean.getQualificationslevelList().get(position).getCode()) == 99) {
                    app_ll_qualificationslevel_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
                    app_hw_qualificationstype_ApplyMessageNo_4Fragment.setMustEdit(false);
                    app_hw_qualificationsgetmode_ApplyMessageNo_4Fragment.setMustEdit(false);
                    app_hw_qualificationsgetdate_ApplyMessageNo_4Fragment.setMustEdit(false);
                    app_he_qualificationsfileno_ApplyMessageNo_4Fragment.setMustEdit(false);
                    app_hw_technicalduty_ApplyMessageNo_4Fragment.setNoEdit("无职务", "7");
                    app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.setMustEdit(false);
                    app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
                    app_view_technicaldutyhiredate_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
                } else {
                    app_ll_qualificationslevel_ApplyMessageNo_4Fragment.setVisibility(View.VISIBLE);
                    app_hw_qualificationstype_ApplyMessageNo_4Fragment.setMustEdit(true);
                    app_hw_qualificationsgetmode_ApplyMessageNo_4Fragment.setMustEdit(true);
                    app_hw_qualificationsgetdate_ApplyMessageNo_4Fragment.setMustEdit(true);
                    app_he_qualificationsfileno_ApplyMessageNo_4Fragment.setMustEdit(true);
                    app_hw_technicalduty_ApplyMessageNo_4Fragment.setCanEdit();
                }
            }
        });

        // Restores the level choice saved in BaseSp under the key named by the
        // qualificationslevelCode string, applying the same two branches as the listener. An empty
        // or missing value skips both branches, so the views keep their layout defaults.
        String qualificationslevelValue = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.qualificationslevelCode));
        if (!TextUtils.isEmpty(qualificationslevelValue))
            if (Integer.parseInt(qualificationslevelValue) == 99) {
                app_ll_qualificationslevel_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
                app_hw_qualificationstype_ApplyMessageNo_4Fragment.setMustEdit(false);
                app_hw_qualificationsgetmode_ApplyMessageNo_4Fragment.setMustEdit(false);
                app_hw_qualificationsgetdate_ApplyMessageNo_4Fragment.setMustEdit(false);
                app_he_qualificationsfileno_ApplyMessageNo_4Fragment.setMustEdit(false);
                app_hw_technicalduty_ApplyMessageNo_4Fragment.setNoEdit("无职务", "7");
                app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.setMustEdit(false);
                app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
                app_view_technicaldutyhiredate_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
            } else {
                app_ll_qualificationslevel_ApplyMessageNo_4Fragment.setVisibility(View.VISIBLE);
                app_hw_qualificationstype_ApplyMessageNo_4Fragment.setMustEdit(true);
                app_hw_qualificationsgetmode_ApplyMessageNo_4Fragment.setMustEdit(true);
                app_hw_qualificationsgetdate_ApplyMessageNo_4Fragment.setMustEdit(true);
                app_he_qualificationsfileno_ApplyMessageNo_4Fragment.setMustEdit(true);
                app_hw_technicalduty_ApplyMessageNo_4Fragment.setCanEdit();
            }

        // Type and way-of-getting pickers take their options from the bean; the date picker is
        // bound with a null list.
        app_hw_qualificationstype_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) bean.getQualificationstypeList(), null);
        app_hw_qualificationsgetmode_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) bean.getQualificationsgetmodeList(), null);
        app_hw_qualificationsgetdate_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(), null, null);


        // Technical duty code 7 (无职务) hides the hire-date picker and its paired view and makes the
        // picker optional; any other code shows it and makes it required.
        app_hw_technicalduty_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) bean.getTechnicaldutyList(), null);
        app_hw_technicalduty_ApplyMessageNo_4Fragment.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String name, int position) {
                if (Integer.parseInt(bean.getTechnicaldutyList().get(position).getCode()) == 7) {//无职务
                    app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.setMustEdit(false);
                    app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
                    app_view_technicaldutyhiredate_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
                } else {
                    app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.setMustEdit(true);
                    app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.setVisibility(View.VISIBLE);
                    app_view_technicaldutyhiredate_ApplyMessageNo_4Fragment.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs after the level restore, so it has the last word on the hire-date picker. For
        // example, saved level 99 with saved duty 3: the level block hides the picker, then this
        // block shows it and makes it required. With an empty saved duty, the level block's result
        // stands.
        String technicaldutyValue = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.technicaldutyCode));
        if (!TextUtils.isEmpty(technicaldutyValue))
            if (Integer.parseInt(technicaldutyValue) == 7) {//无职务
                app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.setMustEdit(false);
                app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
                app_view_technicaldutyhiredate_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
            } else {
                app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.setMustEdit(true);
                app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.setVisibility(View.VISIBLE);
                app_view_technicaldutyhiredate_ApplyMessageNo_4Fragment.setVisibility(View.VISIBLE);
            }

        app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(), null, null);


        // Abacus level code 9 hides the abacus-number field and its paired view and makes the
        // field optional; any other code shows it and makes it required.
        app_hw_pAbacuslevel_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) bean.getPAbacuslevelList(), null);
        app_hw_pAbacuslevel_ApplyMessageNo_4Fragment.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String name, int position) {
                if (Integer.parseInt(bean.getPAbacuslevelList().get(position).getCode()) == 9) {
                    app_he_abacusno_ApplyMessageNo_4Fragment.setMustEdit(false);
                    app_he_abacusno_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
                    app_view_abacusno_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
                } else {
                    app_he_abacusno_ApplyMessageNo_4Fragment.setMustEdit(true);
                    app_he_abacusno_ApplyMessageNo_4Fragment.setVisibility(View.VISIBLE);
                    app_view_abacusno_ApplyMessageNo_4Fragment.setVisibility(View.VISIBLE);
                }
            }
        });
        // Restores the saved abacus level the same way; an empty value leaves the field's default
        // state.
        String pAbacuslevelValue = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.pAbacuslevelCode));
        if (!TextUtils.isEmpty(pAbacuslevelValue))
            if (Integer.parseInt(pAbacuslevelValue) == 9) {
                app_he_abacusno_ApplyMessageNo_4Fragment.setMustEdit(false);
                app_he_abacusno_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
                app_view_abacusno_ApplyMessageNo_4Fragment.setVisibility(View.GONE);
            } else {
                app_he_abacusno_ApplyMessageNo_4Fragment.setMustEdit(true);
                app_he_abacusno_ApplyMessageNo_4Fragment.setVisibility(View.VISIBLE);
                app_view_abacusno_ApplyMessageNo_4Fragment.setVisibility(View.VISIBLE);
            }


        // One yes/no list, codes "1" and "0", shared by the three certificate pickers; all three
        // receive the same list object.
        ArrayList<ApplyMessageBean.Bean> isList = new ArrayList<>();
        isList.add(new ApplyMessageBean.Bean("1", "是"));
        isList.add(new ApplyMessageBean.Bean("0", "否"));

        app_hw_iscpa_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(), isList, null);
        app_hw_iscta_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(), isList, null);
        app_hw_iscpv_ApplyMessageNo_4Fragment.bindData((AppCompatActivity) getActivity(), isList, null);
    }

    @Override
    public String check() {
        // The && chain stops at the first field whose check() fails, so later fields are not
        // checked. The result is "" when every field passes, or else the must_edit_text message.
        boolean has = app_hw_qualificationslevel_ApplyMessageNo_4Fragment.check() &&
                app_hw_qualificationstype_ApplyMessageNo_4Fragment.check() &&
                app_hw_qualificationsgetmode_ApplyMessageNo_4Fragment.check() &&
                app_hw_qualificationsgetdate_ApplyMessageNo_4Fragment.check() &&
                app_he_qualificationsfileno_ApplyMessageNo_4Fragment.check() &&
                app_hw_technicalduty_ApplyMessageNo_4Fragment.check() &&
                app_hw_technicaldutyhiredate_ApplyMessageNo_4Fragment.check() &&
                app_hw_pAbacuslevel_ApplyMessageNo_4Fragment.check() &&
                app_he_abacusno_ApplyMessageNo_4Fragment.check() &&
                app_hw_iscpa_ApplyMessageNo_4Fragment.check() &&
                app_hw_iscta_ApplyMessageNo_4Fragment.check() &&
                app_hw_iscpv_ApplyMessageNo_4Fragment.check();
        if (has) {
            return "";
        } else {
            return getResources().getString(R.string.must_edit_text);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_applymessageno_4;
    }

    @Override
    public String name() {
        // Page title returned to the hosting code.
        return "申报信息-会计专业技术资格";
    }
}
