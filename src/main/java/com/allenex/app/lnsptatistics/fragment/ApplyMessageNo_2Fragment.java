/*
 * Builds and validates the work-unit step of an application form, using an ApplyMessageBean passed
 * in the fragment arguments. initView looks up the pickers, text fields and layouts from mView;
 * initData then binds option lists from the bean, installs selection listeners and restores
 * earlier answers read from BaseSp by key, so initView has to run before initData. The pickers
 * drive each other: the at-work answer swaps between the have-work and no-work layouts, the
 * account-work answer locks or unlocks the post and duty pickers, and the two address pickers
 * rebuild the lists of the two sub-area pickers. check() validates only the field group that
 * matches the at-work answer and returns an empty string on success or a message otherwise.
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
import java.util.List;

/**
 * 申报信息_工作单位
 */
public class ApplyMessageNo_2Fragment extends BaseApplyMessageFragment {
    /**
     * Yes/no picker. Its answer picks the have-work or no-work layout, and check() reads its text
     * to decide which field group to validate.
     */
    private ApplyMessageHaveWheelView app_hw_isatwork_ApplyMessageNo_2Fragment;
    /**
     * City/county picker for the no-work address. A selection rebuilds the list of the area picker
     * below and clears that picker's text.
     */
    private ApplyMessageHaveWheelView app_hw_areaAddress_ApplyMessageNo_2Fragment;
    /**
     * Area picker for the no-work address. It stays hidden until a list is bound to it, either by
     * the address listener or by the restore in initData.
     */
    private ApplyMessageHaveWheelView app_hw_area_ApplyMessageNo_2Fragment;
    /**
     * City/county picker for the company address. A selection rebuilds the list of the area2
     * picker and clears its text.
     */
    private ApplyMessageHaveWheelView app_hw_CompanyAddress_ApplyMessageNo_2Fragment;
    /**
     * Economy-type picker. The selected code decides whether the area2 list is filtered and
     * whether the work-unit code field is mandatory.
     */
    private ApplyMessageHaveWheelView app_hw_workuniteconomytype_ApplyMessageNo_2Fragment;
    /**
     * Sub-area picker for the company address. Its list can be rebuilt by the company address
     * listener, the economy-type listener and the restores in initData.
     */
    private ApplyMessageHaveWheelView app_hw_area2_ApplyMessageNo_2Fragment;
    private ApplyMessageHaveEditTextView app_he_phone_ApplyMessageNo_2Fragment;
    /**
     * Post picker. It is locked to "无" with code "99" whenever the account-work answer is not "是".
     */
    private ApplyMessageHaveWheelView app_hw_accountpost_ApplyMessageNo_2Fragment;
    /**
     * Duty picker. It is locked and unlocked together with the post picker.
     */
    private ApplyMessageHaveWheelView app_hw_administrativeduty_ApplyMessageNo_2Fragment;
    private ApplyMessageHaveEditTextView app_he_workunitcode_ApplyMessageNo_2Fragment;
    private ApplyMessageHaveEditTextView app_he_workunitname_ApplyMessageNo_2Fragment;
    private ApplyMessageHaveEditTextView app_he_workAddress_ApplyMessageNo_2Fragment;
    /**
     * Second yes/no picker, sharing the option list of the at-work picker. Its answer locks or
     * unlocks the post and duty pickers and sets whether the start date is mandatory.
     */
    private ApplyMessageHaveWheelView app_hw_isAccountWork_ApplyMessageNo_2Fragment;
    private ApplyMessageHaveEditTextView app_he_address_ApplyMessageNo_2Fragment;
    private ApplyMessageHaveWheelView app_hw_hireDate_ApplyMessageNo_2Fragment;
    /**
     * Layout shown when the at-work answer is "是". It holds the fields that check() validates in
     * that case.
     */
    private LinearLayout app_ll_haveWork_ApplyMessageNo_2Fragment;
    /**
     * Layout shown for any other at-work answer. It holds the address fields that check()
     * validates in that case.
     */
    private LinearLayout app_ll_noWork_ApplyMessageNo_2Fragment;
    /**
     * Start-date picker. Whether it is mandatory is switched by both yes/no listeners, and whether
     * it can be edited comes from BaseSp.canChangeWorkDate().
     */
    private ApplyMessageHaveWheelView app_hw_accountstartdate_ApplyMessageNo_2Fragment;
    /**
     * View made visible together with the area2 picker.
     */
    private View app_view_area2_ApplyMessageNo_2Fragment;
    /**
     * View made visible together with the area picker.
     */
    private View app_view_area_ApplyMessageNo_2Fragment;


