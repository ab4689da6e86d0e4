/*
 * Runs the lead talent declaration screen, an MVP view whose LeadReportPresenter performs the
 * network calls. initData asks for the saved record and option lists;
 * getLeadingTalentInformationSuccess fills the six wheel fields and chains year → period →
 * graduation-year choices. A picked image is uploaded with file id 18, and its returned path is
 * kept in imageUrl. The save button then requires a finished upload and a passing check(), sends a
 * map built from BaseSp values and widget text, and finishes the screen only when the server
 * result code is 1.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.app.lnsptatistics.bean.LeadReportBean;
import com.allenex.app.lnsptatistics.bean.LeadReportSucBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.app.lnsptatistics.http.LeadReportApiService;
import com.allenex.app.lnsptatistics.utils.MyEventBus;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.app.lnsptatistics.view.AloneUploadImageView;
import com.allenex.app.lnsptatistics.view.ApplyMessageHaveWheelView;
import com.allenex.app.lnsptatistics.view.EventBus_UploadFailBean;
import com.allenex.app.lnsptatistics.view.EventBus_UploadSuccessBean;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeadReportActivity extends BaseMvpActivity<LeadReportPresenter, LeadReportContract.LeadReportView> implements LeadReportContract.LeadReportView {

    /**
     * Selectable fields filled with ApplyMessageBean.Bean options in
     * getLeadingTalentInformationSuccess; the graduation-date field and its divider line start
     * hidden unless the graduated state is chosen or restored.
     */
    private ApplyMessageHaveWheelView app_lead_type_LeadReportActivity;
    private ApplyMessageHaveWheelView app_lead_level_LeadReportActivity;
    private ApplyMessageHaveWheelView app_train_state_LeadReportActivity;
    private ApplyMessageHaveWheelView app_select_year_LeadReportActivity;
    private ApplyMessageHaveWheelView app_period_LeadReportActivity;
    private ApplyMessageHaveWheelView app_lead_graduatedate_LeadReportActivity;
    private AloneUploadImageView app_ai_uploadImage_LeadReportActivity;
    private BaseTextView app_tv_save_LeadReportActivity;
    private View app_lead_line_LeadReportActivity;
    /**
     * Path returned by the most recent successful upload; it stays null until uploadFileSuccess
     * runs and is sent as filePath on save.
     */
    private String imageUrl;

    @Override
    public void initView() {
        setToolBarTitle("领军申报");
        app_lead_type_LeadReportActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_lead_type_LeadReportActivity);
        app_lead_level_LeadReportActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_lead_level_LeadReportActivity);
        app_train_state_LeadReportActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_train_state_LeadReportActivity);
        app_select_year_LeadReportActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_select_year_LeadReportActivity);
        app_period_LeadReportActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_period_LeadReportActivity);
        app_lead_graduatedate_LeadReportActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_lead_graduatedate_LeadReportActivity);
        app_ai_uploadImage_LeadReportActivity = (AloneUploadImageView) findViewById(R.id.app_ai_uploadImage_LeadReportActivity);
        app_tv_save_LeadReportActivity = (BaseTextView) findViewById(R.id.app_tv_save_LeadReportActivity);
        app_lead_line_LeadReportActivity = findViewById(R.id.app_lead_line_LeadReportActivity);

        // Save runs three gates in order, each returning early with a toast: a finished upload,
        // then field validation, then the request itself.
        ButtonUtils.setClickListener(app_tv_save_LeadReportActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared on every field before anything is read, so the values checked
                // and sent are the committed ones.
                clearFocus();
                // Blocks saving while the image upload is pending, so the request never goes out
                // before imageUrl has been set.
                if (!app_ai_uploadImage_LeadReportActivity.isUploadSuccess()) {
                    Utils.commonToast("等待图片上传");
                    return;
                }
                String check = check();
                // check() returns an empty string when valid and the message to show otherwise.
                if (!TextUtils.isEmpty(check)) {
                    Utils.commonToast(check);
                    return;
                }
                Map<String, String> bodyParams = new HashMap<>();
                // Type, level, culture and period are read from BaseSp under these keys, not from
                // the widgets, and each is left out of the map when empty.
                if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("hightalenttypeCode"))) {
                    bodyParams.put("hightalenttypeCode", BaseSp.getInstance().getValueForKey("hightalenttypeCode"));
                }
                if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("hightalentleveltypeCode"))) {
                    bodyParams.put("hightalentleveltypeCode", BaseSp.getInstance().getValueForKey("hightalentleveltypeCode"));
                }
                if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("culture"))) {
                    bodyParams.put("culture", BaseSp.getInstance().getValueForKey("culture"));
                }
                // Year is the only choice taken straight from the widget text, and it is always
                // sent.
                bodyParams.put("year", app_select_year_LeadReportActivity.getText());
                if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("periodId"))) {
                    bodyParams.put("periodId", BaseSp.getInstance().getValueForKey("periodId"));
                }
                // Graduation year is sent only while its field is shown, which matches the
                // condition check() applies to it.
                if (app_lead_graduatedate_LeadReportActivity.getVisibility() == View.VISIBLE) {
                    bodyParams.put("graduateYear", app_lead_graduatedate_LeadReportActivity.getText());
                }
                bodyParams.put("filePath", imageUrl);
                mPresenter.saveMPersoninfoLeadingTalent(bodyParams);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_leadreport;

    }

    @Override
    public void initData() {
        // The response arrives in getLeadingTalentInformationSuccess, which fills the form.
        mPresenter.getLeadingTalentInformation();
    }

    @Nullable
    @Override
    protected LeadReportPresenter initPresenter() {
        // The presenter gets a Retrofit-generated LeadReportApiService from the shared OkHttpUtils
        // instance.
        return new LeadReportPresenter(OkHttpUtils.getRetrofit().create(LeadReportApiService.class));
    }

    @Override
    public void getLeadingTalentInformationSuccess(BaseBean<LeadReportBean> objectBaseBean) {
        // mPersoninfoLeadingTalent is the record already saved on the server; its values preselect
        // options in the lists built below.
        LeadReportBean.MPersoninfoLeadingTalentBean mPersoninfoLeadingTalent = objectBaseBean.getBody().getMPersoninfoLeadingTalent();

        //领军人才类别
        List<LeadReportBean.PHightalenttypeListBean> hightalenttypeList = objectBaseBean.getBody().getPHightalenttypeList();
        ArrayList<ApplyMessageBean.Bean> leadTypeBeans = new ArrayList<>();
        // Each option is added as (code, name); when the saved code is non-empty and equals this
        // option's code, that option is shown as selected.
        for (int i = 0; i < hightalenttypeList.size(); i++) {
            leadTypeBeans.add(new ApplyMessageBean.Bean(hightalenttypeList.get(i).getCode(), hightalenttypeList.get(i).getName()));
            if (!TextUtils.isEmpty(mPersoninfoLeadingTalent.getHightalenttypeCode())) {
                if (hightalenttypeList.get(i).getCode().equals(mPersoninfoLeadingTalent.getHightalenttypeCode())) {
                    app_lead_type_LeadReportActivity.setText(hightalenttypeList.get(i).getName(), hightalenttypeList.get(i).getCode());
                }
            }
        }
        // The option list is bound only after the loop, once the preselected text has been set.
        app_lead_type_LeadReportActivity.bindData(this, leadTypeBeans, null);
        //领军人才等级
        List<LeadReportBean.PHightalentleveltypeListBean> hightalentleveltypeList = objectBaseBean.getBody().getPHightalentleveltypeList();
        ArrayList<ApplyMessageBean.Bean> leadLevelBeans = new ArrayList<>();
        for (int i = 0; i < hightalentleveltypeList.size(); i++) {
            leadLevelBeans.add(new ApplyMessageBean.Bean(hightalentleveltypeList.get(i).getCode(), hightalentleveltypeList.get(i).getName()));
            if (!TextUtils.isEmpty(mPersoninfoLeadingTalent.getHightalentleveltypeCode())) {
                if (hightalentleveltypeList.get(i).getCode().equals(mPersoninfoLeadingTalent.getHightalentleveltypeCode())) {
                    app_lead_level_LeadReportActivity.setText(hightalentleveltypeList.get(i).getName(), hightalentleveltypeList.get(i).getCode());
                }
            }
        }
        app_lead_level_LeadReportActivity.bindData(this, leadLevelBeans, null);

        //培养情况
        List<LeadReportBean.PHightalentcultureListBean> hightalentcultureList = objectBaseBean.getBody().getPHightalentcultureList();
        ArrayList<ApplyMessageBean.Bean> trainStateBeans = new ArrayList<>();
        for (int i = 0; i < hightalentcultureList.size(); i++) {
            trainStateBeans.add(new ApplyMessageBean.Bean(hightalentcultureList.get(i).getCode(), hightalentcultureList.get(i).getName()));
            // A culture value of 0 counts as nothing saved, so no state is preselected; other
            // values are compared as strings against the option codes.
            if (mPersoninfoLeadingTalent.getCulture() != 0) {
                if (hightalentcultureList.get(i).getCode().equals(mPersoninfoLeadingTalent.getCulture() + "")) {
                    app_train_state_LeadReportActivity.setText(hightalentcultureList.get(i).getName(), hightalentcultureList.get(i).getCode());
                    // Restoring a saved graduated state also reveals the graduation field and
                    // divider, as choosing it would, so check() and save include it.
                    if (hightalentcultureList.get(i).getName().equals("已毕业")) {
                        app_lead_graduatedate_LeadReportActivity.setVisibility(View.VISIBLE);
                        app_lead_line_LeadReportActivity.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        app_train_state_LeadReportActivity.bindData(this, trainStateBeans, null);
        // Picking the graduated state makes the graduation field required and visible; any other
        // state hides it and makes it optional, which also drops it from validation and from the
        // request.
        app_train_state_LeadReportActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int id) {
                if (text.equals("已毕业")) {
                    app_lead_graduatedate_LeadReportActivity.setMustEdit(true);
                    app_lead_graduatedate_LeadReportActivity.setVisibility(View.VISIBLE);
                    app_lead_line_LeadReportActivity.setVisibility(View.VISIBLE);
                } else {
                    app_lead_graduatedate_LeadReportActivity.setMustEdit(false);
                    app_lead_graduatedate_LeadReportActivity.setVisibility(View.GONE);
                    app_lead_line_LeadReportActivity.setVisibility(View.GONE);
                }
            }
        });

        List<Integer> pYearList = objectBaseBean.getBody().getPYearList();
        ArrayList<ApplyMessageBean.Bean> yearBeans;
        //年度
        yearBeans = new ArrayList<>();
        // For years the value and the label are the same year string.
        for (int i = 0; i < pYearList.size(); i++) {
            yearBeans.add(new ApplyMessageBean.Bean(pYearList.get(i) + "", pYearList.get(i) + ""));
        }

        //阶段
        List<LeadReportBean.PPeriodListBean> pPeriodList = objectBaseBean.getBody().getPPeriodList();
        // The saved period is found by id, and both its year and its name are restored; if no id
        // matches, both fields stay empty.
        for (int i = 0; i < pPeriodList.size(); i++) {
            if (pPeriodList.get(i).getId() == mPersoninfoLeadingTalent.getPeriodId()) {
                app_select_year_LeadReportActivity.setText(pPeriodList.get(i).getYear() + "", pPeriodList.get(i).getYear() + "");
                app_period_LeadReportActivity.setText(pPeriodList.get(i).getName(), pPeriodList.get(i).getId() + "");
            }
        }
        // The saved graduation year is written as both text and value even while the field is
        // hidden.
        app_lead_graduatedate_LeadReportActivity.setText(mPersoninfoLeadingTalent.getGraduateYear(), mPersoninfoLeadingTalent.getGraduateYear());

        app_select_year_LeadReportActivity.bindData(this, yearBeans, null);
        // Choosing a year rebuilds the period options and the graduation-year options; they are
        // bound only from this listener, not on load.
        app_select_year_LeadReportActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int pos) {
                ArrayList<ApplyMessageBean.Bean> periodBeans = new ArrayList<>();
                // pos indexes pYearList, which is the same list the year options were built from,
                // in the same order.
                int selectedYear = pYearList.get(pos);
                for (int i = 0; i < pPeriodList.size(); i++) {
                    if (pPeriodList.get(i).getYear() == selectedYear) {
                        // Only periods whose year equals the chosen year are offered, with id as
                        // the value and name as the label.
                        periodBeans.add(new ApplyMessageBean.Bean(pPeriodList.get(i).getId() + "", pPeriodList.get(i).getName()));
                    }
                }
                app_period_LeadReportActivity.setVisibility(View.VISIBLE);
                app_period_LeadReportActivity.bindData(LeadReportActivity.this, periodBeans, null);
                //毕业年份
                ArrayList<ApplyMessageBean.Bean> graduateDate = new ArrayList<>();
                // Offers the chosen year and up to four later years, newest first, dropping any
                // later than the current year; for chosen year 2019 and current year 2021, 2023
                // and 2022 are dropped, leaving 2021, 2020, 2019.
                for (int i = 4; i >= 0; i--) {
                    int i1 = selectedYear + i;
                    if (i1 <= Utils.getCurrYear()) {
                        graduateDate.add(new ApplyMessageBean.Bean(i1 + "", i1 + ""));
                    }
                }
                app_lead_graduatedate_LeadReportActivity.bindData(LeadReportActivity.this, graduateDate, null);
            }
        });
        //申报界面上传图片id
        app_ai_uploadImage_LeadReportActivity.bindData(this, 18, null);
    }

    /**
     * The && chain stops at the first field that fails, so later checks are skipped.
     */
    public String check() {
        boolean flag = app_lead_type_LeadReportActivity.check() &&
                app_lead_level_LeadReportActivity.check() &&
                app_train_state_LeadReportActivity.check() &&
                app_select_year_LeadReportActivity.check() &&
                app_period_LeadReportActivity.check() &&
                app_ai_uploadImage_LeadReportActivity.check();
        // The graduation date takes part only while its field is visible.
        if (app_lead_graduatedate_LeadReportActivity.getVisibility() == View.VISIBLE) {
            flag = flag && app_lead_graduatedate_LeadReportActivity.check();
        }
        if (flag) {
            return "";
        } else {
            return getResources().getString(R.string.must_edit_text);
        }
    }

    private void clearFocus() {
        app_lead_type_LeadReportActivity.clearFocus();
        app_lead_level_LeadReportActivity.clearFocus();
        app_train_state_LeadReportActivity.clearFocus();
        app_select_year_LeadReportActivity.clearFocus();
        app_period_LeadReportActivity.clearFocus();
        app_lead_graduatedate_LeadReportActivity.clearFocus();
    }

    /**
     * Forwards to the presenter; called from the worker thread started in onActivityResult.
     */
    private void uploadFile(String path, int fileid) {
        mPresenter.uploadFile(path, fileid);
    }

    @Override
    public void saveMPersoninfoLeadingTalentSuccess(BaseBean<LeadReportSucBean> stringBaseBean) {
        Utils.commonToast(stringBaseBean.getBody().getInfo());
        // The server's info message is always shown, but the screen closes only on result code 1;
        // any other code keeps the form open for changes.
        if (stringBaseBean.getResult().getCode() == 1) {
            finish();
        }
    }

    @Override
    public void uploadFileSuccess(UpLoadSuccessBean upLoadSuccessBean, int fileid) {
        // Broadcasts the upload success with path and fileid before storing the path, so save can
        // send it as filePath.
        MyEventBus.sub.onNext(new EventBus_UploadSuccessBean(upLoadSuccessBean.getPath(), fileid));
        imageUrl = upLoadSuccessBean.getPath();
    }

    @Override
    public void uploadFileFail(int fileid) {
        // A failed upload leaves imageUrl unchanged and only posts a failure event with a retry
        // message for fileid.
        MyEventBus.sub.onNext(new EventBus_UploadFailBean("上传领军申报附件失败，请重新上传", fileid));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the image picker's result code with data attached; other results fall
        // through after super.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (imageItems != null) {
                // Only the first picked image is uploaded, with the fixed id 18, on a new thread.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        uploadFile(imageItems.get(0).path, 18);
                    }
                }.start();
                // 18 is posted right after the thread starts, without waiting for the upload to
                // finish.
                MyEventBus.sub.onNext(18);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The upload view's dispose runs after the base class teardown.
        app_ai_uploadImage_LeadReportActivity.dispose();
    }
}
