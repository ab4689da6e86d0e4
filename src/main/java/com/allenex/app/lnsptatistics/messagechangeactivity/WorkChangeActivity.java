/*
 * Loads a person's current work-unit record through the presenter, fills a form of wheel pickers,
 * text fields and two image uploaders from it, and submits the edited values back. initView finds
 * the views and initData requests the record. The save button gets its listener and is made
 * visible only in getDataSuccess, which also fills the form and wires the selection listeners. The
 * employment choice decides which layout shows and whether the work-unit fields are locked
 * (setNoHaveWork) or editable (setHaveWork). On save, check validates the visible fields, param
 * builds the request map from values held in BaseSp and the uploaded image paths, and checkChange
 * refuses a request that matches the loaded record; image picks return through onActivityResult,
 * upload on a worker thread and report back over MyEventBus.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.app.lnsptatistics.bean.WorkChangeBean;
import com.allenex.app.lnsptatistics.http.WorkChangeApiService;
import com.allenex.app.lnsptatistics.utils.MyEventBus;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.app.lnsptatistics.view.AloneUploadImageView;
import com.allenex.app.lnsptatistics.view.ApplyMessageHaveEditTextView;
import com.allenex.app.lnsptatistics.view.ApplyMessageHaveWheelView;
import com.allenex.app.lnsptatistics.view.EventBus_UploadFailBean;
import com.allenex.app.lnsptatistics.view.EventBus_UploadSuccessBean;
import com.allenex.lib.savemessage_module.widgets.CenterImageDialog;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the view side of WorkChangeContract: the presenter calls back getDataSuccess,
 * uploadFileSuccess, uploadFileFail and submitSuccess, and this class calls the presenter's
 * getData, uploadFile and submit.
 */
public class WorkChangeActivity extends BaseMvpActivity<WorkChangePresenter, WorkChangeContract.WorkChangeView> implements WorkChangeContract.WorkChangeView {

    private CenterImageDialog centerImageDialog;
    private BaseTextView app_tv_save_WorkChangeActivity;
    private BaseTextView app_tv_moban_WorkChangeActivity;
    /**
     * Upload type for the next picked image: 12 for the qualification-certificate uploader and 14
     * for the business-licence uploader, as bound in getDataSuccess. It is set through
     * setSelectImageType and read when the picker returns.
     */
    private int selectImageType;
    /**
     * Server path of the type-14 image: it starts as the loaded file1, is replaced on each
     * successful type-14 upload, and is sent as licenseFilePath.
     */
    private String imageUrl1;
    /**
     * Server path of the type-12 image: it starts as the loaded file, is replaced on each
     * successful type-12 upload, and is sent as filePath.
     */
    private String imageUrl;
    //是否已就业
    private ApplyMessageHaveWheelView app_hw_isatwork_WorkChangeActivity;
    private ApplyMessageHaveWheelView app_hw_endDate_WorkChangeActivity;
    /**
     * Divider that is shown and hidden together with the end-date picker.
     */
    private View app_view_endDate_WorkChangeActivity;
    private ApplyMessageHaveEditTextView app_he_areaAddress_WorkChangeActivity;
    //工作单位信息
    private LinearLayout app_ll_haveWork_WorkChangeActivity;
    /**
     * Shown instead of the work-unit block when the record has no work unit; it holds the area
     * address field.
     */
    private LinearLayout app_ll_noWork_WorkChangeActivity;
    //    是否已为专业技术人员
    private ApplyMessageHaveWheelView app_hw_isDoAcwork_WorkChangeActivity;
    /**
     * This field and the other *_text fields are filled only from the loaded record in
     * getDataSuccess. setNoHaveWork passes them to the locked views, so a lock always shows loaded
     * values, not later edits.
     */
    private String app_hw_isDoAcwork_WorkChangeActivity_text;
    //    单位代码
    private ApplyMessageHaveEditTextView app_he_workunitcode_WorkChangeActivity;
    private String app_he_workunitcode_WorkChangeActivity_text;
    //    单位经济类型
    private ApplyMessageHaveWheelView app_hw_workuniteconomytype_WorkChangeActivity;
    /**
     * Economy-type code from the loaded record. setNoHaveWork reads it to decide whether the
     * army-dependent block shows, while setHaveWork reads the current value from BaseSp instead.
     */
    private String workuniteconomytypeCode;
    private String app_hw_workuniteconomytype_WorkChangeActivity_text;
    //    单位名称
    private ApplyMessageHaveEditTextView app_he_workunitname_WorkChangeActivity;
    private String app_he_workunitname_WorkChangeActivity_text;
    //    会计岗位
    private ApplyMessageHaveWheelView app_hw_accountpost_WorkChangeActivity;
    private String app_hw_accountpost_WorkChangeActivity_text;
    //  行政职务
    private ApplyMessageHaveWheelView app_hw_administrativeduty_WorkChangeActivity;
    private String app_hw_administrativeduty_WorkChangeActivity_text;
    //    调入日期
    private ApplyMessageHaveWheelView app_hw_hireDate_WorkChangeActivity;
    private String app_hw_hireDate_WorkChangeActivity_text;
    //    地址
    private ApplyMessageHaveEditTextView app_he_address_WorkChangeActivity;
    private String app_he_address_WorkChangeActivity_text;
    //    电话
    private ApplyMessageHaveEditTextView app_he_phone_WorkChangeActivity;
    private String app_he_phone_WorkChangeActivity_text;
    //    资格证书图片
    private AloneUploadImageView app_ai_uploadImage_WorkChangeActivity;
    //    营业执照图片
    private AloneUploadImageView app_ai_uploadbusinessLicense_WorkChangeActivity;
    private boolean flag = true;
    //参加军队单独隐藏或显示
    private LinearLayout app_ll_isArmy_WorkChangeActivity;

