/*
 * Shows and validates one page of an application form with two parallel sets of education details:
 * a first group of six views and a second group of six job-prefixed views. The ApplyMessageBean
 * given to getInstance travels through the fragment arguments to initData. initData fills the
 * wheel pickers from the bean's lists and decides which views are mandatory. Mandatory flags are
 * set once at load time from codes saved in BaseSp, and again from selection listeners on the
 * level and job degree pickers, using thresholds on each item's numeric code. initView must bind
 * all twelve view fields before initData or check run, since both dereference them.
 */
package com.allenex.app.lnsptatistics.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.app.lnsptatistics.view.ApplyMessageHaveEditTextView;
import com.allenex.app.lnsptatistics.view.ApplyMessageHaveWheelView;
import com.allenex.lib.base_module.data.BaseSp;

import java.util.ArrayList;

public class ApplyMessageNo_3Fragment extends BaseApplyMessageFragment {
    /**
     * Stores the bean under the "bean" argument key, which initData reads back with the same key,
     * so the two strings must stay in step; putSerializable requires the bean to be Serializable.
     */
    public static ApplyMessageNo_3Fragment getInstance(ApplyMessageBean bean) {
        ApplyMessageNo_3Fragment fragment = new ApplyMessageNo_3Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String name() {
        return "申报信息-学历信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_applymessageno_3;
    }

    /**
     * The first six fields form one group, driven by the level picker held here. The six
     * job-prefixed fields below form a second group with its own level picker and the same
     * thresholds, plus extra rules tied to the saved job degree code.
     */
    private ApplyMessageHaveWheelView app_hw_culture_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveWheelView app_hw_degree_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveWheelView app_hw_graduatedate_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveEditTextView app_he_educertno_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveWheelView app_hw_profession_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveEditTextView app_he_school_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveWheelView app_hw_jobculture_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveWheelView app_hw_jobdegree_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveWheelView app_hw_jobgraduatedate_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveEditTextView app_he_jobeducertno_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveWheelView app_hw_jobprofession_ApplyMessageNo_3Fragment;
    private ApplyMessageHaveEditTextView app_he_jobschool_ApplyMessageNo_3Fragment;

    @Override
    public void initView() {
        // Each lookup casts to the custom view type, so a layout id bound to another view class
        // fails here with ClassCastException, and an id missing from the layout leaves the field
        // null until initData uses it.
        app_hw_culture_ApplyMessageNo_3Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_culture_ApplyMessageNo_3Fragment);
        app_hw_degree_ApplyMessageNo_3Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_degree_ApplyMessageNo_3Fragment);
        app_hw_graduatedate_ApplyMessageNo_3Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_graduatedate_ApplyMessageNo_3Fragment);
        app_he_educertno_ApplyMessageNo_3Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_he_educertno_ApplyMessageNo_3Fragment);
        app_hw_profession_ApplyMessageNo_3Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_profession_ApplyMessageNo_3Fragment);
        app_he_school_ApplyMessageNo_3Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_he_school_ApplyMessageNo_3Fragment);
        app_hw_jobculture_ApplyMessageNo_3Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_jobculture_ApplyMessageNo_3Fragment);
        app_hw_jobdegree_ApplyMessageNo_3Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_jobdegree_ApplyMessageNo_3Fragment);
        app_hw_jobgraduatedate_ApplyMessageNo_3Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_jobgraduatedate_ApplyMessageNo_3Fragment);
        app_he_jobeducertno_ApplyMessageNo_3Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_he_jobeducertno_ApplyMessageNo_3Fragment);
        app_hw_jobprofession_ApplyMessageNo_3Fragment = (ApplyMessageHaveWheelView) mView.findViewById(R.id.app_hw_jobprofession_ApplyMessageNo_3Fragment);
        app_he_jobschool_ApplyMessageNo_3Fragment = (ApplyMessageHaveEditTextView) mView.findViewById(R.id.app_he_jobschool_ApplyMessageNo_3Fragment);

    }

    @Override
    public void initData() {
        // Declared final so the anonymous listeners below can still read the bean's lists when a
        // selection arrives later.
        final ApplyMessageBean bean = (ApplyMessageBean) getArguments().getSerializable("bean");
        // The raw ArrayList cast only succeeds if the bean's list really is an ArrayList at
        // runtime; every bindData call here passes null as the last argument.
        app_hw_culture_ApplyMessageNo_3Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList) bean.getCultureList(), null);
        // Which fields are required depends on the selected education level code; 99 means no education
        app_hw_culture_ApplyMessageNo_3Fragment.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String item, int position) {
                // position indexes the same culture list that was bound to this wheel, so it maps
                // straight to the chosen item. Its code is parsed with Integer.parseInt, so a
                // non-numeric code throws NumberFormatException. Codes 2 and below make graduation
                // date and school mandatory, and leave degree, profession and cert number
                // optional.
                if (Integer.parseInt(((ApplyMessageBean.Bean) bean.getCultureList().get(position)).getCode()) <= 2) {
                    app_hw_degree_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_hw_profession_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_hw_graduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_he_educertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_he_school_ApplyMessageNo_3Fragment.setMustEdit(true);
                } else if (Integer.parseInt(((ApplyMessageBean.Bean) bean.getCultureList().get(position)).getCode()) > 2
                        && Integer.parseInt(((ApplyMessageBean.Bean) bean.getCultureList().get(position)).getCode()) <= 4) {
                    // Codes 3 and 4 leave only degree optional, and the other four become
                    // mandatory.
                    app_hw_degree_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_hw_profession_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_hw_graduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_he_educertno_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_he_school_ApplyMessageNo_3Fragment.setMustEdit(true);
                } else {
                    // Every code above 4 makes all five dependent views mandatory, briefly
                    // including 99, which the next block then undoes.
                    app_hw_degree_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_hw_profession_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_hw_graduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_he_educertno_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_he_school_ApplyMessageNo_3Fragment.setMustEdit(true);
                }
                // This check must stay after the range branches: 99 first lands in the above-4
                // branch, which sets all five to true, and this block resets all five to false.
                // Moving it earlier would leave 99 fully mandatory.
                if (Integer.parseInt(((ApplyMessageBean.Bean) bean.getCultureList().get(position)).getCode()) == 99) {
                    app_hw_degree_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_hw_profession_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_hw_graduatedate_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_he_educertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_he_school_ApplyMessageNo_3Fragment.setMustEdit(false);
                }
            }
        });

        // Applies the same rules once at load time from the level code saved under the cultureCode
        // key, so a saved level restores its flags before the picker is touched. An empty value
        // skips all of this and leaves each view's flag at the view's own default.
        String code = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.cultureCode));
        if (!TextUtils.isEmpty(code)) {
            // Same thresholds as the listener: a saved "4" takes the 3-to-4 branch, a saved "7"
            // the all-required branch, and "99" ends all-optional after the block below.
            if (Integer.parseInt(code) <= 2) {
                app_hw_degree_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_hw_profession_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_hw_graduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_he_educertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_he_school_ApplyMessageNo_3Fragment.setMustEdit(true);
            } else if (Integer.parseInt(code) > 2
                    && Integer.parseInt(code) <= 4) {
                app_hw_degree_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_hw_profession_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_hw_graduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_he_educertno_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_he_school_ApplyMessageNo_3Fragment.setMustEdit(true);
            } else {
                app_hw_degree_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_hw_profession_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_hw_graduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_he_educertno_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_he_school_ApplyMessageNo_3Fragment.setMustEdit(true);
            }
            if (Integer.parseInt(code) == 99) {
                app_hw_degree_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_hw_profession_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_hw_graduatedate_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_he_educertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_he_school_ApplyMessageNo_3Fragment.setMustEdit(false);
            }
        }

        // These pickers are bound after their flags were already set above; the graduation date
        // picker is given a null list, so it gets no items from the bean.
        app_hw_degree_ApplyMessageNo_3Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList) bean.getDegreeList(), null);
        app_hw_profession_ApplyMessageNo_3Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList) bean.getProfessionList(), null);
        app_hw_graduatedate_ApplyMessageNo_3Fragment.bindData((AppCompatActivity) getActivity(), null, null);

        // The job level picker is bound to the same culture list as the first group, so both
        // pickers share one set of codes and thresholds.
        app_hw_jobculture_ApplyMessageNo_3Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList) bean.getCultureList(), null);
        app_hw_jobculture_ApplyMessageNo_3Fragment.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String item, int position) {
                // Same range rules as the first group, applied to the job-prefixed views; only the
                // 99 case below differs.
                if (Integer.parseInt(((ApplyMessageBean.Bean) bean.getCultureList().get(position)).getCode()) <= 2) {
                    app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(true);
                } else if (Integer.parseInt(((ApplyMessageBean.Bean) bean.getCultureList().get(position)).getCode()) > 2
                        && Integer.parseInt(((ApplyMessageBean.Bean) bean.getCultureList().get(position)).getCode()) <= 4) {
                    app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(true);
                } else {
                    app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(true);
                }
                // Unlike the first group, code 99 does not simply clear everything; the saved job
                // degree decides. With no saved job degree, or a saved job degree of 99, all five
                // are optional. Any other job degree makes profession, graduation date and school
                // mandatory, while degree and cert number stay optional.
                if (Integer.parseInt(((ApplyMessageBean.Bean) bean.getCultureList().get(position)).getCode()) == 99) {
                    // Reads the value stored under jobdegreeCode at selection time rather than
                    // asking the job degree picker, so the outcome follows whatever was last saved
                    // under that key.
                    String code1 = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.jobdegreeCode));
                    if (TextUtils.isEmpty(code1) || Integer.parseInt(code1) == 99) {
                        app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(false);
                        app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(false);
                        app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(false);
                        app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                        app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(false);
                    } else {
                        app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(false);
                        app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(true);
                        app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                        app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                        app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(true);
                    }
                }
            }
        });
        // Load-time counterpart of the job level listener, driven by the value saved under
        // jobcultureCode.
        String code2 = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.jobcultureCode));
        if (!TextUtils.isEmpty(code2)) {
            if (Integer.parseInt(code2) <= 2) {
                app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(true);
            } else if (Integer.parseInt(code2) > 2
                    && Integer.parseInt(code2) <= 4) {
                app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(true);
            } else {
                app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(true);
            }

            // Same 99 rule as in the listener: for example, a saved job level of 99 with a saved
            // job degree of 5 ends with profession, date and school mandatory.
            if (Integer.parseInt(code2) == 99) {
                String code1 = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.jobdegreeCode));
                if (TextUtils.isEmpty(code1) || Integer.parseInt(code1) == 99) {
                    app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(false);
                } else {
                    app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                    app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                    app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(true);
                }
            }
        } else {
            // With no saved job level, the saved job degree alone decides, using the same two
            // outcomes as the 99 case; an empty job degree too leaves all five optional.
            String code1 = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.jobdegreeCode));
            if (TextUtils.isEmpty(code1) || Integer.parseInt(code1) == 99) {
                app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(false);
            } else {
                app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(true);
            }
        }

        // A job degree pick only changes flags while the saved job level is empty or 99. With any
        // other saved job level this listener does nothing, and the range rules set from the job
        // level stay in force.
        app_hw_jobdegree_ApplyMessageNo_3Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList) bean.getDegreeList(), null);
        app_hw_jobdegree_ApplyMessageNo_3Fragment.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String item, int position) {
                // position indexes the degree list bound on the previous line, so it maps to the
                // chosen degree item.
                String code = ((ApplyMessageBean.Bean) bean.getDegreeList().get(position)).getCode();
                // Read on every selection, so a job level saved after this listener was attached
                // is still seen.
                String code1 = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.jobcultureCode));
                // Trace with a saved job level of 99: picking a degree with code 99 makes all five
                // optional, while a degree with code 3 makes profession, date and school
                // mandatory.
                if (Integer.parseInt(code) == 99) {
                    if (TextUtils.isEmpty(code1) || Integer.parseInt(code1) == 99) {
                        app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(false);
                        app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(false);
                        app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(false);
                        app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                        app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(false);
                    }
                } else {
                    if (TextUtils.isEmpty(code1) || Integer.parseInt(code1) == 99) {
                        app_hw_jobdegree_ApplyMessageNo_3Fragment.setMustEdit(false);
                        app_hw_jobprofession_ApplyMessageNo_3Fragment.setMustEdit(true);
                        app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.setMustEdit(true);
                        app_he_jobeducertno_ApplyMessageNo_3Fragment.setMustEdit(false);
                        app_he_jobschool_ApplyMessageNo_3Fragment.setMustEdit(true);
                    }
                }
            }
        });
        app_hw_jobprofession_ApplyMessageNo_3Fragment.bindData((AppCompatActivity) getActivity(), (ArrayList) bean.getProfessionList(), null);
        // The job profession and job date pickers get no listener, so picking from them never
        // changes any mandatory flag.
        app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.bindData((AppCompatActivity) getActivity(), null, null);
    }

    @Override
    public String check() {
        // Reads the level saved under cultureCode, not the level picker's current item. An empty
        // or 99 value returns the fixed refusal text before any view is checked.
        String code = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.cultureCode));
        if (TextUtils.isEmpty(code) || Integer.parseInt(code) == 99) {
            return "全日制最高学历不能为无学历";
        } else {
            // The && chain short-circuits: views are asked in the listed order, and the first one
            // whose check() returns false stops the rest from being called. Whether each view
            // passes is decided inside its own check().
            if (app_hw_culture_ApplyMessageNo_3Fragment.check()
                    && app_hw_degree_ApplyMessageNo_3Fragment.check()
                    && app_hw_graduatedate_ApplyMessageNo_3Fragment.check()
                    && app_he_educertno_ApplyMessageNo_3Fragment.check()
                    && app_hw_profession_ApplyMessageNo_3Fragment.check()
                    && app_he_school_ApplyMessageNo_3Fragment.check()
                    && app_hw_jobculture_ApplyMessageNo_3Fragment.check()
                    && app_hw_jobdegree_ApplyMessageNo_3Fragment.check()
                    && app_hw_jobgraduatedate_ApplyMessageNo_3Fragment.check()
                    && app_he_jobeducertno_ApplyMessageNo_3Fragment.check()
                    && app_hw_jobprofession_ApplyMessageNo_3Fragment.check()
                    && app_he_jobschool_ApplyMessageNo_3Fragment.check()) {
                // An empty string is the pass result; both failure paths return non-empty text.
                return "";
            } else {
                // One generic message from resources covers whichever view failed first, without
                // naming that view.
                return getResources().getString(R.string.must_edit_text);
            }
        }
    }
}
