/*
 * Loads a person's education and degree record, shows it in two parallel field groups (full-time
 * and part-time), and submits a changed version. getDataSuccess receives the SchoolMessageBean and
 * fills the pickers and text fields. It sets each field's required flag from the numeric culture
 * and degree codes, both at load time and whenever a culture or degree is picked. On save the
 * click handler checks the certificate upload state, runs check() for required fields, builds the
 * request map with param() from values in BaseSp, and lets checkChange() block a submission equal
 * to the loaded record. The BaseSp key "culturetype" ("1" is full-time, anything else part-time)
 * chooses the group that is validated, compared and submitted, and the URL field an upload result
 * lands in.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.app.lnsptatistics.bean.SchoolMessageBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.app.lnsptatistics.http.SchoolMessageApiService;
import com.allenex.app.lnsptatistics.utils.MyEventBus;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.app.lnsptatistics.view.AloneUploadImageView;
import com.allenex.app.lnsptatistics.view.ApplyMessageHaveEditTextView;
import com.allenex.app.lnsptatistics.view.ApplyMessageHaveWheelView;
import com.allenex.app.lnsptatistics.view.EventBus_UploadFailBean;
import com.allenex.app.lnsptatistics.view.EventBus_UploadSuccessBean;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.view.BaseTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view that receives getDataSuccess, uploadFileSuccess, uploadFileFail and
 * submitSuccess, and owns every form widget. mPresenter is the presenter built in initPresenter
 * and is the only route to loading, uploading and submitting.
 */
public class SchoolMessageActivity extends BaseMvpActivity<SchoolMessagePresenter, SchoolMessageContract.SchoolMessageView> implements SchoolMessageContract.SchoolMessageView {
    //学历学位类型
    private ApplyMessageHaveWheelView app_hw_type_SchoolMessageActivity;
    //全日制学历
    private ApplyMessageHaveWheelView app_hw_culture_SchoolMessageActivity;
    /**
     * Full-time degree picker; its required flag is set by the culture rules and, when the culture
     * is "99", also by the degree listener.
     */
    private ApplyMessageHaveWheelView app_hw_degree_SchoolMessageActivity;
    private ApplyMessageHaveEditTextView app_he_educertno_SchoolMessageActivity;
    private ApplyMessageHaveEditTextView app_he_school_SchoolMessageActivity;
    /**
     * Full-time profession picker; it has no selection listener and is only filled at load time
     * and flagged by the culture and degree rules.
     */
    private ApplyMessageHaveWheelView app_hw_profession_SchoolMessageActivity;
    /**
     * Full-time graduation date picker; bound without a list and pre-filled with the loaded date
     * as decimal text.
     */
    private ApplyMessageHaveWheelView app_hw_graduatedate_SchoolMessageActivity;
    /**
     * Full-time certificate image; bound with tag 11 and the loaded school file. The save handler
     * refuses to continue until its isUploadSuccess() is true, while culturetype is "1".
     */
    private AloneUploadImageView app_ai_uploadImage_SchoolMessageActivity;
    /**
     * Label of the full-time image; the culture and degree rules switch it between the plain text
     * and the text with a trailing asterisk. check() enforces the image requirement separately.
     */
    private BaseTextView app_tv_uploadImage_SchoolMessageActivity;

    /**
     * Save button; it is made visible and wired only inside getDataSuccess, so a submission can
     * never start before the record has loaded.
     */
    private BaseTextView app_tv_save_SchoolMessageActivity;

    //非全日制学历
    private LinearLayout app_ll_yes_SchoolMessageActivity;
    /**
     * Part-time field group; the type picker's listener shows exactly one of app_ll_yes and
     * app_ll_no at a time.
     */
    private LinearLayout app_ll_no_SchoolMessageActivity;
    /**
     * Part-time culture picker; it uses the same pCultures list and the same code rules as the
     * full-time one, applied to the job fields.
     */
    private ApplyMessageHaveWheelView app_hw_jobculture_SchoolMessageActivity;
    private ApplyMessageHaveWheelView app_hw_jobdegree_SchoolMessageActivity;
    private ApplyMessageHaveEditTextView app_he_jobeducertno_SchoolMessageActivity;
    private ApplyMessageHaveEditTextView app_he_jobschool_SchoolMessageActivity;
    private ApplyMessageHaveWheelView app_hw_jobprofession_SchoolMessageActivity;
    private ApplyMessageHaveWheelView app_hw_jobgraduatedate_SchoolMessageActivity;
    /**
     * Part-time certificate image; it also gets tag 11, so the tag alone never tells the two image
     * views apart.
     */
    private AloneUploadImageView app_ai_jobuploadImage_SchoolMessageActivity;
    /**
     * Label of the part-time image, toggled between starred and plain by the part-time rules.
     */
    private BaseTextView app_tv_jobuploadImage_SchoolMessageActivity;

