/*
 * Shows the exam-location step of the application: a tip line, a wheel picker of areas built from
 * the first administration entry of the passed AdminBean, and a label showing the chosen area
 * name. The label and the "save_examAddress" key in BaseSp are kept in step, first from the last
 * saved area code and then on each wheel selection. initView must run before initData, which
 * writes into the views it looks up. check() reads the bean that initData stores, so initData must
 * also run first.
 */
package com.allenex.lib.savemessage_module.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.savemessage_module.R;
import com.allenex.lib.savemessage_module.bean.AdminBean;
import com.allenex.lib.savemessage_module.bean.ApplyMessageBean;
import com.allenex.lib.savemessage_module.utils.TextClick;
import com.allenex.lib.savemessage_module.view.ApplyMessageHaveWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面显示：考试地点
 */
public class ApplyMessageNo_1Fragment extends BaseFragment implements BaseApplyMessageFragment {

    private BaseTextView save_tv_examaddress_ApplyMessageNo_1Fragment;
    private ApplyMessageHaveWheelView save_hw_area_ApplyMessageNo_1Fragment;
    /**
     * Set from the arguments in initData; check() reads its type, so it depends on initData having
     * run.
     */
    private AdminBean bean;
    private BaseTextView save_tv_tip_ApplyMessageNo_1Fragment;


    /**
     * Puts the bean in the arguments bundle under "bean", where initData reads it back; arguments
     * are kept when Android recreates the fragment.
     */
    public static ApplyMessageNo_1Fragment getInstance(AdminBean bean) {
        ApplyMessageNo_1Fragment Fragment = new ApplyMessageNo_1Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        Fragment.setArguments(bundle);
        return Fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.save_fragment_applymessageno_1;
    }


    @Override
    public void initView() {
        save_tv_examaddress_ApplyMessageNo_1Fragment = ((BaseTextView) mView.findViewById(R.id.save_tv_examaddress_ApplyMessageNo_1Fragment));
        save_hw_area_ApplyMessageNo_1Fragment = ((ApplyMessageHaveWheelView) mView.findViewById(R.id.save_hw_area_ApplyMessageNo_1Fragment));
        save_tv_tip_ApplyMessageNo_1Fragment = ((BaseTextView) mView.findViewById(R.id.save_tv_tip_ApplyMessageNo_1Fragment));


    }

    @Override
    public void initData() {
        // Read once here; the value "2" locks the area wheel further down.
        String exam_exist = BaseSp.getInstance().getExamExise();
        // "1" picks the plain tip; any other value, null included, takes the clickable branch
        // because "1".equals(null) is false.
        if("1".equals(BaseSp.getInstance().getIsDalian())){
            save_tv_tip_ApplyMessageNo_1Fragment.setText(getResources().getString(R.string.tip_dalian));
        }
        else {
            SpannableString spannableString=new SpannableString(getResources().getString(R.string.tip_exist));
            // A link movement method lets the text view pass taps on to spans such as the one set
            // below.
            save_tv_tip_ApplyMessageNo_1Fragment.setMovementMethod( LinkMovementMethod.getInstance()) ;
            TextClick clickspan=new TextClick() ;
            // The span covers indices 26 to 29 (end exclusive) of the tip string; the offsets are
            // fixed, so the resource must be at least 30 characters or setSpan throws.
            spannableString.setSpan(clickspan, 26, 30, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            save_tv_tip_ApplyMessageNo_1Fragment.setText(spannableString);
        }

        bean = ((AdminBean) getArguments().getSerializable("bean"));
        // Only the first administration entry is used; an empty list throws here.
        List<ApplyMessageBean.CitysBean> citys = bean.getAdministration().get(0).getCountrys();

        if ("2".equals(exam_exist)) {
            save_hw_area_ApplyMessageNo_1Fragment.setNoCanChange();
        }
        // Starts from the name saved on an earlier visit; the loop below replaces it when the
        // stored area code matches.
        save_tv_examaddress_ApplyMessageNo_1Fragment.setText(BaseSp.getInstance().getValueForKey("save_examAddress"));
        if (!StringUtil.isEmpty(bean.getBmInfo().getAreaCode())) {
            //默认选择上一次的地址
            for (int i = 0; i < citys.size(); i++) {
                for (int j = 0; j < citys.get(i).getCitys().size(); j++) {
                    // The match is made against the nested city codes, but the label takes the
                    // enclosing top-level entry's name. If several entries match, the last one
                    // wins. Example: a code found under entry 2 sets the label to entry 2's name.
                    if (!StringUtil.isEmpty(citys.get(i).getCitys().get(j).getCode()) && citys.get(i).getCitys().get(j).getCode().equals(bean.getBmInfo().getAreaCode())) {
                        save_tv_examaddress_ApplyMessageNo_1Fragment.setText(citys.get(i).getName());
                        BaseSp.getInstance().setValueForKey("save_examAddress", citys.get(i).getName());
                    }
                }
            }
        }
        //绑定地址数据
        save_hw_area_ApplyMessageNo_1Fragment.bindData(((AppCompatActivity) getActivity()), null, ((ArrayList<ApplyMessageBean.CitysBean>) citys));

        //监听
        final List<String> allAreaCodeList = new ArrayList<>();
        // Top-level codes in list order, so a wheel index maps to the code at that position.
        for (int i = 0; i < citys.size(); i++) {
            allAreaCodeList.add(citys.get(i).getCode());
        }
        save_hw_area_ApplyMessageNo_1Fragment.setOnSelectAreaListener(new ApplyMessageHaveWheelView.OnSelectAreaListener() {
            @Override
            public void onSelectAreaListener(int index, int first, int second) {
                for (int i = 0; i < citys.size(); i++) {
                    // Looks up the entry whose code equals the code at the selected index; with
                    // unique codes this is entry index itself. first and second are not used here.
                    if (citys.get(i).getCode().equals(allAreaCodeList.get(index))) {
                        save_tv_examaddress_ApplyMessageNo_1Fragment.setText(citys.get(i).getName());
                        BaseSp.getInstance().setValueForKey("save_examAddress", citys.get(i).getName());
                    }
                }
            }
        });

    }

    @Override
    public void selected() {

    }

    @Override
    public String check() {
        // Type "2" skips validation, so the step passes even with no area picked.
        if ("2".equals(bean.getType())) {
            return "";
        }
        // An empty string means the step passes; otherwise the shared "must edit" message is
        // returned.
        if (!save_hw_area_ApplyMessageNo_1Fragment.check()) {
            return getResources().getString(R.string.must_edit_text);
        }
        return "";
    }

    @Override
    public String tipUnSelectedSubject() {
        return "";
    }

}