    @Override
    public void initView() {
        setToolBarTitle("工作单位修改");
        initEmptyViewLayout(R.id.empty);
        centerImageDialog = new CenterImageDialog();
        app_tv_save_WorkChangeActivity = findViewById(R.id.app_tv_save_WorkChangeActivity);
        app_view_endDate_WorkChangeActivity = findViewById(R.id.app_view_endDate_WorkChangeActivity);
        app_ll_haveWork_WorkChangeActivity = findViewById(R.id.app_ll_haveWork_WorkChangeActivity);
        app_ll_noWork_WorkChangeActivity = findViewById(R.id.app_ll_noWork_WorkChangeActivity);
        app_ll_isArmy_WorkChangeActivity = findViewById(R.id.app_ll_isArmy_WorkChangeActivity);
        //是否已就业
        app_hw_isatwork_WorkChangeActivity = findViewById(R.id.app_hw_isatwork_WorkChangeActivity);
        app_he_areaAddress_WorkChangeActivity = findViewById(R.id.app_he_areaAddress_WorkChangeActivity);
        app_hw_workuniteconomytype_WorkChangeActivity = findViewById(R.id.app_hw_workuniteconomytype_WorkChangeActivity);
        //电话
        app_he_phone_WorkChangeActivity = findViewById(R.id.app_he_phone_WorkChangeActivity);
        // 会计岗位
        app_hw_accountpost_WorkChangeActivity = findViewById(R.id.app_hw_accountpost_WorkChangeActivity);
        // 行政职务
        app_hw_administrativeduty_WorkChangeActivity = findViewById(R.id.app_hw_administrativeduty_WorkChangeActivity);
        // 调入日期
        app_hw_hireDate_WorkChangeActivity = findViewById(R.id.app_hw_hireDate_WorkChangeActivity);
        //单位代码
        app_he_workunitcode_WorkChangeActivity = findViewById(R.id.app_he_workunitcode_WorkChangeActivity);
        //    单位名称
        app_he_workunitname_WorkChangeActivity = findViewById(R.id.app_he_workunitname_WorkChangeActivity);
        // 是不是专技
        app_hw_isDoAcwork_WorkChangeActivity = findViewById(R.id.app_hw_isDoAcwork_WorkChangeActivity);
        // 地址
        app_he_address_WorkChangeActivity = findViewById(R.id.app_he_address_WorkChangeActivity);
        // 结束日期
        app_hw_endDate_WorkChangeActivity = findViewById(R.id.app_hw_endDate_WorkChangeActivity);
        //模板
        app_tv_moban_WorkChangeActivity = findViewById(R.id.app_tv_moban_WorkChangeActivity);
        //资格证书图片
        app_ai_uploadImage_WorkChangeActivity = findViewById(R.id.app_ai_uploadImage_WorkChangeActivity);
        //营业执照图片
        app_ai_uploadbusinessLicense_WorkChangeActivity = findViewById(R.id.app_ai_uploadbusinessLicense_WorkChangeActivity);
        // The template button only opens the dialog with a fixed image resource and changes no
        // form state.
        app_tv_moban_WorkChangeActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerImageDialog.setId(R.mipmap.gongzuozhengming);
                centerImageDialog.show(getSupportFragmentManager(), "CenterDialog");
            }
        });
    }

    @Override
    public void initData() {
        // Pre-fills the end-date picker with the current time in milliseconds, as text, the same
        // form the loaded dates use below; a loaded end date above zero later overwrites it.
        app_hw_endDate_WorkChangeActivity.setText(new Date().getTime() + "", "");
        // Filling the form and enabling save both wait for getDataSuccess.
        mPresenter.getData();
    }

    /**
     * Records which uploader the next picker result belongs to. onActivityResult uses the value
     * both for the upload and for the event it publishes.
     */
    public void setSelectImageType(int selectImageType) {
        this.selectImageType = selectImageType;
    }

    @Override
    public void getDataSuccess(final WorkChangeBean bean) {
        app_tv_save_WorkChangeActivity.setVisibility(View.VISIBLE);
        // The save handler runs its gates in order and stops at the first failure: both uploads
        // finished, then check, then checkChange against the loaded bean, then submit. Example: an
        // unchanged form passes check, gets the no-change message from checkChange, and nothing is
        // sent.
        ButtonUtils.setClickListener(app_tv_save_WorkChangeActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                if (!app_ai_uploadImage_WorkChangeActivity.isUploadSuccess()) {
                    Utils.commonToast("等待图片上传");
                    return;
                }
                if (!app_ai_uploadbusinessLicense_WorkChangeActivity.isUploadSuccess()) {
                    Utils.commonToast("等待图片上传");
                    return;
                }
                String check = check();
                if (!TextUtils.isEmpty(check)) {
                    Utils.commonToast(check);
                    return;
                }
                Map<String, String> param = new HashMap<String, String>();
                // param fills the given map in place and returns it, so the second call before
                // submit writes the same keys into the same map again, and submit receives the map
                // that checkChange compared.
                String s = checkChange(param(param), bean);
                if (!TextUtils.isEmpty(s)) {
                    Utils.commonToast(s);
                    return;
                }
                //  submit
                mPresenter.submit(param(param));
            }
        });
        // Seeds the upload paths with the stored files, so an untouched image is sent with its old
        // path and checkChange sees no difference there.
        imageUrl = bean.getFile();
        imageUrl1 = bean.getFile1();
        // First-pass layout from the record alone; the employment-code block below refines it when
        // the record carries a code.
        if (bean.getIsHaveWorkunit() == 1) {
            app_ll_haveWork_WorkChangeActivity.setVisibility(View.VISIBLE);
            app_ll_noWork_WorkChangeActivity.setVisibility(View.GONE);
        } else {
            app_ll_noWork_WorkChangeActivity.setVisibility(View.VISIBLE);
            app_ll_haveWork_WorkChangeActivity.setVisibility(View.GONE);
        }
        // 是否已就业
        app_hw_isatwork_WorkChangeActivity.bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPIsatworks(), null);
        // Choosing code "1" opens the work-unit block without the end date and unlocks it when a
        // work unit exists. Any other code shows the block plus the end date and locks it when a
        // work unit exists, or shows only the area-address layout otherwise. positionOfCode
        // indexes the same list bound above.
        app_hw_isatwork_WorkChangeActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String value, int positionOfCode) {
                // 是否已就业的触发
                clearFocus();
                if (bean.getPIsatworks().get(positionOfCode).getCode().equals("1")) {
                    app_ll_haveWork_WorkChangeActivity.setVisibility(View.VISIBLE);
                    app_hw_endDate_WorkChangeActivity.setVisibility(View.GONE);
                    app_view_endDate_WorkChangeActivity.setVisibility(View.GONE);
                    app_ll_noWork_WorkChangeActivity.setVisibility(View.GONE);
                    if (bean.getIsHaveWorkunit() == 1) {
                        setHaveWork();
                    }
                } else {
                    if (bean.getIsHaveWorkunit() == 1) {
                        app_ll_haveWork_WorkChangeActivity.setVisibility(View.VISIBLE);
                        app_hw_endDate_WorkChangeActivity.setVisibility(View.VISIBLE);
                        app_view_endDate_WorkChangeActivity.setVisibility(View.VISIBLE);
                        app_ll_noWork_WorkChangeActivity.setVisibility(View.GONE);
                        setNoHaveWork();
                    } else {
                        app_ll_noWork_WorkChangeActivity.setVisibility(View.VISIBLE);
                        app_ll_haveWork_WorkChangeActivity.setVisibility(View.GONE);
                    }
                }
            }
        });
        // -1 means no stored employment code: the picker stays empty and the visibility from
        // isHaveWorkunit stands. Otherwise the matching entry is displayed and visibility mirrors
        // the listener, without locking, which the last step of this method applies. Example: code
        // 0 with isHaveWorkunit 1 shows the block with the end date, and the final step locks it.
        int app_hw_isatwork_WorkChangeActivityCode = bean.getMPersoninfoWorkunitdetails().getIswork();
        if (app_hw_isatwork_WorkChangeActivityCode != -1) {
            List<ApplyMessageBean.Bean> pIsatworks = bean.getPIsatworks();
            for (int i = 0; i < pIsatworks.size(); i++) {
                String code = pIsatworks.get(i).getCode();
                if (code.equals(app_hw_isatwork_WorkChangeActivityCode + "")) {
                    app_hw_isatwork_WorkChangeActivity.setText(pIsatworks.get(i).getName(), pIsatworks.get(i).getCode());
                    break;
                }
            }
            if (app_hw_isatwork_WorkChangeActivityCode == 1) {
                app_ll_haveWork_WorkChangeActivity.setVisibility(View.VISIBLE);
                app_hw_endDate_WorkChangeActivity.setVisibility(View.GONE);
                app_view_endDate_WorkChangeActivity.setVisibility(View.GONE);
                app_ll_noWork_WorkChangeActivity.setVisibility(View.GONE);
            } else {
                if (bean.getIsHaveWorkunit() == 1) {
                    app_ll_haveWork_WorkChangeActivity.setVisibility(View.VISIBLE);
                    app_hw_endDate_WorkChangeActivity.setVisibility(View.VISIBLE);
                    app_view_endDate_WorkChangeActivity.setVisibility(View.VISIBLE);
                    app_ll_noWork_WorkChangeActivity.setVisibility(View.GONE);
                } else {
                    app_ll_noWork_WorkChangeActivity.setVisibility(View.VISIBLE);
                    app_ll_haveWork_WorkChangeActivity.setVisibility(View.GONE);
                }
            }
        }
