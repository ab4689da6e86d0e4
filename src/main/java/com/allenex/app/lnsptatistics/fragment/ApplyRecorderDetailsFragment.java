/*
 * Shows one section of an apply record's details as rows of label and value. getInstance stores a
 * section type, a state and the record bean in the fragment arguments. initView reads them back
 * and finds the ListView. initData relies on those fields: it builds an index-aligned label list
 * and value list for the type and hands both, with the type, to the activity's ThisAdapter. The
 * state decides whether values come from the bean's getFormateDetail object (0) or its getDetail
 * object (1).
 */
package com.allenex.app.lnsptatistics.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.allenex.app.lnsptatistics.ApplyRecorderDetailsActivity;
import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.ApplyRecorderDetailsBean;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.core.BaseFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ApplyRecorderDetailsFragment extends BaseFragment {

    /**
     * Section selector read from the arguments. It picks both the label set and the value mapping
     * in initData, and is passed on to the adapter as well. A value with no case, including the
     * default 0, leaves both lists empty.
     */
    private int type;
    /**
     * Chooses the bean source for types 14, 4, 5, 6 and 7: 0 reads getFormateDetail and 1 reads
     * getDetail. The default -1 from initView matches neither branch, so those types then add
     * labels but no values. Types 8 and 11 ignore it.
     */
    private int state;
    /**
     * Record whose details are shown; it travels through the arguments as a Serializable.
     */
    private ApplyRecorderDetailsBean bean;

    private ListView app_lv_ApplyRecorderDetailsActivity;

    /**
     * Display values, kept in the same order as keyList, so index i of each list forms one row.
     */
    private List<String> vlause;
    /**
     * Row labels; a trailing * is part of the label text as displayed.
     */
    private List<String> keyList;

    /**
     * Factory that puts all three inputs into the arguments Bundle so initView can read them back
     * under the same keys.
     */
    public static ApplyRecorderDetailsFragment getInstance(int type, ApplyRecorderDetailsBean bean, int state) {
        ApplyRecorderDetailsFragment fragment = new ApplyRecorderDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("state", state);
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {

        Bundle arguments = getArguments();
        // The defaults matter: type 0 falls to the default case (no rows), and state -1 matches no
        // state branch.
        type = arguments.getInt("type", 0);
        state = arguments.getInt("state", -1);
        bean = (ApplyRecorderDetailsBean) arguments.getSerializable("bean");

        app_lv_ApplyRecorderDetailsActivity = (ListView) mView.findViewById(R.id.app_lv_ApplyRecorderDetailsActivity);

    }

    @Override
    public void initData() {
        // Both lists are recreated on each call, so running initData again rebuilds the rows
        // instead of appending to the old ones.
        keyList = new ArrayList<>();
        vlause = new ArrayList<>();
        // This first pass fills labels only. The second switch must add values in exactly this
        // order and count (1 for type 14, 2 for 4, 10 for 5, 7 for 6, 12 for 7, 2 for 8, 4 for
        // 11), or labels and values fall out of step.
        switch (type) {
            case 14:
                keyList.add("头像");
                break;
            case 4:
                keyList.add("手机号码*");
                keyList.add("电子邮箱");
                break;
            case 5:

                keyList.add("是否在岗*");
                keyList.add("是否从事会计工作*");
                keyList.add("单位名称*");
                keyList.add("单位证照号码*");
                keyList.add("入职时间*");
                keyList.add("离职时间*");
                keyList.add("详细地址*");
                keyList.add("单位电话*");
                keyList.add("从事的会计岗位*");
                keyList.add("会计行政职务*");
                break;
            case 6:
                keyList.add("学历类型*");
                keyList.add("学历*");
                keyList.add("毕业学校*");
                keyList.add("毕业时间*");
                keyList.add("毕业证编号");
                keyList.add("所学专业*");
                keyList.add("学位*");


                break;
            case 7:
                keyList.add("专业技术资格类型*");
                keyList.add("专业技术资格级别*");
                keyList.add("取得时间*");
                keyList.add("取得方式*");
                keyList.add("资格证书编号*");
                keyList.add("会计专业技术职务");
                keyList.add("会计职务聘任时间");
                keyList.add("珠算等级");
                keyList.add("珠算证号");
                keyList.add("注册会计师");
                keyList.add("注册税务师");
                keyList.add("资产评估师");
                break;

            case 8:
                keyList.add("调入管理部门");
                keyList.add("拟调入单位");
                break;
            case 11:
                keyList.add("领军人才类别*");
                keyList.add("领军人才级别*");
                keyList.add("培养状态*");
                keyList.add("入选年度*");

                break;

            default:
                break;
        }
        // Second pass: reads the values that match the labels above, branching on state where the
        // type has two sources.
        switch (type) {
            case 14:


                if (state == 0) {
                    vlause.add(bean.getFormateDetail().getImage());

                } else if (state == 1) {
                    vlause.add(bean.getDetail().getImage());
                }
                break;
            case 4:
                if (state == 0) {
                    vlause.add(bean.getFormateDetail().getMobile());
                    // A stored text of "null" is shown as an empty string. Any other email,
                    // including an empty one, passes through unchanged.
                    vlause.add(bean.getFormateDetail().getEmail().equals("null") == true ? "" : bean.getFormateDetail().getEmail());


                } else if (state == 1) {
                    vlause.add(bean.getDetail().getMobile());
                    vlause.add(bean.getDetail().getEmail().equals("null") == true ? "" : bean.getDetail().getEmail());
                }
                break;
            case 5:
                if (state == 0) {
                    // Yes/no flags are strings: exactly "1" shows 是 and any other value shows 否.
                    // getIswork feeds the first label row and getIsatwork the second.
                    if (bean.getFormateDetail().getMWorkunitdetailNet().getIswork().equals("1")) {
                        vlause.add("是");
                    } else {
                        vlause.add("否");
                    }
                    if (bean.getFormateDetail().getMWorkunitdetailNet().getIsatwork().equals("1")) {
                        vlause.add("是");
                    } else {
                        vlause.add("否");
                    }
                    vlause.add(bean.getFormateDetail().getMWorkunitdetailNet().getWorkunitname());
                    vlause.add(bean.getFormateDetail().getMWorkunitdetailNet().getWorkunitcode());
                    // Long dates are taken as milliseconds since the epoch and formatted by
                    // Utils.formatDate. A value of 0 or less gives an empty cell instead of a
                    // formatted epoch date.
                    if (bean.getFormateDetail().getMWorkunitdetailNet().getBegindate() > 0) {
                        vlause.add(Utils.formatDate(new Date(bean.getFormateDetail().getMWorkunitdetailNet().getBegindate())));
                    } else {
                        vlause.add("");
                    }
                    // The end date is a string of milliseconds, so it is parsed with
                    // Long.parseLong before formatting; for example "1500" becomes new
                    // Date(1500L). A null or empty string yields an empty cell.
                    if (!TextUtils.isEmpty(bean.getFormateDetail().getMWorkunitdetailNet().getEnddate())) {
                        vlause.add(Utils.formatDate(new Date(Long.parseLong(bean.getFormateDetail().getMWorkunitdetailNet().getEnddate()))));
                    } else {
                        vlause.add("");
                    }
                    vlause.add(bean.getFormateDetail().getMWorkunitdetailNet().getAddress());
                    vlause.add(bean.getFormateDetail().getMWorkunitdetailNet().getPhone());
                    vlause.add(bean.getFormateDetail().getMWorkunitdetailNet().getAccountpostCode());
                    vlause.add(bean.getFormateDetail().getMWorkunitdetailNet().getAdministrativedutyCode());

                } else if (state == 1) {
                    if (bean.getDetail().getMWorkunitdetailNet().getIswork().equals("1")) {
                        vlause.add("是");
                    } else {
                        vlause.add("否");
                    }
                    if (bean.getDetail().getMWorkunitdetailNet().getIsatwork().equals("1")) {
                        vlause.add("是");
                    } else {
                        vlause.add("否");
                    }
                    vlause.add(bean.getDetail().getMWorkunitdetailNet().getWorkunitname());
                    vlause.add(bean.getDetail().getMWorkunitdetailNet().getWorkunitcode());
                    if (bean.getDetail().getMWorkunitdetailNet().getBegindate() > 0) {
                        vlause.add(Utils.formatDate(new Date(bean.getDetail().getMWorkunitdetailNet().getBegindate())));
                    } else {
                        vlause.add("");
                    }
                    if (!TextUtils.isEmpty(bean.getDetail().getMWorkunitdetailNet().getEnddate())) {
                        vlause.add(Utils.formatDate(new Date(Long.parseLong(bean.getDetail().getMWorkunitdetailNet().getEnddate()))));
                    } else {
                        vlause.add("");
                    }
                    vlause.add(bean.getDetail().getMWorkunitdetailNet().getAddress());
                    vlause.add(bean.getDetail().getMWorkunitdetailNet().getPhone());
                    vlause.add(bean.getDetail().getMWorkunitdetailNet().getAccountpostCode());
                    vlause.add(bean.getDetail().getMWorkunitdetailNet().getAdministrativedutyCode());

                }
                break;

            case 6:
                if (state == 0) {
                    // Seven values for the seven type 6 labels. The graduation date follows the
                    // same greater-than-zero rule as the other dates.
                    vlause.add(bean.getFormateDetail().getMCulturedetailNet().getCulturetype());
                    vlause.add(bean.getFormateDetail().getMCulturedetailNet().getCultureCode());
                    vlause.add(bean.getFormateDetail().getMCulturedetailNet().getSchool());
                    if (bean.getFormateDetail().getMCulturedetailNet().getGraduatedate() > 0) {
                        vlause.add(Utils.formatDate(new Date(bean.getFormateDetail().getMCulturedetailNet().getGraduatedate())));
                    } else {
                        vlause.add("");
                    }
                    vlause.add(bean.getFormateDetail().getMCulturedetailNet().getCertificatenum());
                    vlause.add(bean.getFormateDetail().getMCulturedetailNet().getProfessionCode());
                    vlause.add(bean.getFormateDetail().getMCulturedetailNet().getDegreeCode());

                } else if (state == 1) {
                    vlause.add(bean.getDetail().getMCulturedetailNet().getCulturetype());
                    vlause.add(bean.getDetail().getMCulturedetailNet().getCultureCode());
                    vlause.add(bean.getDetail().getMCulturedetailNet().getSchool());
                    if (bean.getDetail().getMCulturedetailNet().getGraduatedate() > 0) {
                        vlause.add(Utils.formatDate(new Date(bean.getDetail().getMCulturedetailNet().getGraduatedate())));
                    } else {
                        vlause.add("");
                    }
                    vlause.add(bean.getDetail().getMCulturedetailNet().getCertificatenum());
                    vlause.add(bean.getDetail().getMCulturedetailNet().getProfessionCode());
                    vlause.add(bean.getDetail().getMCulturedetailNet().getDegreeCode());


                }


                break;
            case 7:


                if (state == 0) {
                    // Twelve values for the twelve type 7 labels. Codes and numbers pass through
                    // as stored, the two dates use the greater-than-zero rule, and the last three
                    // are "1"-flag rows.
                    vlause.add(bean.getFormateDetail().getMQualificationsdetailNet().getQualificationstypeCode());
                    vlause.add(bean.getFormateDetail().getMQualificationsdetailNet().getQualificationslevelCode());
                    if (bean.getFormateDetail().getMQualificationsdetailNet().getQualificationsgetdate() > 0) {
                        vlause.add(Utils.formatDate(new Date(bean.getFormateDetail().getMQualificationsdetailNet().getQualificationsgetdate())));
                    } else {
                        vlause.add("");
                    }

                    vlause.add(bean.getFormateDetail().getMQualificationsdetailNet().getQualificationsgetmodeCode());
                    vlause.add(bean.getFormateDetail().getMQualificationsdetailNet().getQualificationsno());
                    vlause.add(bean.getFormateDetail().getMQualificationsdetailNet().getDutyCode());
                    if (bean.getFormateDetail().getMQualificationsdetailNet().getDutygetdate() > 0) {
                        vlause.add(Utils.formatDate(new Date(bean.getFormateDetail().getMQualificationsdetailNet().getDutygetdate())));
                    } else {
                        vlause.add("");
                    }

                    vlause.add(bean.getFormateDetail().getMQualificationsdetailNet().getAbacuslevelCode());
                    vlause.add(bean.getFormateDetail().getMQualificationsdetailNet().getAbacusno());

                    if (bean.getFormateDetail().getMQualificationsdetailNet().getIscpa().equals("1")) {
                        vlause.add("是");

                    } else {
                        vlause.add("否");

                    }
                    if (bean.getFormateDetail().getMQualificationsdetailNet().getIscta().equals("1")) {
                        vlause.add("是");

                    } else {
                        vlause.add("否");

                    }
                    if (bean.getFormateDetail().getMQualificationsdetailNet().getIscpv().equals("1")) {
                        vlause.add("是");

                    } else {
                        vlause.add("否");

                    }
                } else if (state == 1) {
                    vlause.add(bean.getDetail().getMQualificationsdetailNet().getQualificationstypeCode());
                    vlause.add(bean.getDetail().getMQualificationsdetailNet().getQualificationslevelCode());
                    if (bean.getDetail().getMQualificationsdetailNet().getQualificationsgetdate() > 0) {
                        vlause.add(Utils.formatDate(new Date(bean.getDetail().getMQualificationsdetailNet().getQualificationsgetdate())));
                    } else {
                        vlause.add("");
                    }
                    vlause.add(bean.getDetail().getMQualificationsdetailNet().getQualificationsgetmodeCode());
                    vlause.add(bean.getDetail().getMQualificationsdetailNet().getQualificationsno());
                    vlause.add(bean.getDetail().getMQualificationsdetailNet().getDutyCode());
                    if (bean.getDetail().getMQualificationsdetailNet().getDutygetdate() > 0) {
                        vlause.add(Utils.formatDate(new Date(bean.getDetail().getMQualificationsdetailNet().getDutygetdate())));
                    } else {
                        vlause.add("");
                    }

                    vlause.add(bean.getDetail().getMQualificationsdetailNet().getAbacuslevelCode());
                    vlause.add(bean.getDetail().getMQualificationsdetailNet().getAbacusno());

                    if (bean.getDetail().getMQualificationsdetailNet().getIscpa().equals("1")) {
                        vlause.add("是");

                    } else {
                        vlause.add("否");

                    }
                    if (bean.getDetail().getMQualificationsdetailNet().getIscta().equals("1")) {
                        vlause.add("是");

                    } else {
                        vlause.add("否");

                    }
                    if (bean.getDetail().getMQualificationsdetailNet().getIscpv().equals("1")) {
                        vlause.add("是");

                    } else {
                        vlause.add("否");

                    }


                }
                break;

            // Types 8 and 11 have no state check and always read getDetail.
            case 8:
                vlause.add(bean.getDetail().getAreaName());
                vlause.add(bean.getDetail().getWorkName());
                break;
            case 11:
                vlause.add(bean.getDetail().getHightalenttypeCode());
                vlause.add(bean.getDetail().getHightalentleveltypeCode());
                vlause.add(bean.getDetail().getCulture());
                vlause.add(bean.getDetail().getEnterYear());
                break;
        }


        // The adapter receives both lists and the type, so the ListView shows nothing until this
        // line runs.
        ApplyRecorderDetailsActivity.ThisAdapter adapter = new ApplyRecorderDetailsActivity.ThisAdapter(getActivity(), keyList, vlause, this.type);
        app_lv_ApplyRecorderDetailsActivity.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain app_lv_ApplyRecorderDetailsActivity, which initView looks up.
        return R.layout.app_fragment_applyrecorderdetails;
    }
}