    @Override
    public void initView() {
        setToolBarTitle("学历学位修改");
        //占位视图
        initEmptyViewLayout(R.id.empty);
        //学历学位类型
        app_hw_type_SchoolMessageActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_type_SchoolMessageActivity);
        //全日制学历
        app_hw_culture_SchoolMessageActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_culture_SchoolMessageActivity);
        app_hw_degree_SchoolMessageActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_degree_SchoolMessageActivity);
        app_hw_profession_SchoolMessageActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_profession_SchoolMessageActivity);
        app_he_school_SchoolMessageActivity = (ApplyMessageHaveEditTextView) findViewById(R.id.app_he_school_SchoolMessageActivity);
        app_hw_graduatedate_SchoolMessageActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_graduatedate_SchoolMessageActivity);
        app_he_educertno_SchoolMessageActivity = (ApplyMessageHaveEditTextView) findViewById(R.id.app_he_educertno_SchoolMessageActivity);
        app_ai_uploadImage_SchoolMessageActivity = (AloneUploadImageView) findViewById(R.id.app_ai_uploadImage_SchoolMessageActivity);
        app_tv_uploadImage_SchoolMessageActivity = (BaseTextView) findViewById(R.id.app_tv_uploadImage_SchoolMessageActivity);

        // Found here but left without a listener until getDataSuccess.
        app_tv_save_SchoolMessageActivity = (BaseTextView) findViewById(R.id.app_tv_save_SchoolMessageActivity);

        //非全日制学历
        app_ll_yes_SchoolMessageActivity = (LinearLayout) findViewById(R.id.app_ll_yes_SchoolMessageActivity);
        app_ll_no_SchoolMessageActivity = (LinearLayout) findViewById(R.id.app_ll_no_SchoolMessageActivity);
        app_hw_jobculture_SchoolMessageActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_jobculture_SchoolMessageActivity);
        app_hw_jobdegree_SchoolMessageActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_jobdegree_SchoolMessageActivity);
        app_hw_jobprofession_SchoolMessageActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_jobprofession_SchoolMessageActivity);
        app_he_jobschool_SchoolMessageActivity = (ApplyMessageHaveEditTextView) findViewById(R.id.app_he_jobschool_SchoolMessageActivity);
        app_hw_jobgraduatedate_SchoolMessageActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_jobgraduatedate_SchoolMessageActivity);
        app_he_jobeducertno_SchoolMessageActivity = (ApplyMessageHaveEditTextView) findViewById(R.id.app_he_jobeducertno_SchoolMessageActivity);
        app_ai_jobuploadImage_SchoolMessageActivity = (AloneUploadImageView) findViewById(R.id.app_ai_jobuploadImage_SchoolMessageActivity);
        app_tv_jobuploadImage_SchoolMessageActivity = (BaseTextView) findViewById(R.id.app_tv_jobuploadImage_SchoolMessageActivity);

    }

    //数据请求方法
    @Override
    public void initData() {
        // Starts the load; the form itself, including the save handler, is built only in
        // getDataSuccess once a SchoolMessageBean arrives.
        mPresenter.getData();
    }

    /**
     * Certificate path for each group that goes into the map as filePath. It is seeded from the
     * loaded record and replaced by uploadFileSuccess, so an untouched image submits the same path
     * that checkChange compares against and counts as unchanged.
     */
    private String full_imageUrl;
    private String noFull_imageUrl;

    /**
     * Builds the whole form from the loaded bean: it wires save, then for each group binds a
     * picker, attaches its listener and pre-fills the loaded value. For culture and degree it then
     * applies the required-flag rules for that value. The rule blocks depend on their order, since
     * a later block overrides flags an earlier one set.
     */
    @Override
    public void getDataSuccess(final SchoolMessageBean bean) {
        this.full_imageUrl = bean.getSchoolFile();
        this.noFull_imageUrl = bean.getJobFile();
        //提交
        app_tv_save_SchoolMessageActivity.setVisibility(View.VISIBLE);
        // The handler captures bean, so every later save compares the form against the record as
        // loaded, not against earlier saves.
        app_tv_save_SchoolMessageActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs first so that no text field still holds focus when the checks and the
                // BaseSp reads below happen.
                clearFocus();
                // The group whose upload must be finished is chosen by the stored culturetype: "1"
                // checks the full-time image, any other value the part-time one. A pending upload
                // stops the save with a toast.
                if (BaseSp.getInstance().getValueForKey("culturetype").equals("1")) {
                    if (!app_ai_uploadImage_SchoolMessageActivity.isUploadSuccess()) {
                        Utils.commonToast("等待图片上传");
                        return;
                    }
                } else {
                    if (!app_ai_jobuploadImage_SchoolMessageActivity.isUploadSuccess()) {
                        Utils.commonToast("等待图片上传");
                        return;
                    }
                }
                // A full-time record whose stored cultureCode is "99" is rejected before any field
                // check; the part-time group has no such block and may keep "99".
                if (BaseSp.getInstance().getValueForKey("culturetype").equals("1") &&
                        BaseSp.getInstance().getValueForKey("cultureCode").equals("99")) {
                    //全日制最高学历不能为无学历
                    Utils.commonToast("全日制最高学历不能为无学历");
                    return;
                } else {
                    // check() returns "" when everything required is present, otherwise the
                    // must_edit_text string that is shown here.
                    String error = check();
                    if (!TextUtils.isEmpty(error)) {
                        Utils.commonToast(error);
                        return;
                    }
                    // The same map is filled twice, first for the no-change comparison and then
                    // for the submit. put() overwrites each key with the same value, so both calls
                    // give identical entries as long as BaseSp does not change in between.
                    Map<String, String> map = new HashMap<>();
                    String errorHint = checkChange(param(map), bean);
                    if (!TextUtils.isEmpty(errorHint)) {
                        Utils.commonToast(errorHint);
                        return;
                    }
                    mPresenter.submit(param(map));
                }
            }
        });
        //学历学位类型(默认全日制)
        ArrayList<ApplyMessageBean.Bean> culturetypeList = new ArrayList<>();
        culturetypeList.add(new ApplyMessageBean.Bean("1", "全日制学历"));
        culturetypeList.add(new ApplyMessageBean.Bean("2", "非全日制学历"));
        app_hw_type_SchoolMessageActivity.bindData(this, culturetypeList, null);
        // Shows the first entry, full-time, with code "1" as the initial type.
        app_hw_type_SchoolMessageActivity.setText(culturetypeList.get(0).getName(), culturetypeList.get(0).getCode());
        // The type listener only swaps which field group is visible. Position 0 is full-time and
        // any other position is part-time; it changes no required flags.
        app_hw_type_SchoolMessageActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int position) {
                if (position == 0) {
                    //全日制
                    app_ll_yes_SchoolMessageActivity.setVisibility(View.VISIBLE);
                    app_ll_no_SchoolMessageActivity.setVisibility(View.GONE);
                } else {
                    //非全日制
                    app_ll_yes_SchoolMessageActivity.setVisibility(View.GONE);
                    app_ll_no_SchoolMessageActivity.setVisibility(View.VISIBLE);
                }
            }
        });
        //全日制学历
        app_hw_culture_SchoolMessageActivity.bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPCultures(), null);
        // Each culture choice resets the full-time required flags by its numeric code, so every
        // code in pCultures must parse as an integer. Example: code "3" takes the third branch.
        // Profession, date, certificate number and school become required, degree stays optional,
        // and the label is starred. Code "1" takes the first branch: only date and school are
        // required and the image label is unstarred.
        app_hw_culture_SchoolMessageActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int position) {
                //选择最高学历 整理相关UI和是否必填
                if (Integer.parseInt(bean.getPCultures().get(position).getCode()) < 2) {
                    //学位
                    app_hw_degree_SchoolMessageActivity.setMustEdit(false);
                    //专业
                    app_hw_profession_SchoolMessageActivity.setMustEdit(false);
                    //毕业日期
                    app_hw_graduatedate_SchoolMessageActivity.setMustEdit(true);
                    //证书编号
                    app_he_educertno_SchoolMessageActivity.setMustEdit(false);
                    //毕业学校
                    app_he_school_SchoolMessageActivity.setMustEdit(true);
                    //非必传
                    app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书");
                } else if (Integer.parseInt(bean.getPCultures().get(position).getCode()) == 2) {
                    //学位、专业可以为空
                    //学位
                    app_hw_degree_SchoolMessageActivity.setMustEdit(false);
                    //专业
                    app_hw_profession_SchoolMessageActivity.setMustEdit(false);
                    //毕业日期
                    app_hw_graduatedate_SchoolMessageActivity.setMustEdit(true);
                    //证书编号
                    app_he_educertno_SchoolMessageActivity.setMustEdit(false);
                    //毕业学校
                    app_he_school_SchoolMessageActivity.setMustEdit(true);
                    //必传
                    app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
                } else if (Integer.parseInt(bean.getPCultures().get(position).getCode()) > 2 &&
                        Integer.parseInt(bean.getPCultures().get(position).getCode()) <= 4) {
                    //大于2且小于5 学位非必填
                    app_hw_degree_SchoolMessageActivity.setMustEdit(false);
                    //专业必填
                    app_hw_profession_SchoolMessageActivity.setMustEdit(true);
                    // The graduation date is required in every branch of this chain; only the "99"
                    // block below clears it.
                    app_hw_graduatedate_SchoolMessageActivity.setMustEdit(true);
                    //证书编号必填
                    app_he_educertno_SchoolMessageActivity.setMustEdit(true);
                    //毕业学校必填
                    app_he_school_SchoolMessageActivity.setMustEdit(true);
                    //必传
                    app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
                } else {
                    //剩下的都是必填
                    app_hw_degree_SchoolMessageActivity.setMustEdit(true);
                    app_hw_profession_SchoolMessageActivity.setMustEdit(true);
                    app_hw_graduatedate_SchoolMessageActivity.setMustEdit(true);
                    app_he_educertno_SchoolMessageActivity.setMustEdit(true);
                    app_he_school_SchoolMessageActivity.setMustEdit(true);
                    //必传
                    app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
                }
                // Must run after the chain: code 99 first lands in the final else, which makes
                // everything required, and this block then clears every flag and unstars the
                // label. Without it, "no education" would demand all fields.
                if (Integer.parseInt(bean.getPCultures().get(position).getCode()) == 99) {
                    //最高学历为无学历
                    //学位
                    app_hw_degree_SchoolMessageActivity.setMustEdit(false);
                    //专业
                    app_hw_profession_SchoolMessageActivity.setMustEdit(false);
                    //毕业日期
                    app_hw_graduatedate_SchoolMessageActivity.setMustEdit(false);
                    //证书编号
                    app_he_educertno_SchoolMessageActivity.setMustEdit(false);
                    //毕业学校
                    app_he_school_SchoolMessageActivity.setMustEdit(false);
                    //非必传
                    app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书");
                }
            }
        });

        // Pre-fill for the loaded culture code: the first pCultures entry with an equal code
        // supplies the shown name. The same rule chain as the listener then sets the flags for the
        // loaded value. A code not found in the list leaves the picker text unset but still
        // applies the rules.
        String cultureCode = bean.getMCulturedetail().getCultureCode();
        if (!TextUtils.isEmpty(cultureCode)) {
            List<ApplyMessageBean.Bean> list = bean.getPCultures();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(cultureCode)) {
                    app_hw_culture_SchoolMessageActivity.setText(list.get(i).getName(), list.get(i).getCode());
                    break;
                }
            }
            // Repeats the listener's branches for the loaded code, so the flags match before the
            // user touches the picker.
            if (Integer.parseInt(cultureCode) < 2) {
                //学位
                app_hw_degree_SchoolMessageActivity.setMustEdit(false);
                //专业
                app_hw_profession_SchoolMessageActivity.setMustEdit(false);
                //毕业日期
                app_hw_graduatedate_SchoolMessageActivity.setMustEdit(true);
                //证书编号
                app_he_educertno_SchoolMessageActivity.setMustEdit(false);
                //毕业学校
                app_he_school_SchoolMessageActivity.setMustEdit(true);
                //非必传
                app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书");
            } else if (Integer.parseInt(cultureCode) == 2) {
                //学位、专业可以为空
                //学位
                app_hw_degree_SchoolMessageActivity.setMustEdit(false);
                //专业
                app_hw_profession_SchoolMessageActivity.setMustEdit(false);
                //毕业日期
                app_hw_graduatedate_SchoolMessageActivity.setMustEdit(true);
                //证书编号
                app_he_educertno_SchoolMessageActivity.setMustEdit(false);
                //毕业学校
                app_he_school_SchoolMessageActivity.setMustEdit(true);
                //必传
                app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
            } else if (Integer.parseInt(cultureCode) > 2 &&
                    Integer.parseInt(cultureCode) <= 4) {
                //大于2且小于5 学位非必填
                app_hw_degree_SchoolMessageActivity.setMustEdit(false);
                //专业必填
                app_hw_profession_SchoolMessageActivity.setMustEdit(true);
                app_hw_graduatedate_SchoolMessageActivity.setMustEdit(true);
                //证书编号必填
                app_he_educertno_SchoolMessageActivity.setMustEdit(true);
                //毕业学校必填
                app_he_school_SchoolMessageActivity.setMustEdit(true);
                //必传
                app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
            } else {
                //剩下的都是必填
                app_hw_degree_SchoolMessageActivity.setMustEdit(true);
                app_hw_profession_SchoolMessageActivity.setMustEdit(true);
                app_hw_graduatedate_SchoolMessageActivity.setMustEdit(true);
                app_he_educertno_SchoolMessageActivity.setMustEdit(true);
                app_he_school_SchoolMessageActivity.setMustEdit(true);
                //必传
                app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
            }
            // As in the listener, this override must follow the chain, or a loaded "99" would
            // leave every field required.
            if (Integer.parseInt(cultureCode) == 99) {
                //最高学历为无学历
                //学位
                app_hw_degree_SchoolMessageActivity.setMustEdit(false);
                //专业
                app_hw_profession_SchoolMessageActivity.setMustEdit(false);
                //毕业日期
                app_hw_graduatedate_SchoolMessageActivity.setMustEdit(false);
                //证书编号
                app_he_educertno_SchoolMessageActivity.setMustEdit(false);
                //毕业学校
                app_he_school_SchoolMessageActivity.setMustEdit(false);
                //非必传
                app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书");
            }
        }
        //学位
        app_hw_degree_SchoolMessageActivity.bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPDegrees(), null);
        // The degree choice changes flags only while the stored full-time cultureCode is "99". A
        // real degree re-requires profession, date and school and stars the image label; degree
        // "99" clears all of them. The degree picker's own flag is never changed here.
        app_hw_degree_SchoolMessageActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int position) {

                // The stored "cultureCode" is compared as a string, so an empty key matches
                // neither branch.
                if ("99".equals(BaseSp.getInstance().getValueForKey("cultureCode")) &&
                        Integer.parseInt(bean.getPDegrees().get(position).getCode()) != 99) {
                    //学历为无学历 专业 毕业日期 都为必填
                    //专业
                    app_hw_profession_SchoolMessageActivity.setMustEdit(true);
                    //毕业日期
                    app_hw_graduatedate_SchoolMessageActivity.setMustEdit(true);
                    //证书编号
                    app_he_educertno_SchoolMessageActivity.setMustEdit(false);
                    //毕业学校
                    app_he_school_SchoolMessageActivity.setMustEdit(true);
                    //必传
                    app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
                } else if ("99".equals(BaseSp.getInstance().getValueForKey("cultureCode")) &&
                        Integer.parseInt(bean.getPDegrees().get(position).getCode()) == 99) {
                    //学历为无学历 学位为无 专业 毕业日期 都可为空
                    //专业
                    app_hw_profession_SchoolMessageActivity.setMustEdit(false);
                    //毕业日期
                    app_hw_graduatedate_SchoolMessageActivity.setMustEdit(false);
                    //证书编号
                    app_he_educertno_SchoolMessageActivity.setMustEdit(false);
                    //毕业学校
                    app_he_school_SchoolMessageActivity.setMustEdit(false);
                    //非必传
                    app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书");
                }
            }
        });
        // Pre-fills the degree picker by matching the loaded degree code against pDegrees; no
        // match leaves it unset.
        String degreeCode = bean.getMCulturedetail().getDegreeCode();
        if (!TextUtils.isEmpty(degreeCode)) {
            List<ApplyMessageBean.Bean> list = bean.getPDegrees();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(degreeCode)) {
                    app_hw_degree_SchoolMessageActivity.setText(list.get(i).getName(), list.get(i).getCode());
                    break;
                }
            }
        }

        // Must come after the culture rule chain above. With a loaded culture of "99", that chain
        // clears every flag, and this step re-requires profession, date and school when the loaded
        // degree is not "99". Example: culture "99" with degree "5" ends with those three required
        // and a starred label. The isEmpty tests come first, so parseInt never sees an empty code.
        if (!TextUtils.isEmpty(degreeCode) && Integer.parseInt(degreeCode) != 99 &&
                !TextUtils.isEmpty(cultureCode) && Integer.parseInt(cultureCode) == 99) {
            //学历为无学历 专业 毕业日期 都为必填
            //专业
            app_hw_profession_SchoolMessageActivity.setMustEdit(true);
            //毕业日期
            app_hw_graduatedate_SchoolMessageActivity.setMustEdit(true);
            //证书编号
            app_he_educertno_SchoolMessageActivity.setMustEdit(false);
            //毕业学校
            app_he_school_SchoolMessageActivity.setMustEdit(true);
            //必传
            app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
        } else if (!TextUtils.isEmpty(degreeCode) && Integer.parseInt(degreeCode) == 99 &&
                !TextUtils.isEmpty(cultureCode) && Integer.parseInt(cultureCode) == 99) {
            //学历为无学历 学位为无 专业 毕业日期 都可为空
            //专业
            app_hw_profession_SchoolMessageActivity.setMustEdit(false);
            //毕业日期
            app_hw_graduatedate_SchoolMessageActivity.setMustEdit(false);
            //证书编号
            app_he_educertno_SchoolMessageActivity.setMustEdit(false);
            //毕业学校
            app_he_school_SchoolMessageActivity.setMustEdit(false);
            //非必传
            app_tv_uploadImage_SchoolMessageActivity.setText("学历(学位)证书");
        }
        //专业
        app_hw_profession_SchoolMessageActivity.bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPProfessions(), null);
        // The profession picker is only pre-filled; no listener is attached, so picking a
        // profession changes no flags.
        String professionCode = bean.getMCulturedetail().getProfessionCode();
        if (!TextUtils.isEmpty(professionCode)) {
            List<ApplyMessageBean.Bean> list = bean.getPProfessions();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(professionCode)) {
                    app_hw_profession_SchoolMessageActivity.setText(list.get(i).getName(), list.get(i).getCode());
                    break;
                }
            }
        }
        //毕业日期
        app_hw_graduatedate_SchoolMessageActivity.bindData(this, null, null);
        // A positive stored date is shown as its plain decimal text with an empty code. Zero or a
        // negative value leaves the picker empty.
        long graduatedate = bean.getMCulturedetail().getGraduatedate();
        if (graduatedate > 0) {
            app_hw_graduatedate_SchoolMessageActivity.setText(graduatedate + "", "");
        }

        // Text fields are filled only when the loaded value is non-empty, so an empty value leaves
        // whatever the layout holds.
        String educertno = bean.getMCulturedetail().getEducertno();
        if (!TextUtils.isEmpty(educertno)) {
            app_he_educertno_SchoolMessageActivity.setText(educertno);
        }
        String school = bean.getMCulturedetail().getSchool();
        if (!TextUtils.isEmpty(school)) {
            app_he_school_SchoolMessageActivity.setText(school);
        }
        // Tag 11 is also used for the part-time image and for every upload started in
        // onActivityResult.
        app_ai_uploadImage_SchoolMessageActivity.bindData(this, 11, bean.getSchoolFile());

        //非全日制
        //学历
        app_hw_jobculture_SchoolMessageActivity.bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPCultures(), null);
        // Same code rules as the full-time culture listener, applied to the job fields and the
        // part-time label; for example code "2" makes date and school required and stars the image
        // label.
        app_hw_jobculture_SchoolMessageActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int position) {
                //选择最高学历 整理相关UI和是否必填
                if (Integer.parseInt(bean.getPCultures().get(position).getCode()) < 2) {
                    //学位
                    app_hw_jobdegree_SchoolMessageActivity.setMustEdit(false);
                    //专业
                    app_hw_jobprofession_SchoolMessageActivity.setMustEdit(false);
                    //毕业日期
                    app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(true);
                    //证书编号
                    app_he_jobeducertno_SchoolMessageActivity.setMustEdit(false);
                    //毕业学校
                    app_he_jobschool_SchoolMessageActivity.setMustEdit(true);
                    //非必传
                    app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书");
                } else if (Integer.parseInt(bean.getPCultures().get(position).getCode()) == 2) {
                    //学位、专业可以为空
                    //学位
                    app_hw_jobdegree_SchoolMessageActivity.setMustEdit(false);
                    //专业
                    app_hw_jobprofession_SchoolMessageActivity.setMustEdit(false);
                    //毕业日期
                    app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(true);
                    //证书编号
                    app_he_jobeducertno_SchoolMessageActivity.setMustEdit(false);
                    //毕业学校
                    app_he_jobschool_SchoolMessageActivity.setMustEdit(true);
                    //必传
                    app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
                } else if (Integer.parseInt(bean.getPCultures().get(position).getCode()) > 2 &&
                        Integer.parseInt(bean.getPCultures().get(position).getCode()) <= 4) {
                    //大于2且小于5 学位非必填
                    app_hw_jobdegree_SchoolMessageActivity.setMustEdit(false);
                    //专业必填
                    app_hw_jobprofession_SchoolMessageActivity.setMustEdit(true);
                    // As in the full-time chain, the date is required in every branch until the
                    // "99" block below clears it.
                    app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(true);
                    //证书编号必填
                    app_he_jobeducertno_SchoolMessageActivity.setMustEdit(true);
                    //毕业学校必填
                    app_he_jobschool_SchoolMessageActivity.setMustEdit(true);
                    //必传
                    app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
                } else {
                    //剩下的都是必填
                    app_hw_jobdegree_SchoolMessageActivity.setMustEdit(true);
                    app_hw_jobprofession_SchoolMessageActivity.setMustEdit(true);
                    app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(true);
                    app_he_jobeducertno_SchoolMessageActivity.setMustEdit(true);
                    app_he_jobschool_SchoolMessageActivity.setMustEdit(true);
                    //必传
                    app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
                }
                // Has to follow the chain so that 99, which first falls into the all-required
                // else, ends with everything optional.
                if (Integer.parseInt(bean.getPCultures().get(position).getCode()) == 99) {
                    //最高学历为无学历
                    //学位
                    app_hw_jobdegree_SchoolMessageActivity.setMustEdit(false);
                    //专业
                    app_hw_jobprofession_SchoolMessageActivity.setMustEdit(false);
                    //毕业日期
                    app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(false);
                    //证书编号
                    app_he_jobeducertno_SchoolMessageActivity.setMustEdit(false);
                    //毕业学校
                    app_he_jobschool_SchoolMessageActivity.setMustEdit(false);
                    //非必传
                    app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书");
                }
            }
        });
        // Pre-fills the part-time culture from the loaded job culture code and then applies the
        // same rules, so the flags are right before any user choice.
        String jobcultureCode = bean.getMCulturedetail().getJobcultureCode();
        if (!TextUtils.isEmpty(jobcultureCode)) {
            List<ApplyMessageBean.Bean> list = bean.getPCultures();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(jobcultureCode)) {
                    app_hw_jobculture_SchoolMessageActivity.setText(list.get(i).getName(), list.get(i).getCode());
                    break;
                }
            }
            // Parses the loaded job culture code, which the isEmpty guard above has already
            // ensured is non-empty.
            if (Integer.parseInt(jobcultureCode) < 2) {
                //学位
                app_hw_jobdegree_SchoolMessageActivity.setMustEdit(false);
                //专业
                app_hw_jobprofession_SchoolMessageActivity.setMustEdit(false);
                //毕业日期
                app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(true);
                //证书编号
                app_he_jobeducertno_SchoolMessageActivity.setMustEdit(false);
                //毕业学校
                app_he_jobschool_SchoolMessageActivity.setMustEdit(true);
                //非必传
                app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书");
            } else if (Integer.parseInt(jobcultureCode) == 2) {
                //学位、专业可以为空
                //学位
                app_hw_jobdegree_SchoolMessageActivity.setMustEdit(false);
                //专业
                app_hw_jobprofession_SchoolMessageActivity.setMustEdit(false);
                //毕业日期
                app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(true);
                //证书编号
                app_he_jobeducertno_SchoolMessageActivity.setMustEdit(false);
                //毕业学校
                app_he_jobschool_SchoolMessageActivity.setMustEdit(true);
                //必传
                app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
            } else if (Integer.parseInt(jobcultureCode) > 2 &&
                    Integer.parseInt(jobcultureCode) <= 4) {
                //大于2且小于5 学位非必填
                app_hw_jobdegree_SchoolMessageActivity.setMustEdit(false);
                //专业必填
                app_hw_jobprofession_SchoolMessageActivity.setMustEdit(true);
                app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(true);
                //证书编号必填
                app_he_jobeducertno_SchoolMessageActivity.setMustEdit(true);
                //毕业学校必填
                app_he_jobschool_SchoolMessageActivity.setMustEdit(true);
                //必传
                app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
            } else {
                //剩下的都是必填
                app_hw_jobdegree_SchoolMessageActivity.setMustEdit(true);
                app_hw_jobprofession_SchoolMessageActivity.setMustEdit(true);
                app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(true);
                app_he_jobeducertno_SchoolMessageActivity.setMustEdit(true);
                app_he_jobschool_SchoolMessageActivity.setMustEdit(true);
                //必传
                app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书*");
            }
            if (Integer.parseInt(jobcultureCode) == 99) {
                //最高学历为无学历
                //学位
                app_hw_jobdegree_SchoolMessageActivity.setMustEdit(false);
                //专业
                app_hw_jobprofession_SchoolMessageActivity.setMustEdit(false);
                //毕业日期
                app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(false);
                //证书编号
                app_he_jobeducertno_SchoolMessageActivity.setMustEdit(false);
                //毕业学校
                app_he_jobschool_SchoolMessageActivity.setMustEdit(false);
                //非必传
                app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书");
            }
        }
        //学位
        app_hw_jobdegree_SchoolMessageActivity.bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPDegrees(), null);
        // Acts only when the BaseSp key "jobcultureCode" is "99"; an empty key matches neither
        // branch.
        app_hw_jobdegree_SchoolMessageActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            // Reads the stored job culture, not the full-time one, so the two groups' degree rules
            // never affect each other.
            @Override
            public void onSelectListener(String text, int position) {
                if ("99".equals(BaseSp.getInstance().getValueForKey("jobcultureCode")) &&
                        Integer.parseInt(bean.getPDegrees().get(position).getCode()) != 99) {
                    //学历为无学历 专业 毕业日期 都为必填
                    //专业
                    app_hw_jobprofession_SchoolMessageActivity.setMustEdit(true);
                    //毕业日期
                    app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(true);
                    //证书编号
                    app_he_jobeducertno_SchoolMessageActivity.setMustEdit(false);
                    //毕业学校
                    app_he_jobschool_SchoolMessageActivity.setMustEdit(true);
                    //必传
                    app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书*");

                } else if ("99".equals(BaseSp.getInstance().getValueForKey("jobcultureCode")) &&
                        Integer.parseInt(bean.getPDegrees().get(position).getCode()) == 99) {
                    //学历为无学历 学位为无 专业 毕业日期 都可为空
                    //专业
                    app_hw_jobprofession_SchoolMessageActivity.setMustEdit(false);
                    //毕业日期
                    app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(false);
                    //证书编号
                    app_he_jobeducertno_SchoolMessageActivity.setMustEdit(false);
                    //毕业学校
                    app_he_jobschool_SchoolMessageActivity.setMustEdit(false);
                    //非必传
                    app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书");
                }
            }
        });
        // Pre-fills the part-time degree picker by matching the loaded job degree code against
        // pDegrees.
        String jobdegreeCode = bean.getMCulturedetail().getJobdegreeCode();
        if (!TextUtils.isEmpty(jobdegreeCode)) {
            List<ApplyMessageBean.Bean> list = bean.getPDegrees();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(jobdegreeCode)) {
                    app_hw_jobdegree_SchoolMessageActivity.setText(list.get(i).getName(), list.get(i).getCode());
                    break;
                }
            }
        }

        // Like the full-time step, this must run after the job culture chain so that culture "99"
        // with a real degree re-requires profession, date and school. The isEmpty checks keep
        // parseInt away from empty codes.
        if (!TextUtils.isEmpty(jobdegreeCode) && Integer.parseInt(jobdegreeCode) != 99 &&
                !TextUtils.isEmpty(jobcultureCode) && Integer.parseInt(jobcultureCode) == 99) {
            //学历为无学历 专业 毕业日期 都为必填
            //专业
            app_hw_jobprofession_SchoolMessageActivity.setMustEdit(true);
            //毕业日期
            app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(true);
            //证书编号
            app_he_jobeducertno_SchoolMessageActivity.setMustEdit(false);
            //毕业学校
            app_he_jobschool_SchoolMessageActivity.setMustEdit(true);
            //必传
            app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书*");

        } else if (!TextUtils.isEmpty(jobdegreeCode) && Integer.parseInt(jobdegreeCode) == 99 &&
                !TextUtils.isEmpty(jobcultureCode) && Integer.parseInt(jobcultureCode) == 99) {
            //学历为无学历 学位为无 专业 毕业日期 都可为空
            //专业
            app_hw_jobprofession_SchoolMessageActivity.setMustEdit(false);
            //毕业日期
            app_hw_jobgraduatedate_SchoolMessageActivity.setMustEdit(false);
            //证书编号
            app_he_jobeducertno_SchoolMessageActivity.setMustEdit(false);
            //毕业学校
            app_he_jobschool_SchoolMessageActivity.setMustEdit(false);
            //非必传
            app_tv_jobuploadImage_SchoolMessageActivity.setText("学历(学位)证书");
        }
        //专业
        app_hw_jobprofession_SchoolMessageActivity.bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPProfessions(), null);
        // The part-time profession picker is only pre-filled; it has no listener.
        String jobprofessionCode = bean.getMCulturedetail().getJobprofessionCode();
        if (!TextUtils.isEmpty(jobprofessionCode)) {
            List<ApplyMessageBean.Bean> list = bean.getPProfessions();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(jobprofessionCode)) {
                    app_hw_jobprofession_SchoolMessageActivity.setText(list.get(i).getName(), list.get(i).getCode());
                    break;
                }
            }
        }
        //毕业日期
        app_hw_jobgraduatedate_SchoolMessageActivity.bindData(this, null, null);
        // A positive job graduation date is shown as decimal text; zero or less leaves the picker
        // empty.
        long jobgraduatedate = bean.getMCulturedetail().getJobgraduatedate();
        if (jobgraduatedate > 0) {
            app_hw_jobgraduatedate_SchoolMessageActivity.setText(jobgraduatedate + "", "");
        }

        // Job text fields are filled only when the loaded value is non-empty.
        String jobeducertno = bean.getMCulturedetail().getJobeducertno();
        if (!TextUtils.isEmpty(jobeducertno)) {
            app_he_jobeducertno_SchoolMessageActivity.setText(jobeducertno);
        }
        String jobschool = bean.getMCulturedetail().getJobschool();
        if (!TextUtils.isEmpty(jobschool)) {
            app_he_jobschool_SchoolMessageActivity.setText(jobschool);
        }
        // Bound with the same tag 11 as the full-time image and with the loaded job file.
        app_ai_jobuploadImage_SchoolMessageActivity.bindData(this, 11, bean.getJobFile());
    }

    /**
     * Returns the no-change message only when all seven pairs match: file path, culture, school,
     * profession, degree, certificate number and date. Bean values go through getValueOfBean and
     * map values through getValueOfMap, so null, empty and absent all read as "". Example: the
     * bean school "A" with the form school "A" and everything else equal gives the message.
     * Changing the form to "B" returns "" and the save proceeds.
     */
    private String checkChange(Map<String, String> param, SchoolMessageBean bean) {
        String error = "";
        // Uses the same stored culturetype as param(), so the bean fields compared here belong to
        // the group that was actually put into the map.
        if (BaseSp.getInstance().getValueForKey("culturetype").equals("1")) {
            if (getValueOfBean(bean.getSchoolFile()).equals(getValueOfMap(param, "filePath")) &&
                    getValueOfBean(bean.getMCulturedetail().getCultureCode()).equals(getValueOfMap(param, "cultureCode")) &&
                    getValueOfBean(bean.getMCulturedetail().getSchool()).equals(getValueOfMap(param, "school")) &&
                    getValueOfBean(bean.getMCulturedetail().getProfessionCode()).equals(getValueOfMap(param, "professionCode")) &&
                    getValueOfBean(bean.getMCulturedetail().getDegreeCode()).equals(getValueOfMap(param, "degreeCode")) &&
                    getValueOfBean(bean.getMCulturedetail().getEducertno()).equals(getValueOfMap(param, "certificatenum")) &&
                    getValueOfBean(Utils.formatDateOfSubmit(bean.getMCulturedetail().getGraduatedate())).equals(getValueOfMap(param, "graduatedate"))
                    ) {
                error = "您没有做任何修改";
            }
        } else {
            // Part-time compares the bean's job fields with the generic keys, because param()
            // stores the job values under those same key names.
            if (getValueOfBean(bean.getJobFile()).equals(getValueOfMap(param, "filePath")) &&
                    getValueOfBean(bean.getMCulturedetail().getJobcultureCode()).equals(getValueOfMap(param, "cultureCode")) &&
                    getValueOfBean(bean.getMCulturedetail().getJobschool()).equals(getValueOfMap(param, "school")) &&
                    getValueOfBean(bean.getMCulturedetail().getJobprofessionCode()).equals(getValueOfMap(param, "professionCode")) &&
                    getValueOfBean(bean.getMCulturedetail().getJobdegreeCode()).equals(getValueOfMap(param, "degreeCode")) &&
                    getValueOfBean(bean.getMCulturedetail().getJobeducertno()).equals(getValueOfMap(param, "certificatenum")) &&
                    getValueOfBean(Utils.formatDateOfSubmit(bean.getMCulturedetail().getJobgraduatedate())).equals(getValueOfMap(param, "graduatedate"))
                    ) {
                error = "您没有做任何修改";
            }
        }

        return error;
    }

    /**
     * An absent key reads as "", which matches how param() leaves out empty values entirely.
     */
    private String getValueOfMap(Map<String, String> param, String key) {
        return !param.containsKey(key) ? "" : param.get(key);
    }

    /**
     * Null, empty and the text "1970-01-01 08:00:00" all become "". So a loaded date that formats
     * to that text compares equal to a map with no graduatedate entry.
     */
    private String getValueOfBean(String value) {
        return !TextUtils.isEmpty(value) && !value.equals("1970-01-01 08:00:00") ? value : "";
    }

    /**
     * Posts the success event with the returned path and tag on MyEventBus.sub, then keeps the
     * path for the group named by culturetype. Both image views use tag 11, so the tag cannot
     * route the path. Culturetype values other than "1" or "2" keep it in neither field.
     */
    @Override
    public void uploadFileSuccess(UpLoadSuccessBean bean, int tag) {
        MyEventBus.sub.onNext(new EventBus_UploadSuccessBean(bean.getPath(), tag));
        if (BaseSp.getInstance().getValueForKey("culturetype").equals("1")) {
            //把返回的文件路径存下
            this.full_imageUrl = bean.getPath();
        } else if (BaseSp.getInstance().getValueForKey("culturetype").equals("2")) {
            this.noFull_imageUrl = bean.getPath();
        }
    }

    /**
     * The failure message depends on culturetype; a value other than "1" or "2" posts no event at
     * all.
     */
    @Override
    public void uploadFileFail(int tag) {
        if (BaseSp.getInstance().getValueForKey("culturetype").equals("2")) {
            MyEventBus.sub.onNext(new EventBus_UploadFailBean("非全日制证书失败，请重新上传", tag));
        } else if (BaseSp.getInstance().getValueForKey("culturetype").equals("1")) {
            MyEventBus.sub.onNext(new EventBus_UploadFailBean("全日制证书失败，请重新上传", tag));
        }
    }

    //提交成功后关闭页面
    @Override
    public void submitSuccess(SubmitBean bean) {
        // Closing the activity after the toast means a later visit reloads the record through
        // initData.
        Utils.commonToast("提交成功");
        finish();
    }

    /**
     * Called from the worker thread started in onActivityResult. The picked path goes through
     * Utils.yaBitmap, and the path it returns is uploaded with type as the tag that later comes
     * back in the upload callbacks.
     */
    public void uploadFile(String path, int type) {
        path = Utils.yaBitmap(path, this);
        mPresenter.uploadFile(path, type);
    }

    @Nullable
    @Override
    protected SchoolMessagePresenter initPresenter() {
        // The presenter gets a Retrofit implementation of SchoolMessageApiService from
        // OkHttpUtils.getRetrofit(); every network call on this screen goes through it.
        return new SchoolMessagePresenter(OkHttpUtils.getRetrofit().create(SchoolMessageApiService.class));
    }

    //选择图片获取方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first so the base activity sees every result. This method then reacts only
        // to ImagePicker.RESULT_CODE_ITEMS and never looks at requestCode.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null) {
                // Only the first picked image is used.
                final ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageItems != null) {
                    // Both branches start the same upload with tag 11; which URL field receives
                    // the result is decided later in uploadFileSuccess by culturetype.
                    if (BaseSp.getInstance().getValueForKey("culturetype").equals("1")) {
                        // A plain Thread keeps the yaBitmap call and the upload start off the UI
                        // thread. MyEventBus.sub.onNext(11) is posted right after start(), without
                        // waiting for the upload.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                uploadFile(imageItems.get(0).path, 11);
                            }
                        }.start();
                        MyEventBus.sub.onNext(11);
                    } else {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                uploadFile(imageItems.get(0).path, 11);
                            }
                        }.start();
                        MyEventBus.sub.onNext(11);
                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Calls super first and then disposes both image views, whichever group was in use.
        super.onDestroy();
        app_ai_uploadImage_SchoolMessageActivity.dispose();
        app_ai_jobuploadImage_SchoolMessageActivity.dispose();
    }

    /**
     * Returns "" when the active group is complete, otherwise the must_edit_text string. It first
     * combines each view's check() for the active group, then tests the certificate image
     * separately from the stored codes.
     */
    public String check() {
        boolean state = true;
        // The && chain stops at the first failing view, so later views' check() calls are skipped
        // once one fails.
        if (BaseSp.getInstance().getValueForKey("culturetype").equals("1")) {
            //全日制
            state = app_hw_culture_SchoolMessageActivity.check() &&
                    app_hw_degree_SchoolMessageActivity.check() &&
                    app_hw_graduatedate_SchoolMessageActivity.check() &&
                    app_he_educertno_SchoolMessageActivity.check() &&
                    app_hw_profession_SchoolMessageActivity.check() &&
                    app_he_school_SchoolMessageActivity.check();
        } else {
            //非全日制
            state = app_hw_jobculture_SchoolMessageActivity.check() &&
                    app_hw_jobdegree_SchoolMessageActivity.check() &&
                    app_hw_jobgraduatedate_SchoolMessageActivity.check() &&
                    app_he_jobeducertno_SchoolMessageActivity.check() &&
                    app_hw_jobprofession_SchoolMessageActivity.check() &&
                    app_he_jobschool_SchoolMessageActivity.check();
        }

        // Image rule for full-time. Example: cultureCode "3" goes to the else branch, where 3 is
        // neither 99 nor 1, so the image is checked. Code "1" skips the image check. Code "99"
        // with degreeCode "5" takes the first branch and checks it. Code "99" with degree "99" or
        // no degree checks nothing.
        if (BaseSp.getInstance().getValueForKey("culturetype").equals("1")) {
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("cultureCode"))) {
                if (BaseSp.getInstance().getValueForKey("cultureCode").equals("99") &&
                        !TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("degreeCode")) &&
                        !BaseSp.getInstance().getValueForKey("degreeCode").equals("99")) {
                    //最高学历为无学历但有学位时，证书必传
                    if (!app_ai_uploadImage_SchoolMessageActivity.check()) {
                        // A missing image returns at once, before the field result in state is
                        // consulted; the message is the same in both cases.
                        return getResources().getString(R.string.must_edit_text);
                    }
                } else {
                    if (!BaseSp.getInstance().getValueForKey("cultureCode").equals("99") &&
                            Integer.parseInt(BaseSp.getInstance().getValueForKey("cultureCode")) != 1) {
                        //下面为必传部分
                        if (!app_ai_uploadImage_SchoolMessageActivity.check()) {
                            return getResources().getString(R.string.must_edit_text);
                        }
                    }
                }
            }
        } else {
            // Same image rule for part-time, driven by the job culture and job degree keys; an
            // empty job culture skips the image check altogether.
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("jobcultureCode"))) {
                if (BaseSp.getInstance().getValueForKey("jobcultureCode").equals("99") &&
                        !TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("jobdegreeCode")) &&
                        !BaseSp.getInstance().getValueForKey("jobdegreeCode").equals("99")) {
                    //最高学历为无学历但有学位时，证书必传
                    if (!app_ai_jobuploadImage_SchoolMessageActivity.check()) {
                        return getResources().getString(R.string.must_edit_text);
                    }
                } else {
                    if (!BaseSp.getInstance().getValueForKey("jobcultureCode").equals("99") &&
                            Integer.parseInt(BaseSp.getInstance().getValueForKey("jobcultureCode")) != 1) {
                        //下面为必传部分
                        if (!app_ai_jobuploadImage_SchoolMessageActivity.check()) {
                            return getResources().getString(R.string.must_edit_text);
                        }
                    }
                }
            }
        }
        // Reached only when no required image is missing, so the result depends only on the field
        // checks.
        if (state) {
            return "";
        }
        return getResources().getString(R.string.must_edit_text);
    }

    /**
     * Fills the submit map from BaseSp, putting only non-empty values. Part-time values are
     * written under the same generic keys as full-time values, and checkChange depends on that.
     * Dates are stored as long text, parsed with Long.parseLong and formatted with
     * Utils.formatDateOfSubmit. filePath comes from the URL fields, not from BaseSp.
     */
    private Map<String, String> param(Map<String, String> map) {
        if (BaseSp.getInstance().getValueForKey("culturetype").equals("1")) {
            //全日制
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("culturetype"))) {
                map.put("culturetype", BaseSp.getInstance().getValueForKey("culturetype"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("cultureCode"))) {
                map.put("cultureCode", BaseSp.getInstance().getValueForKey("cultureCode"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("school"))) {
                map.put("school", BaseSp.getInstance().getValueForKey("school"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("graduatedate"))) {
                // The stored date must be a decimal long, because Long.parseLong reads it before
                // it is formatted for submission.
                map.put("graduatedate", Utils.formatDateOfSubmit(Long.parseLong(BaseSp.getInstance().getValueForKey("graduatedate"))));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("professionCode"))) {
                map.put("professionCode", BaseSp.getInstance().getValueForKey("professionCode"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("degreeCode"))) {
                map.put("degreeCode", BaseSp.getInstance().getValueForKey("degreeCode"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("certificatenum"))) {
                map.put("certificatenum", BaseSp.getInstance().getValueForKey("certificatenum"));
            }
            // Uses the loaded or newly uploaded full-time path, so an untouched image is still
            // sent.
            if (!TextUtils.isEmpty(full_imageUrl)) {
                map.put("filePath", this.full_imageUrl);
            }
        } else {
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("culturetype"))) {
                map.put("culturetype", BaseSp.getInstance().getValueForKey("culturetype"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("jobcultureCode"))) {
                // The job culture is sent as cultureCode, so the request uses the same field names
                // for both types.
                map.put("cultureCode", BaseSp.getInstance().getValueForKey("jobcultureCode"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("jobdegreeCode"))) {
                map.put("degreeCode", BaseSp.getInstance().getValueForKey("jobdegreeCode"));
            }
            // With job culture and job degree both "99" the map holds only culturetype,
            // cultureCode and degreeCode. School, date, profession, certificate number and file
            // path are left out, and checkChange then compares those against "". The full-time
            // branch has no such early return.
            if ("99".equals(BaseSp.getInstance().getValueForKey("jobcultureCode")) && "99".equals(BaseSp.getInstance().getValueForKey("jobdegreeCode"))) {
                //都是无
                return map;
            } else {
                if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("jobschool"))) {
                    map.put("school", BaseSp.getInstance().getValueForKey("jobschool"));
                }
                if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("jobgraduatedate"))) {
                    map.put("graduatedate", Utils.formatDateOfSubmit(Long.parseLong(BaseSp.getInstance().getValueForKey("jobgraduatedate"))));
                }
                if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("jobprofessionCode"))) {
                    map.put("professionCode", BaseSp.getInstance().getValueForKey("jobprofessionCode"));
                }
                // The part-time certificate number is read from the key "jobcertificatenum" and
                // sent as "certificatenum".
                if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("jobcertificatenum"))) {
                    map.put("certificatenum", BaseSp.getInstance().getValueForKey("jobcertificatenum"));
                }
                if (!TextUtils.isEmpty(this.noFull_imageUrl)) {
                    map.put("filePath", this.noFull_imageUrl);
                }

            }
        }
        // Returns the same map object that was passed in, now filled.
        return map;
    }

    //清除焦点
    private void clearFocus() {
        // Clears both groups' text fields, whichever group is visible.
        app_he_educertno_SchoolMessageActivity.clearFocus();
        app_he_jobeducertno_SchoolMessageActivity.clearFocus();
        app_he_jobschool_SchoolMessageActivity.clearFocus();
        app_he_school_SchoolMessageActivity.clearFocus();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every view id looked up in initView, including both field groups
        // and the empty view.
        return R.layout.app_activity_schoolmessage;
    }
}