    @Override
    public String name() {
        return "申报信息-工作单位";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_applymessageno_2;
    }

    @Override
    public void initView() {
        // Every lookup must find its id in the layout returned by getLayoutId(). A missing id
        // leaves the field null, and initData then fails the first time it uses that field.
        app_hw_accountstartdate_ApplyMessageNo_2Fragment= (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_accountstartdate_ApplyMessageNo_2Fragment);
        app_hw_isAccountWork_ApplyMessageNo_2Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_isAccountWork_ApplyMessageNo_2Fragment);
        app_view_area2_ApplyMessageNo_2Fragment = (View) mView.findViewById(R.id.app_view_area2_ApplyMessageNo_2Fragment);
        app_view_area_ApplyMessageNo_2Fragment = (View) mView.findViewById(R.id.app_view_area_ApplyMessageNo_2Fragment);
        app_ll_haveWork_ApplyMessageNo_2Fragment = (LinearLayout) mView.findViewById(R.id.app_ll_haveWork_ApplyMessageNo_2Fragment);
        app_ll_noWork_ApplyMessageNo_2Fragment = (LinearLayout) mView.findViewById(R.id.app_ll_noWork_ApplyMessageNo_2Fragment);
        app_hw_isatwork_ApplyMessageNo_2Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_isatwork_ApplyMessageNo_2Fragment);
        app_hw_areaAddress_ApplyMessageNo_2Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_areaAddress_ApplyMessageNo_2Fragment);
        app_hw_area_ApplyMessageNo_2Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_area_ApplyMessageNo_2Fragment);
        app_hw_CompanyAddress_ApplyMessageNo_2Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_CompanyAddress_ApplyMessageNo_2Fragment);
        app_hw_workuniteconomytype_ApplyMessageNo_2Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_workuniteconomytype_ApplyMessageNo_2Fragment);
        app_hw_area2_ApplyMessageNo_2Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_area2_ApplyMessageNo_2Fragment);
        app_he_phone_ApplyMessageNo_2Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_he_phone_ApplyMessageNo_2Fragment);
        app_hw_accountpost_ApplyMessageNo_2Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_accountpost_ApplyMessageNo_2Fragment);
        app_hw_administrativeduty_ApplyMessageNo_2Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_administrativeduty_ApplyMessageNo_2Fragment);
        app_hw_hireDate_ApplyMessageNo_2Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_hireDate_ApplyMessageNo_2Fragment);
        app_he_workunitcode_ApplyMessageNo_2Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_he_workunitcode_ApplyMessageNo_2Fragment);
        app_he_workunitname_ApplyMessageNo_2Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_he_workunitname_ApplyMessageNo_2Fragment);
        app_he_workAddress_ApplyMessageNo_2Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_he_workAddress_ApplyMessageNo_2Fragment);
        app_he_address_ApplyMessageNo_2Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_he_address_ApplyMessageNo_2Fragment);
    }

    /**
     * Factory that stores the bean under the key "bean" as a Serializable. initData reads it back
     * from getArguments(), so a fragment built with the plain constructor has no arguments and
     * fails there.
     */
    public static ApplyMessageNo_2Fragment getInstance(ApplyMessageBean bean) {
        ApplyMessageNo_2Fragment fragment = new ApplyMessageNo_2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // The start-date picker is bound with no lists. When the date may not be changed,
        // setNoEdit is passed the picker's current text so the shown value is kept.
        app_hw_accountstartdate_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), null, null);
        if (BaseSp.getInstance().canChangeWorkDate()) {
            app_hw_accountstartdate_ApplyMessageNo_2Fragment.setCanEdit();
        } else {
            app_hw_accountstartdate_ApplyMessageNo_2Fragment.setNoEdit(app_hw_accountstartdate_ApplyMessageNo_2Fragment.getText());
        }
        final ApplyMessageBean bean = (ApplyMessageBean) getArguments().getSerializable("bean");
        // One option list, "是" with code "1" and "否" with code "0", serves both yes/no pickers.
        ArrayList<ApplyMessageBean.Bean> ipList = new ArrayList<>();
        ipList.add(new ApplyMessageBean.Bean("1", "是"));
        ipList.add(new ApplyMessageBean.Bean("0", "否"));
        app_hw_isatwork_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), ipList, null);
        app_hw_isatwork_ApplyMessageNo_2Fragment.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int position) {
                // Choosing "是" shows the have-work layout and makes the start date mandatory. It
                // clears post and duty, resets account-work to "是"/"1" and unlocks post and duty,
                // which undoes any "无"/"99" lock left by the account-work listener. The start date
                // is cleared only when it is editable, so a locked date keeps its value.
                if (text.equals("是")) {
                    app_ll_haveWork_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
                    app_ll_noWork_ApplyMessageNo_2Fragment.setVisibility(View.GONE);
                    app_hw_accountstartdate_ApplyMessageNo_2Fragment.setMustEdit(true);
                    //入职
                    if (BaseSp.getInstance().canChangeWorkDate()) {
                        app_hw_accountstartdate_ApplyMessageNo_2Fragment.setText("", "");
                    }
                    app_hw_accountpost_ApplyMessageNo_2Fragment.setText("", "");
                    app_hw_administrativeduty_ApplyMessageNo_2Fragment.setText("", "");
                    app_hw_isAccountWork_ApplyMessageNo_2Fragment.setText("是", "1");
                    app_hw_accountpost_ApplyMessageNo_2Fragment.setCanEdit();
                    app_hw_administrativeduty_ApplyMessageNo_2Fragment.setCanEdit();
                } else {
                    // Any other answer shows the no-work layout and makes the start date optional,
                    // clearing it only when it is editable.
                    app_ll_noWork_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
                    app_ll_haveWork_ApplyMessageNo_2Fragment.setVisibility(View.GONE);
                    app_hw_accountstartdate_ApplyMessageNo_2Fragment.setMustEdit(false);
                    if (BaseSp.getInstance().canChangeWorkDate()) {
                        app_hw_accountstartdate_ApplyMessageNo_2Fragment.setText("", "");
                    }
                }
            }

        });
        // This restores the layout from the saved at-work answer without touching post or duty. If
        // nothing is saved, the picker defaults to "是"/"1".
        String isatwork = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.isatwork));
        if (!TextUtils.isEmpty(isatwork)) {
            if (isatwork.equals("是")) {
                app_ll_haveWork_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
                app_ll_noWork_ApplyMessageNo_2Fragment.setVisibility(View.GONE);
                app_hw_accountstartdate_ApplyMessageNo_2Fragment.setMustEdit(true);
            } else {
                app_ll_noWork_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
                app_ll_haveWork_ApplyMessageNo_2Fragment.setVisibility(View.GONE);
                app_hw_accountstartdate_ApplyMessageNo_2Fragment.setMustEdit(false);
            }
        } else {
            app_hw_isatwork_ApplyMessageNo_2Fragment.setText("是", "1");
        }
        app_hw_isAccountWork_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), ipList, null);
        app_hw_isAccountWork_ApplyMessageNo_2Fragment.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int position) {
                // "是" unlocks and clears post and duty and makes the start date mandatory. Any
                // other answer locks both to "无"/"99" and makes the start date optional.
                if (text.equals("是")) {
                    app_hw_accountpost_ApplyMessageNo_2Fragment.setCanEdit();
                    app_hw_administrativeduty_ApplyMessageNo_2Fragment.setCanEdit();
                    app_hw_accountpost_ApplyMessageNo_2Fragment.setText("", "");
                    app_hw_administrativeduty_ApplyMessageNo_2Fragment.setText("", "");
                    app_hw_accountstartdate_ApplyMessageNo_2Fragment.setMustEdit(true);
                } else {
                    app_hw_accountpost_ApplyMessageNo_2Fragment.setNoEdit("无", "99");
                    app_hw_administrativeduty_ApplyMessageNo_2Fragment.setNoEdit("无", "99");
                    app_hw_accountstartdate_ApplyMessageNo_2Fragment.setMustEdit(false);
                }
            }
        });
        // The saved account-work answer is reapplied. The start date is made mandatory again only
        // when both saved answers are "是". When nothing is saved, the picker defaults to "是"/"1".
        String isAccountWork = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.isAccountWork));
        if (!TextUtils.isEmpty(isAccountWork)) {
            if (isAccountWork.equals("是")) {
                if (isatwork.equals("是")) {
                    app_hw_accountstartdate_ApplyMessageNo_2Fragment.setMustEdit(true);
                }
            } else {
                app_hw_accountpost_ApplyMessageNo_2Fragment.setNoEdit("无", "99");
                app_hw_administrativeduty_ApplyMessageNo_2Fragment.setNoEdit("无", "99");
                app_hw_accountstartdate_ApplyMessageNo_2Fragment.setMustEdit(false);
            }

        } else {
            app_hw_isAccountWork_ApplyMessageNo_2Fragment.setText("是", "1");
        }

        // The picker receives the bean's whole city tree. Its listener gets the city and county
        // positions inside that same tree.
        app_hw_areaAddress_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), null, (ArrayList<ApplyMessageBean.CitysBean>) bean.getCitys());
        app_hw_areaAddress_ApplyMessageNo_2Fragment.setOnSelectAreaListener(new ApplyMessageHaveWheelView.OnSelectAreaListener() {
            @Override
            public void onSelectAreaListener(int cityPosition, int countyPosition, int adminstrationPosition) {
                app_hw_area_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
                app_view_area_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
                // The sub-area list is located by position and copied, so removing an entry leaves
                // the bean's own list intact. When the chosen city's code is 210100, the first
                // entry with code 210100 is dropped; for example [210100, A, B] becomes [A, B].
                // Clearing the text afterwards stops an earlier pick from surviving against the
                // new list.
                List<ApplyMessageBean.Bean> adminstrationList = bean.getCitys().get(cityPosition).getCountrys().get(countyPosition).getAdminList();
                adminstrationList = copyList((ArrayList<ApplyMessageBean.Bean>) adminstrationList);
                if ("210100".equals(bean.getCitys().get(cityPosition).getCode())) {
                    for (int i = 0; i < adminstrationList.size(); i++) {
                        if ("210100".equals(adminstrationList.get(i).getCode())) {
                            adminstrationList.remove(i);
                            break;
                        }
                    }
                }
                app_hw_area_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) adminstrationList, null);
                app_hw_area_ApplyMessageNo_2Fragment.setText("", "");
            }
        });

        // This rebuilds the area picker's list from the saved city and county codes, matching by
        // code rather than by position, with the same 210100 removal. The list is bound only when
        // both codes match an entry in the bean. The picker's text is restored at the end of
        // initData.
        String areacityCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.areacityCode));
        String areacountyCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.areacountyCode));
        if (!TextUtils.isEmpty(areacityCode)) {
            for (int i = 0; i < bean.getCitys().size(); i++) {
                if (bean.getCitys().get(i).getCode().equals(areacityCode)) {
                    for (int j = 0; j < bean.getCitys().get(i).getCountrys().size(); j++) {
                        if (bean.getCitys().get(i).getCountrys().get(j).getCode().equals(areacountyCode)) {
                            List<ApplyMessageBean.Bean> adminstrationList = bean.getCitys().get(i).getCountrys().get(j).getAdminList();
                            adminstrationList = copyList((ArrayList<ApplyMessageBean.Bean>) adminstrationList);
                            app_hw_area_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
                            app_view_area_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
                            if ("210100".equals(areacityCode)) {
                                for (int m = 0; m < adminstrationList.size(); m++) {
                                    if ("210100".equals(adminstrationList.get(m).getCode())) {
                                        adminstrationList.remove(m);
                                        break;
                                    }
                                }
                            }
                            app_hw_area_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) adminstrationList, null);
                        }
                    }
                }
            }
        }

        app_hw_CompanyAddress_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), null, (ArrayList<ApplyMessageBean.CitysBean>) bean.getCitys());
        app_hw_CompanyAddress_ApplyMessageNo_2Fragment.setOnSelectAreaListener(new ApplyMessageHaveWheelView.OnSelectAreaListener() {
            @Override
            public void onSelectAreaListener(int cityPosition, int countyPosition, int adminstrationPosition) {
                app_hw_area2_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
                app_view_area2_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
                List<ApplyMessageBean.Bean> adminstrationList = bean.getCitys().get(cityPosition).getCountrys().get(countyPosition).getAdminList();
                adminstrationList = copyList((ArrayList<ApplyMessageBean.Bean>) adminstrationList);

                // For the company address, the 210100 entry is removed only if the chosen city is
                // 210100 and the saved economy-type code is set and is neither 1 nor 2. For
                // example, a saved type of 3 removes it, while a type of 2 or no saved type keeps
                // it. The city and type codes must be numeric for parseInt.
                if (210100 == Integer.parseInt(bean.getCitys().get(cityPosition).getCode())) {
                    String workuniteconomytypeCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workuniteconomytypeCode));
                    if (!TextUtils.isEmpty(workuniteconomytypeCode)) {
                        if (1 != Integer.parseInt(workuniteconomytypeCode) && 2 != Integer.parseInt(workuniteconomytypeCode)) {
                            for (int i = 0; i < adminstrationList.size(); i++) {
                                if ("210100".equals(adminstrationList.get(i).getCode())) {
                                    adminstrationList.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }
                app_hw_area2_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) adminstrationList, null);
                app_hw_area2_ApplyMessageNo_2Fragment.setText("", "");
            }
        });
        // This restores the area2 list from the saved work-area city and county codes. The bean's
        // list is bound directly here, without a copy or any removal.
        String areaCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workAreacityCode));
        String areaCountyCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workAreacountyCode));
        if (!TextUtils.isEmpty(areaCode)) {
            for (int i = 0; i < bean.getCitys().size(); i++) {
                if (bean.getCitys().get(i).getCode().equals(areaCode)) {
                    for (int j = 0; j < bean.getCitys().get(i).getCountrys().size(); j++) {
                        if (bean.getCitys().get(i).getCountrys().get(j).getCode().equals(areaCountyCode)) {
                            List<ApplyMessageBean.Bean> adminstrationList = bean.getCitys().get(i).getCountrys().get(j).getAdminList();
                            app_hw_area2_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
                            app_view_area2_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
                            app_hw_area2_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) adminstrationList, null);
                        }
                    }
                }
            }
        }

        // The listener rebuilds the area2 list from the saved work-area codes, not from the
        // company picker's current selection. Its result therefore follows whatever was last saved
        // under those keys.
        app_hw_workuniteconomytype_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) bean.getWorkuniteconomytypeList(), null);
        app_hw_workuniteconomytype_ApplyMessageNo_2Fragment.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int position) {
                // If the saved city is 210100 and the selected type is neither 1 nor 2, a filtered
                // copy is bound and area2's text is cleared. In every other case the full list is
                // bound and the text is kept. For example, city 210100 with type 5 drops the
                // 210100 entry and clears the text, while type 1 keeps the full list and the text.
                if ("210100".equals(BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workAreacityCode)))) {
                    if (1 != Integer.parseInt(bean.getWorkuniteconomytypeList().get(position).getCode()) && 2 != Integer.parseInt(bean.getWorkuniteconomytypeList().get(position).getCode())) {
                        String workAreacityCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workAreacityCode));
                        String workAreacountyCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workAreacountyCode));
                        if (!TextUtils.isEmpty(workAreacityCode)) {
                            for (int i = 0; i < bean.getCitys().size(); i++) {
                                if (bean.getCitys().get(i).getCode().equals(workAreacityCode)) {
                                    for (int j = 0; j < bean.getCitys().get(i).getCountrys().size(); j++) {
                                        if (bean.getCitys().get(i).getCountrys().get(j).getCode().equals(workAreacountyCode)) {
                                            List<ApplyMessageBean.Bean> adminList = bean.getCitys().get(i).getCountrys().get(j).getAdminList();
                                            adminList = copyList((ArrayList<ApplyMessageBean.Bean>) adminList);
                                            if ("210100".equals(workAreacityCode)) {
                                                for (int m = 0; m < adminList.size(); m++) {
                                                    if ("210100".equals(adminList.get(m).getCode())) {
                                                        adminList.remove(m);
                                                        break;
                                                    }
                                                }
                                            }
                                            app_hw_area2_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) adminList, null);
                                            app_hw_area2_ApplyMessageNo_2Fragment.setText("", "");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        String workAreacityCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workAreacityCode));
                        String workAreacountyCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workAreacountyCode));
                        if (!TextUtils.isEmpty(workAreacityCode)) {
                            for (int i = 0; i < bean.getCitys().size(); i++) {
                                if (bean.getCitys().get(i).getCode().equals(workAreacityCode)) {
                                    for (int j = 0; j < bean.getCitys().get(i).getCountrys().size(); j++) {
                                        if (bean.getCitys().get(i).getCountrys().get(j).getCode().equals(workAreacountyCode)) {
                                            List<ApplyMessageBean.Bean> adminList = bean.getCitys().get(i).getCountrys().get(j).getAdminList();
                                            app_hw_area2_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) adminList, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    String workAreacityCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workAreacityCode));
                    String workAreacountyCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workAreacountyCode));
                    if (!TextUtils.isEmpty(workAreacityCode)) {
                        for (int i = 0; i < bean.getCitys().size(); i++) {
                            if (bean.getCitys().get(i).getCode().equals(workAreacityCode)) {
                                for (int j = 0; j < bean.getCitys().get(i).getCountrys().size(); j++) {
                                    if (bean.getCitys().get(i).getCountrys().get(j).getCode().equals(workAreacountyCode)) {
                                        List<ApplyMessageBean.Bean> adminList = bean.getCitys().get(i).getCountrys().get(j).getAdminList();
                                        app_hw_area2_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) adminList, null);
                                    }
                                }
                            }
                        }
                    }
                }
                // Economy type 8 makes the work-unit code optional. Every other type makes it
                // mandatory.
                if (8 == Integer.parseInt(bean.getWorkuniteconomytypeList().get(position).getCode())) {
                    app_he_workunitcode_ApplyMessageNo_2Fragment.setMustEdit(false);
                } else {
                    app_he_workunitcode_ApplyMessageNo_2Fragment.setMustEdit(true);
                }
            }
        });
        // This reapplies the saved economy type. Only the filtered case (saved city 210100, type
        // neither 1 nor 2) rebinds area2 here. Otherwise the list bound earlier from the saved
        // work-area codes stays in place.
        String workuniteconomytypeCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workuniteconomytypeCode));
        if (!TextUtils.isEmpty(workuniteconomytypeCode)) {
            if ("210100".equals(BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workAreacityCode)))) {
                if (1 != Integer.parseInt(workuniteconomytypeCode) && 2 != Integer.parseInt(workuniteconomytypeCode)) {
                    String workAreacityCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workAreacityCode));
                    String workAreacountyCode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workAreacountyCode));
                    if (!TextUtils.isEmpty(workAreacityCode)) {
                        for (int i = 0; i < bean.getCitys().size(); i++) {
                            if (bean.getCitys().get(i).getCode().equals(workAreacityCode)) {
                                for (int j = 0; j < bean.getCitys().get(i).getCountrys().size(); j++) {
                                    if (bean.getCitys().get(i).getCountrys().get(j).getCode().equals(workAreacountyCode)) {
                                        List<ApplyMessageBean.Bean> adminList = bean.getCitys().get(i).getCountrys().get(j).getAdminList();
                                        adminList = copyList((ArrayList<ApplyMessageBean.Bean>) adminList);
                                        if ("210100".equals(workAreacityCode)) {
                                            for (int m = 0; m < adminList.size(); m++) {
                                                if ("210100".equals(adminList.get(m).getCode())) {
                                                    adminList.remove(m);
                                                    break;
                                                }
                                            }
                                        }
                                        app_hw_area2_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) adminList, null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The rule that type 8 makes the work-unit code optional is applied here to the saved
            // type.
            if (8 == Integer.parseInt(workuniteconomytypeCode)) {
                app_he_workunitcode_ApplyMessageNo_2Fragment.setMustEdit(false);
            } else {
                app_he_workunitcode_ApplyMessageNo_2Fragment.setMustEdit(true);
            }
        }

        // Post and duty take their options from the bean. The hire-date picker is bound with no
        // lists.
        app_hw_accountpost_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) bean.getAccountpostList(), null);
        app_hw_administrativeduty_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList<ApplyMessageBean.Bean>) bean.getAdministrativedutyList(), null);
        app_hw_hireDate_ApplyMessageNo_2Fragment.bindData((AppCompatActivity) getActivity(), null, null);

        // The saved area2 text and code are written back after every list binding above has run.
        // The picker and its view are made visible only when a saved area2 text exists.
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("area2"))) {
            app_hw_area2_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
            app_view_area2_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
            app_hw_area2_ApplyMessageNo_2Fragment.setText(BaseSp.getInstance().getValueForKey("area2"), BaseSp.getInstance().getValueForKey("areaCode2"));
        }

        // The same restore is done for the no-work area picker, using the keys "area" and
        // "areaCode".
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("area"))) {
            app_hw_area_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
            app_view_area_ApplyMessageNo_2Fragment.setVisibility(View.VISIBLE);
            app_hw_area_ApplyMessageNo_2Fragment.setText(BaseSp.getInstance().getValueForKey("area"), BaseSp.getInstance().getValueForKey("areaCode"));
        }
    }


    /**
     * An empty string means the step passed. Otherwise the result is the message to show, either
     * the shared must-edit text or a phone-format message.
     */
    @Override
    public String check() {
        if (!app_hw_isatwork_ApplyMessageNo_2Fragment.check()) {
            return getResources().getString(R.string.must_edit_text);
        } else {
            if (app_hw_isatwork_ApplyMessageNo_2Fragment.getText().equals("是")) {
                // The && chain stops at the first field that fails, so check() is not called on
                // the fields after it.
                boolean ischeck = app_he_workunitcode_ApplyMessageNo_2Fragment.check()
                        && app_he_workunitname_ApplyMessageNo_2Fragment.check()
                        && app_hw_hireDate_ApplyMessageNo_2Fragment.check()
                        && app_hw_CompanyAddress_ApplyMessageNo_2Fragment.check()
                        && app_he_workAddress_ApplyMessageNo_2Fragment.check()
                        && app_hw_workuniteconomytype_ApplyMessageNo_2Fragment.check()
                        && app_hw_area2_ApplyMessageNo_2Fragment.check()
                        && app_he_phone_ApplyMessageNo_2Fragment.check()
                        && app_hw_accountpost_ApplyMessageNo_2Fragment.check()
                        && app_hw_administrativeduty_ApplyMessageNo_2Fragment.check()
                        && app_hw_accountstartdate_ApplyMessageNo_2Fragment.check();
                if (ischeck) {
                    // A phone value of 1 to 6 characters is rejected; for example, "12345" returns
                    // the format message. A value with 7 or more characters passes.
                    if (app_he_phone_ApplyMessageNo_2Fragment.getText().length() > 0 && app_he_phone_ApplyMessageNo_2Fragment.getText().length() < 7) {
                        return "请输入正确格式的单位电话";
                    } else {
                        return "";
                    }
                } else {
                    return getResources().getString(R.string.must_edit_text);
                }
            } else {
                // With any at-work answer other than "是", only the no-work address picker, the
                // address text and the area picker are checked.
                boolean ischeck = app_hw_areaAddress_ApplyMessageNo_2Fragment.check() && app_he_address_ApplyMessageNo_2Fragment.check()&&app_hw_area_ApplyMessageNo_2Fragment.check();
                if (ischeck) {
                    return "";
                } else {
                    return getResources().getString(R.string.must_edit_text);
                }
            }
        }
    }

    /**
     * Shallow copy: the new ArrayList holds the same element references, so the callers can remove
     * entries without changing the bean's lists.
     */
    private <E> ArrayList<E> copyList(ArrayList<E> list) {
        ArrayList<E> copiedList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            copiedList.add(list.get(i));
        }
        return copiedList;
    }
}