//        是否已为专业技术人员
        app_hw_isDoAcwork_WorkChangeActivity.bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPIsatworks(), null);
        // This picker reuses the employment option list. Choosing "否" forces administrative duty
        // and accounting post to "无" with code "99" and locks them. Any other choice unlocks both,
        // and clears both only if the duty currently shows "无", so real earlier choices stay.
        app_hw_isDoAcwork_WorkChangeActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String value, int positionOfCode) {
                // 是否已为专业技术人员的触发
                clearFocus();
                if (value.equals("否")) {
                    app_hw_administrativeduty_WorkChangeActivity.setNoEdit("无", "99");
                    app_hw_accountpost_WorkChangeActivity.setNoEdit("无", "99");
                } else {
                    app_hw_administrativeduty_WorkChangeActivity.setCanEdit();
                    app_hw_accountpost_WorkChangeActivity.setCanEdit();
                    if (app_hw_administrativeduty_WorkChangeActivity.getText().equals("无")) {
                        app_hw_administrativeduty_WorkChangeActivity.setText("", "");
                        app_hw_accountpost_WorkChangeActivity.setText("", "");
                    }
                }
            }
        });

        // The loaded professional flag fills this picker and its cached name; -1 leaves both
        // empty. The same value is checked again near the end, where 0 locks the two role pickers.
        int isatwork = bean.getMPersoninfoWorkunitdetails().getIsatwork();
        if (isatwork != -1) {
            List<ApplyMessageBean.Bean> pIsatworks = bean.getPIsatworks();
            for (int i = 0; i < pIsatworks.size(); i++) {
                String code = pIsatworks.get(i).getCode();
                if (code.equals(isatwork + "")) {
                    app_hw_isDoAcwork_WorkChangeActivity.setText(pIsatworks.get(i).getName(), pIsatworks.get(i).getCode());
                    app_hw_isDoAcwork_WorkChangeActivity_text = pIsatworks.get(i).getName();
                    break;
                }
            }
        }
		    /*工作单位类型   -start*/
        app_hw_workuniteconomytype_WorkChangeActivity.bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPWorkuniteconomytypes(), null);
        // The economy type sets the work-unit code rule: code "8" makes the code optional and
        // hides the army-dependent block, whose image checks and paths apply only while it is
        // visible. Any other code makes the work-unit code required and shows the block.
        workuniteconomytypeCode = bean.getMPersoninfoWorkunitdetails().getWorkuniteconomytypeCode();


        if (!TextUtils.isEmpty(workuniteconomytypeCode)) {
            List<ApplyMessageBean.Bean> workuniteconomytypes = bean.getPWorkuniteconomytypes();
            for (int i = 0; i < workuniteconomytypes.size(); i++) {
                String code = workuniteconomytypes.get(i).getCode();
                if (code.equals(workuniteconomytypeCode)) {
                    app_hw_workuniteconomytype_WorkChangeActivity.setText(workuniteconomytypes.get(i).getName(), workuniteconomytypes.get(i).getCode());
                    app_hw_workuniteconomytype_WorkChangeActivity_text = workuniteconomytypes.get(i).getName();
                    if (workuniteconomytypeCode.equals("8")) {
                        //这个是军队
                        app_he_workunitcode_WorkChangeActivity.setMustEdit(false);
                        app_ll_isArmy_WorkChangeActivity.setVisibility(View.GONE);
                    } else {
                        //这个不是部队
                        app_he_workunitcode_WorkChangeActivity.setMustEdit(true);
                        app_ll_isArmy_WorkChangeActivity.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }

        // Applies the same rule on each new selection. It does not touch the cached name, so
        // setNoHaveWork still shows the loaded type.
        app_hw_workuniteconomytype_WorkChangeActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String value, int positionOfCode) {
                if (bean.getPWorkuniteconomytypes().get(positionOfCode).getCode().equals("8")) {
                    app_he_workunitcode_WorkChangeActivity.setMustEdit(false);
                    app_ll_isArmy_WorkChangeActivity.setVisibility(View.GONE);
                } else {
                    app_he_workunitcode_WorkChangeActivity.setMustEdit(true);
                    app_ll_isArmy_WorkChangeActivity.setVisibility(View.VISIBLE);
                }
            }

        });
		    /*工作单位类型   -end*/
	//会计岗位
        app_hw_accountpost_WorkChangeActivity.bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPAccountposts(), null);
        String accountpostCode;
        accountpostCode = bean.getMPersoninfoWorkunitdetails().getAccountpostCode();
        // An empty code leaves the picker unset and its cached name null.
        if (!TextUtils.isEmpty(accountpostCode)) {

            List<ApplyMessageBean.Bean> accountposts = bean.getPAccountposts();
            for (int i = 0; i < accountposts.size(); i++) {
                String code = accountposts .get(i).getCode();
                if (code.equals(accountpostCode)) {
                    app_hw_accountpost_WorkChangeActivity_text=accountposts.get(i).getName();
                    if (accountpostCode.equals("99")){
                        app_hw_accountpost_WorkChangeActivity.setNoEdit(accountposts.get(i).getName(), accountposts.get(i).getCode());
                    }else {
                        app_hw_accountpost_WorkChangeActivity.setText(accountposts.get(i).getName(), accountposts.get(i).getCode());
                    }
                    break;
                }
            }

            // Applies even when no list entry has code "99": the picker ends locked on "无"
            // whatever the loop displayed. Example: a loaded "99" missing from the list finds no
            // match in the loop, and this step still shows "无" locked.
            if (accountpostCode.equals("99")) {
                app_hw_accountpost_WorkChangeActivity_text="无";
                app_hw_accountpost_WorkChangeActivity.setNoEdit( "无",accountpostCode);
            }
        }
        //行政职务
        app_hw_administrativeduty_WorkChangeActivity.bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPAdministrativedutys(), null);
        String administrativedutyCode;
        administrativedutyCode = bean.getMPersoninfoWorkunitdetails().getAdministrativedutyCode();
        // An empty code leaves the picker unset and its cached name null.
        if (!TextUtils.isEmpty(administrativedutyCode)) {

            List<ApplyMessageBean.Bean> administrativedutys = bean.getPAdministrativedutys();
            for (int i = 0; i < administrativedutys.size(); i++) {
                String code = administrativedutys.get(i).getCode();
                if (code.equals(administrativedutyCode)) {
                    app_hw_administrativeduty_WorkChangeActivity_text=administrativedutys.get(i).getName();
                    if (administrativedutyCode.equals("99")){
                        app_hw_administrativeduty_WorkChangeActivity.setNoEdit(administrativedutys.get(i).getName(), administrativedutys .get(i).getCode());
                    }else {
                        app_hw_administrativeduty_WorkChangeActivity.setText(administrativedutys.get(i).getName(), administrativedutys .get(i).getCode());
                    }
                    break;
                }
            }
            // Same override as for the accounting post: a loaded "99" always ends locked on "无".
            if (administrativedutyCode.equals("99")) {
                app_hw_administrativeduty_WorkChangeActivity_text="无";
                app_hw_administrativeduty_WorkChangeActivity.setNoEdit( "无",administrativedutyCode);
            }
        }

        // A professional flag of 0 wins over both loaded codes, leaving both pickers locked on
        // "无"/"99", as choosing "否" does.
        if (isatwork == 0) {
            app_hw_accountpost_WorkChangeActivity_text="无";
            app_hw_accountpost_WorkChangeActivity.setNoEdit("无", "99");
            app_hw_administrativeduty_WorkChangeActivity_text="无";
            app_hw_administrativeduty_WorkChangeActivity.setNoEdit("无", "99");
        }
        // Date pickers are bound with no option list and take their value as a millisecond count
        // in text form; a zero or negative stored date counts as unset.
        app_hw_hireDate_WorkChangeActivity.bindData(this, null, null);
        long workunitstartdate = bean.getMPersoninfoWorkunitdetails().getWorkunitstartdate();
        if (workunitstartdate > 0) {
            app_hw_hireDate_WorkChangeActivity.setText(workunitstartdate + "", "");
            // The cached hire date is the formatted date, not the millisecond text, since it only
            // feeds the locked display.
            app_hw_hireDate_WorkChangeActivity_text = Utils.formatDate(new Date(workunitstartdate));
        }
        //  结束日期
        app_hw_endDate_WorkChangeActivity.bindData(this, null, null);
        // An end date above zero replaces the current time set in initData; otherwise that default
        // stays.
        long enddate = bean.getMPersoninfoWorkunitdetails().getEnddate();
        if (enddate > 0) {
            app_hw_endDate_WorkChangeActivity.setText(enddate + "", "");
        }
        //  电话
        String phone = bean.getMPersoninfoWorkunitdetails().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            app_he_phone_WorkChangeActivity.setText(phone);
            app_he_phone_WorkChangeActivity_text = phone;
        }
        //  单位代码
        String workunitcode = bean.getMPersoninfoWorkunitdetails().getWorkunitcode();
        if (!TextUtils.isEmpty(workunitcode)) {
            app_he_workunitcode_WorkChangeActivity.setText(workunitcode);
            app_he_workunitcode_WorkChangeActivity_text = workunitcode;
        }
        // 单位名称
        String workunitname = bean.getMPersoninfoWorkunitdetails().getWorkunitname();
        if (!TextUtils.isEmpty(workunitname)) {
            app_he_workunitname_WorkChangeActivity.setText(workunitname);
            app_he_workunitname_WorkChangeActivity_text = workunitname;
        }

        // One stored address feeds either the work-unit address or the area address, depending on
        // whether a work unit exists. Only the first is cached for locking.
        String address = bean.getMPersoninfoWorkunitdetails().getAddress();
        if (!TextUtils.isEmpty(address)) {
            if (bean.getIsHaveWorkunit() == 1) {
                app_he_address_WorkChangeActivity.setText(address);
                app_he_address_WorkChangeActivity_text = address;
            } else {
                app_he_areaAddress_WorkChangeActivity.setText(address);
            }
        }


        String filePath = bean.getFile();
        String licenseFilePath = bean.getFile1();
        // 12 and 14 are the upload types that come back in uploadFileSuccess and uploadFileFail
        // and choose between imageUrl and imageUrl1.
        app_ai_uploadImage_WorkChangeActivity.bindData(this, 12, filePath);
        app_ai_uploadbusinessLicense_WorkChangeActivity.bindData(this, 14, licenseFilePath);
        // Final lock: any loaded employment code other than 1, including -1, locks the work-unit
        // fields when a work unit exists. It runs last, so the cached names filled above are the
        // ones shown.
        if (bean.getMPersoninfoWorkunitdetails().getIswork() != 1) {
            if (bean.getIsHaveWorkunit() == 1) {
                setNoHaveWork();
            }
        }

    }
    /**
     * Returns the no-change message when the request map matches the loaded record, else an empty
     * string. Both sides pass through getValueOfBean or getValueOfMap, so absent, empty and
     * unset-date values all compare as "". Bean dates are formatted with the same
     * formatDateOfSubmit that param uses.
     */
    private String checkChange(Map<String, String> param, WorkChangeBean bean) {
        // Short path when employment stays at the loaded 0. With a work unit the end-date picker
        // is visible, so param sent only iswork and enddate, and only enddate is compared; without
        // one, only address is. Example: end date unchanged gives the message, while a new end
        // date returns "" and lets the submit through.
        if (getValueOfBean(bean.getMPersoninfoWorkunitdetails().getIswork() + "").equals(getValueOfMap(param, "iswork"))
                && bean.getMPersoninfoWorkunitdetails().getIswork() == 0) {
            if (bean.getIsHaveWorkunit() == 1) {
                if (getValueOfBean(Utils.formatDateOfSubmit(bean.getMPersoninfoWorkunitdetails().getEnddate())).equals(getValueOfMap(param, "enddate"))) {
                    return "您没有做任何修改";
                }
            } else {
                if (getValueOfBean(bean.getMPersoninfoWorkunitdetails().getAddress()).equals(getValueOfMap(param, "address"))) {
                    return "您没有做任何修改";
                }
            }
            return "";
        }
        // Otherwise every field param can send must equal its loaded value for the message. One
        // differing field, including a newly uploaded image path, makes the result "".
        if (getValueOfBean(bean.getFile()).equals(getValueOfMap(param, "filePath"))
                && getValueOfBean(bean.getFile1()).equals(getValueOfMap(param, "licenseFilePath"))
                && getValueOfBean(bean.getMPersoninfoWorkunitdetails().getWorkunitcode()).equals(getValueOfMap(param, "workunitcode"))
                && getValueOfBean(bean.getMPersoninfoWorkunitdetails().getIswork() + "").equals(getValueOfMap(param, "iswork"))
                && getValueOfBean(bean.getMPersoninfoWorkunitdetails().getIsatwork() + "").equals(getValueOfMap(param, "isatwork"))
                && getValueOfBean(bean.getMPersoninfoWorkunitdetails().getWorkunitname()).equals(getValueOfMap(param, "workunitname"))
                && getValueOfBean(bean.getMPersoninfoWorkunitdetails().getPhone()).equals(getValueOfMap(param, "phone"))
                && getValueOfBean(bean.getMPersoninfoWorkunitdetails().getAddress()).equals(getValueOfMap(param, "address"))
                && getValueOfBean(bean.getMPersoninfoWorkunitdetails().getAdministrativedutyCode()).equals(getValueOfMap(param, "administrativedutyCode"))
                && getValueOfBean(bean.getMPersoninfoWorkunitdetails().getAccountpostCode()).equals(getValueOfMap(param, "accountpostCode"))
                && getValueOfBean(bean.getMPersoninfoWorkunitdetails().getWorkuniteconomytypeCode()).equals(getValueOfMap(param, "workuniteconomytypeCode"))
                && getValueOfBean(Utils.formatDateOfSubmit(bean.getMPersoninfoWorkunitdetails().getWorkunitstartdate())).equals(getValueOfMap(param, "begindate"))
                && getValueOfBean(Utils.formatDateOfSubmit(bean.getMPersoninfoWorkunitdetails().getEnddate())).equals(getValueOfMap(param, "enddate"))
        ) {
            return "您没有做任何修改";
        }
        return "";
    }

    /**
     * A missing key reads as "", the same as an empty value after getValueOfBean, so a field that
     * param left out matches an empty loaded field.
     */
    private String getValueOfMap(Map<String, String> param, String key) {

        if (!param.containsKey(key)) return "";
        return param.get(key);

    }

    /**
     * Maps empty values and that one fixed date text to "", so such a loaded date matches a date
     * that param left out.
     */
    private String getValueOfBean(String value) {
        if (TextUtils.isEmpty(value) || value.equals("1970-01-01 08:00:00")) {
            return "";
        }
        return value;
    }

    /**
     * Runs on the worker thread started in onActivityResult. It hands the presenter the result of
     * Utils.yaBitmap for the picked path, together with the upload type.
     */
    public void uploadFile(String image, int type) {
        mPresenter.uploadFile(Utils.yaBitmap(image, this), type);
    }
    @Override
    public void uploadFileSuccess(UpLoadSuccessBean bean, int type) {
        // The event carries both path and type, so each uploader can pick out its own result.
        // Storing the path here is what param later sends.
        MyEventBus.sub.onNext(new EventBus_UploadSuccessBean(bean.getPath(), type));
        if (type ==12) {
            imageUrl = bean.getPath();
        } else if (type ==14) {
            imageUrl1 = bean.getPath();
        }
    }

    /**
     * Neither path field changes on failure, so a previously stored path stays in place.
     */
    @Override
    public void uploadFileFail(int type) {

        // Type 14 is the business licence; the type also tells the views apart.
        MyEventBus.sub.onNext(new EventBus_UploadFailBean(type == 14 ? "上传单位营业执照照片失败，请重新上传"
                : "上传会计专业技术资格证书失败，请重新上传", type));
    }
    @Override
    public void submitSuccess(SubmitBean bean) {
        // Closes the screen after the toast; no result is passed back.
        Utils.commonToast("提交成功");
        finish();
    }
    @Nullable
    @Override
    protected WorkChangePresenter initPresenter() {
        // The presenter receives a Retrofit implementation of WorkChangeApiService built from the
        // shared client.
        return new WorkChangePresenter(OkHttpUtils.getRetrofit().create(WorkChangeApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_workchange;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that carry items are handled; anything else goes only to super.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                // The upload, including the yaBitmap step, runs off the main thread, and only the
                // first picked image is used.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        uploadFile(images.get(0).path, selectImageType);
                    }
                }.start();
                // Published at once, without waiting for the upload thread, carrying the type the
                // upload was started for.
                MyEventBus.sub.onNext(selectImageType);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both uploaders are disposed together with the screen.
        super.onDestroy();
        app_ai_uploadImage_WorkChangeActivity.dispose();
        app_ai_uploadbusinessLicense_WorkChangeActivity.dispose();
    }
    //  当前控件状态下的各个控件的check
    public String check() {
        boolean checkCommon = false;
        if (app_ll_haveWork_WorkChangeActivity.getVisibility() == View.VISIBLE) {
            // The phone may be empty here; a non-empty phone shorter than 7 characters is refused.
            // Example: "12345" has length 5 and gets the 7-12 digit message. Seven or more passes
            // this rule, and no upper limit is enforced here.
            if (app_he_phone_WorkChangeActivity.getText().length() > 0) {
                if (app_he_phone_WorkChangeActivity.getText().length() < 7) {
                    return "电话仅限输入7-12位数字";
                }
            }
            // The stored "isatwork" value, which param sends as iswork, picks the rule set: "1"
            // leaves out the end date, which is hidden for that choice, and anything else adds it.
            // && stops at the first failing field, so the check() calls after it do not run.
            if (BaseSp.getInstance().getValueForKey("isatwork").equals("1")) {
                checkCommon =
                        app_hw_workuniteconomytype_WorkChangeActivity.check()
                                && app_hw_accountpost_WorkChangeActivity.check()
                                && app_hw_administrativeduty_WorkChangeActivity.check()
                                && app_hw_hireDate_WorkChangeActivity.check()
                                && app_he_phone_WorkChangeActivity.check()
                                && app_he_workunitcode_WorkChangeActivity.check()
                                && app_he_workunitname_WorkChangeActivity.check()
                                && app_he_address_WorkChangeActivity.check();
            }else {
                checkCommon =
                        app_hw_endDate_WorkChangeActivity.check()
                                && app_hw_workuniteconomytype_WorkChangeActivity.check()
                                && app_hw_accountpost_WorkChangeActivity.check()
                                && app_hw_administrativeduty_WorkChangeActivity.check()
                                && app_hw_hireDate_WorkChangeActivity.check()
                                && app_he_phone_WorkChangeActivity.check()
                                && app_he_workunitcode_WorkChangeActivity.check()
                                && app_he_workunitname_WorkChangeActivity.check()
                                && app_he_address_WorkChangeActivity.check();
            }
        } else {
            // With the no-work layout only the area address is required.
            checkCommon = app_he_areaAddress_WorkChangeActivity.check();
        }
        if (app_ll_haveWork_WorkChangeActivity.getVisibility() == View.VISIBLE) {
            // Both images are required only while the army-dependent block is visible, that is,
            // for economy types other than "8".
            if (app_ll_isArmy_WorkChangeActivity.getVisibility() == View.VISIBLE) {
                if (!app_ai_uploadImage_WorkChangeActivity.check()) {
                    return getResources().getString(R.string.must_edit_text);
                }
                if (!app_ai_uploadbusinessLicense_WorkChangeActivity.check()) {
                    return getResources().getString(R.string.must_edit_text);
                }
            }
        }
        if (checkCommon) {
            return "";
        } else {
            return getResources().getString(R.string.must_edit_text);
        }

    }

    /**
     * Clears focus from all five text inputs. It is called at the start of the save handler and in
     * the employment and professional listeners.
     */
    private void clearFocus() {
        app_he_phone_WorkChangeActivity.clearFocus();
        app_he_workunitcode_WorkChangeActivity.clearFocus();
        app_he_workunitname_WorkChangeActivity.clearFocus();
        app_he_address_WorkChangeActivity.clearFocus();
        app_he_areaAddress_WorkChangeActivity.clearFocus();
    }
    //将请求参数封装成Map
    private Map<String, String> param(Map<String, String> params) {
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("isatwork"))) {
            params.put("iswork", BaseSp.getInstance().getValueForKey("isatwork"));
        }
        if (app_ll_haveWork_WorkChangeActivity.getVisibility() == View.VISIBLE) {
            // The end-date picker shows only for an employment choice other than "1" with a work
            // unit. In that case only iswork and enddate are sent, and the locked fields are
            // skipped.
            if (app_hw_endDate_WorkChangeActivity.getVisibility() == View.VISIBLE) {

                if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("enddate"))) {
                    params.put("enddate", Utils.formatDateOfSubmit(Long.parseLong(BaseSp.getInstance().getValueForKey("enddate"))));
                }
                return params;
            }
            // The professional flag goes out under the key isatwork, while iswork carries the
            // employment choice.
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("isDoAcworkCode"))) {
                params.put("isatwork", BaseSp.getInstance().getValueForKey("isDoAcworkCode"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("workunitcode"))) {
                params.put("workunitcode", BaseSp.getInstance().getValueForKey("workunitcode"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("workunitname"))) {
                params.put("workunitname", BaseSp.getInstance().getValueForKey("workunitname"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("begindate"))) {
                params.put("begindate", Utils.formatDateOfSubmit(Long.parseLong(BaseSp.getInstance().getValueForKey("begindate"))));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("address"))) {
                params.put("address", BaseSp.getInstance().getValueForKey("address"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("phone"))) {
                params.put("phone", BaseSp.getInstance().getValueForKey("phone"));

            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("administrativedutyCode"))) {
                params.put("administrativedutyCode", BaseSp.getInstance().getValueForKey("administrativedutyCode"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("accountpostCode"))) {
                params.put("accountpostCode", BaseSp.getInstance().getValueForKey("accountpostCode"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("workuniteconomytypeCode"))) {
                params.put("workuniteconomytypeCode", BaseSp.getInstance().getValueForKey("workuniteconomytypeCode"));
            }
            // Image paths are sent only while the army-dependent block shows; for type "8" they
            // are left out, and checkChange reads them as "".
            if (app_ll_isArmy_WorkChangeActivity.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    params.put("filePath", imageUrl);
                }
                if (!TextUtils.isEmpty(imageUrl1)) {
                    params.put("licenseFilePath", imageUrl1);
                }
            }
        }else {
            // No-work layout: iswork is put again with the same value, and the area address is
            // sent under the key address.
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("isatwork"))) {
                params.put("iswork", BaseSp.getInstance().getValueForKey("isatwork"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("areaAddress"))) {
                params.put("address", BaseSp.getInstance().getValueForKey("areaAddress"));
            }
        }
        return params;
    }
    // 锁定工作单位信息，只展示已有内容
    private void setNoHaveWork() {
        app_hw_isDoAcwork_WorkChangeActivity.setNoEdit(app_hw_isDoAcwork_WorkChangeActivity_text);
        app_hw_workuniteconomytype_WorkChangeActivity.setNoEdit(app_hw_workuniteconomytype_WorkChangeActivity_text);
        app_hw_accountpost_WorkChangeActivity.setNoEdit(app_hw_accountpost_WorkChangeActivity_text);
        app_hw_administrativeduty_WorkChangeActivity.setNoEdit(app_hw_administrativeduty_WorkChangeActivity_text);
        app_hw_hireDate_WorkChangeActivity.setNoEdit(app_hw_hireDate_WorkChangeActivity_text);
        app_he_phone_WorkChangeActivity.setNoEdit(app_he_phone_WorkChangeActivity_text);
        app_he_workunitcode_WorkChangeActivity.setNoEdit(app_he_workunitcode_WorkChangeActivity_text);
        app_he_workunitname_WorkChangeActivity.setNoEdit(app_he_workunitname_WorkChangeActivity_text);
        app_he_address_WorkChangeActivity.setNoEdit(app_he_address_WorkChangeActivity_text);
        app_ai_uploadImage_WorkChangeActivity.setNoCanUse();
        app_ai_uploadbusinessLicense_WorkChangeActivity.setNoCanUse();
        if ("8".equals(workuniteconomytypeCode)) {
            //这个是军队
            app_ll_isArmy_WorkChangeActivity.setVisibility(View.GONE);
            app_he_workunitcode_WorkChangeActivity.setMustEdit(false);
        } else {
            //这个不是部队
            app_ll_isArmy_WorkChangeActivity.setVisibility(View.VISIBLE);
            app_he_workunitcode_WorkChangeActivity.setMustEdit(true);
        }
    }
    /**
     * Reverses setNoHaveWork. The army-dependent block follows the economy type currently stored
     * in BaseSp. It is reached only when the loaded record has a work unit and code "1" is chosen.
     */
    private void setHaveWork() {
        app_hw_isDoAcwork_WorkChangeActivity.setCanEdit();
        app_hw_workuniteconomytype_WorkChangeActivity.setCanEdit();
        app_hw_accountpost_WorkChangeActivity.setCanEdit();
        app_hw_administrativeduty_WorkChangeActivity.setCanEdit();
        app_hw_hireDate_WorkChangeActivity.setCanEdit();
        app_he_phone_WorkChangeActivity.setCanEdit();
        app_he_workunitcode_WorkChangeActivity.setCanEdit();
        app_he_workunitname_WorkChangeActivity.setCanEdit();
        app_he_address_WorkChangeActivity.setCanEdit();
        app_ai_uploadImage_WorkChangeActivity.setCanUse();
        app_ai_uploadbusinessLicense_WorkChangeActivity.setCanUse();
		if (BaseSp.getInstance().getValueForKey("workuniteconomytypeCode").equals("8")) {
            //这个是军队
            app_ll_isArmy_WorkChangeActivity.setVisibility(View.GONE);
            app_he_workunitcode_WorkChangeActivity.setMustEdit(false);
        } else {
            //这个不是部队
            app_ll_isArmy_WorkChangeActivity.setVisibility(View.VISIBLE);
            app_he_workunitcode_WorkChangeActivity.setMustEdit(true);
        }
    }
}
