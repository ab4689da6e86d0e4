/*
 * Loads a person's professional qualification record through the presenter, fills a form of wheel
 * pickers and text rows from it, and submits the edited values back. getDataSuccess is the hub: it
 * prefills every widget, wires selection listeners that hide rows and switch their required state
 * (qualification level 99, duty 7, abacus level 9), and installs the save handler. Saving runs
 * clearFocus, the upload wait, check, param and checkChange in that order, then calls the
 * presenter's submit. param reads the current answers from BaseSp by field key rather than from
 * the widgets. imageUrl is shared between the loaded record, the upload callbacks and the
 * submitted map.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.app.lnsptatistics.bean.ProfessionalQualificationBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.app.lnsptatistics.http.ProfessionalQualificationApiService;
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
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The overridden contract methods are the view side of the MVP pair: initData, uploadFile and the
 * save handler start presenter calls, and getDataSuccess, uploadFileSuccess, uploadFileFail and
 * submitSuccess are the matching result callbacks.
 */
public class ProfessionalQualificationActivity extends BaseMvpActivity<ProfessionalQualificationPresenter, ProfessionalQualificationContract.ProfessionalQualificationView> implements ProfessionalQualificationContract.ProfessionalQualificationView {
    /**
     * Attachment picker row; the save handler refuses to submit until it reports a finished
     * upload, and check validates it only while its row is visible.
     */
    private AloneUploadImageView app_ai_uploadImage_ProfessionalQualificationActivity;
    private BaseTextView app_tv_save_ProfessionalQualificationActivity;

    /**
     * Block of qualification detail rows, hidden as a whole when the level code is 99.
     */
    private LinearLayout app_ll_qualificationslevel_ProfessionalQualificationActivity;
    /**
     * Separator hidden and shown together with the abacus certificate number row.
     */
    private View app_view_abacusno_ProfessionalQualificationActivity;
    /**
     * Separator hidden and shown together with the hire date row.
     */
    private View app_view_technicaldutyhiredate_ProfessionalQualificationActivity;
    private ApplyMessageHaveWheelView app_hw_qualificationslevel_ProfessionalQualificationActivity;
    private ApplyMessageHaveWheelView app_hw_qualificationstype_ProfessionalQualificationActivity;
    private ApplyMessageHaveWheelView app_hw_qualificationsgetmode_ProfessionalQualificationActivity;
    private ApplyMessageHaveWheelView app_hw_qualificationsgetdate_ProfessionalQualificationActivity;
    private ApplyMessageHaveEditTextView app_he_qualificationsfileno_ProfessionalQualificationActivity;
    private ApplyMessageHaveWheelView app_hw_technicalduty_ProfessionalQualificationActivity;
    private ApplyMessageHaveWheelView app_hw_technicaldutyhiredate_ProfessionalQualificationActivity;
    private ApplyMessageHaveWheelView app_hw_pAbacuslevel_ProfessionalQualificationActivity;
    private ApplyMessageHaveEditTextView app_he_abacusno_ProfessionalQualificationActivity;
    private ApplyMessageHaveWheelView app_hw_iscpa_ProfessionalQualificationActivity;
    private ApplyMessageHaveWheelView app_hw_iscta_ProfessionalQualificationActivity;
    private ApplyMessageHaveWheelView app_hw_iscpv_ProfessionalQualificationActivity;
    /**
     * Attachment row and, on the next line, its separator; both are hidden for level 99, and check
     * only validates the attachment while this row is visible.
     */
    private RelativeLayout app_rl_image_ProfessionalQualificationActivity;
    private View app_view_image_ProfessionalQualificationActivity;


    private boolean flag = true;
    /**
     * Path sent as filePath: it starts as the file path from the loaded record and is replaced by
     * each successful upload's path.
     */
    private String imageUrl;

    @Override
    public void initView() {
        setToolBarTitle("专业资格修改");
        initEmptyViewLayout(R.id.empty);
        app_rl_image_ProfessionalQualificationActivity = (RelativeLayout) findViewById(R.id.app_rl_image_ProfessionalQualificationActivity);
        app_view_image_ProfessionalQualificationActivity = findViewById(R.id.app_view_image_ProfessionalQualificationActivity);
        app_ai_uploadImage_ProfessionalQualificationActivity = (AloneUploadImageView) findViewById(R.id.app_ai_uploadImage_ProfessionalQualificationActivity);
        app_tv_save_ProfessionalQualificationActivity = (BaseTextView) findViewById(R.id.app_tv_save_ProfessionalQualificationActivity);
        app_ll_qualificationslevel_ProfessionalQualificationActivity = (LinearLayout) findViewById(R.id.app_ll_qualificationslevel_ProfessionalQualificationActivity);
        app_view_abacusno_ProfessionalQualificationActivity = findViewById(R.id.app_view_abacusno_ProfessionalQualificationActivity);
        app_view_technicaldutyhiredate_ProfessionalQualificationActivity = findViewById(R.id.app_view_technicaldutyhiredate_ProfessionalQualificationActivity);
        app_hw_qualificationslevel_ProfessionalQualificationActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_qualificationslevel_ProfessionalQualificationActivity);
        app_hw_qualificationstype_ProfessionalQualificationActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_qualificationstype_ProfessionalQualificationActivity);
        app_hw_qualificationsgetmode_ProfessionalQualificationActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_qualificationsgetmode_ProfessionalQualificationActivity);
        app_hw_qualificationsgetdate_ProfessionalQualificationActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_qualificationsgetdate_ProfessionalQualificationActivity);
        app_he_qualificationsfileno_ProfessionalQualificationActivity = (ApplyMessageHaveEditTextView) findViewById(R.id.app_he_qualificationsfileno_ProfessionalQualificationActivity);
        app_hw_technicalduty_ProfessionalQualificationActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_technicalduty_ProfessionalQualificationActivity);
        app_hw_technicaldutyhiredate_ProfessionalQualificationActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_technicaldutyhiredate_ProfessionalQualificationActivity);
        app_hw_pAbacuslevel_ProfessionalQualificationActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_pAbacuslevel_ProfessionalQualificationActivity);
        app_he_abacusno_ProfessionalQualificationActivity = (ApplyMessageHaveEditTextView) findViewById(R.id.app_he_abacusno_ProfessionalQualificationActivity);
        app_hw_iscpa_ProfessionalQualificationActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_iscpa_ProfessionalQualificationActivity);
        app_hw_iscta_ProfessionalQualificationActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_iscta_ProfessionalQualificationActivity);
        app_hw_iscpv_ProfessionalQualificationActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_iscpv_ProfessionalQualificationActivity);
    }

    @Override
    public void initData() {
        mPresenter.getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_professionalqualification;
    }

    /**
     * Compresses the picked image into a string with Utils.yaBitmap and hands it to the presenter
     * with the type tag. It is called on a worker thread from onActivityResult, always with type
     * 13, the same tag the attachment view was bound with.
     */
    public void uploadFile(String imagePath, int type){
        String bit = Utils.yaBitmap(imagePath,this);
        mPresenter.uploadFile(bit, type);
    }

    @Override
    public void getDataSuccess(ProfessionalQualificationBean bean) {
        imageUrl = bean.getFile();
        // The save button appears only after data arrives, so every submit has a loaded record to
        // compare against.
        app_tv_save_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
        app_tv_save_ProfessionalQualificationActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is taken off the two text inputs before any value is read for validation
                // and submission.
                clearFocus();
                // Shows "等待图片上传" (wait for the image upload) and stops if the attachment upload
                // has not finished.
                if (!app_ai_uploadImage_ProfessionalQualificationActivity.isUploadSuccess()){
                    Utils.commonToast("等待图片上传");
                    return;
                }
                // check returns an empty string when everything passes and the must-edit message
                // otherwise.
                String c = check();
                if (!TextUtils.isEmpty(c)){
                    Utils.commonToast(c);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // param fills the given map in place and returns the same instance.
                map = param(map);
                // A non-empty result means nothing differs from the loaded record; the "您没有做任何修改"
                // (no changes made) toast is shown and nothing is sent.
                String c1 = checkChange(map, bean);
                if (!TextUtils.isEmpty(c1)){
                    Utils.commonToast(c1);
                    return;
                }
                // On success submitSuccess shows a toast and closes the screen.
                mPresenter.submit(map);
            }
        });
        // 附件
        app_ai_uploadImage_ProfessionalQualificationActivity.bindData(this,
                13, bean.getFile());


        // 会计从业资格证书编号
        String qualificationsfileno = bean.getMPersoninfoQualification().getQualificationsfileno();
        // Only a non-empty saved number is written into the row; otherwise the row keeps whatever
        // it shows from the layout.
        if (!TextUtils.isEmpty(qualificationsfileno)) {
            app_he_qualificationsfileno_ProfessionalQualificationActivity.setText(qualificationsfileno);
        }

        // 珠算证书编号
        String abacusno = bean.getMPersoninfoQualification().getAbacusno();
        if (!TextUtils.isEmpty(abacusno)) {
            app_he_abacusno_ProfessionalQualificationActivity.setText(abacusno);
        }

        // 从业资格等级
        app_hw_qualificationslevel_ProfessionalQualificationActivity
                .bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPQualificationslevels(), null);
        //选择无从业资格
        app_hw_qualificationslevel_ProfessionalQualificationActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int position) {
                // Code 99 means "no qualification". It hides the qualification block and the
                // attachment row and drops the must-edit rules. It also locks the technical duty
                // to "无职务" with code 7 and hides the hire date. Any other level restores all of
                // these (the hire date only while the duty is not 7) and unlocks the duty wheel.
                if (Integer.parseInt(bean.getPQualificationslevels().get(position).getCode()) == 99) {
                    app_ll_qualificationslevel_ProfessionalQualificationActivity.setVisibility(View.GONE);
                    app_rl_image_ProfessionalQualificationActivity.setVisibility(View.GONE);
                    app_view_image_ProfessionalQualificationActivity.setVisibility(View.GONE);
                    app_hw_qualificationstype_ProfessionalQualificationActivity.setMustEdit(false);//类别
                    app_hw_qualificationsgetmode_ProfessionalQualificationActivity.setMustEdit(false);//取得方式
                    app_hw_qualificationsgetdate_ProfessionalQualificationActivity.setMustEdit(false);//取得证书时间
                    app_he_qualificationsfileno_ProfessionalQualificationActivity.setMustEdit(false);//会计从业资格证书编号
                    app_hw_technicalduty_ProfessionalQualificationActivity.setNoEdit("无职务","7");//财务人员受聘技术职务
                    app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.setMustEdit(false);//聘任日期
                    app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.setVisibility(View.GONE);
                    app_view_technicaldutyhiredate_ProfessionalQualificationActivity.setVisibility(View.GONE);
                } else {
                    app_rl_image_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
                    app_view_image_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
                    app_ll_qualificationslevel_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
                    app_hw_qualificationstype_ProfessionalQualificationActivity.setMustEdit(true);//类别
                    app_hw_qualificationsgetmode_ProfessionalQualificationActivity.setMustEdit(true);//取得方式
                    app_hw_qualificationsgetdate_ProfessionalQualificationActivity.setMustEdit(true);//取得证书时间
                    app_he_qualificationsfileno_ProfessionalQualificationActivity.setMustEdit(true);//会计从业资格证书编号
                    app_hw_technicalduty_ProfessionalQualificationActivity.setCanEdit();//财务人员受聘技术职务
                    // The hire date follows the duty rule: it stays hidden and optional while the
                    // duty is still 7 "无职务".
                    boolean hasDuty = !"7".equals(BaseSp.getInstance().getValueForKey("dutyCode"));
                    app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.setMustEdit(hasDuty);//聘任日期
                    app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.setVisibility(hasDuty ? View.VISIBLE : View.GONE);
                    app_view_technicaldutyhiredate_ProfessionalQualificationActivity.setVisibility(hasDuty ? View.VISIBLE : View.GONE);
                }
            }
        });
        // Restores the saved level and applies the same hide and required rules as the listener,
        // except for the duty wheel, which the duty block further down handles. Example: saved
        // code "99" selects the matching option, hides the detail block and attachment row, and
        // makes the four detail fields optional. An empty saved code skips all of this and leaves
        // the layout defaults.
        String qualificationslevelCode = bean.getMPersoninfoQualification().getQualificationslevelCode();
        if (!TextUtils.isEmpty(qualificationslevelCode)) {
            List<ApplyMessageBean.Bean> qualificationslevels = bean.getPQualificationslevels();
            for (int i = 0; i < qualificationslevels.size(); i++) {
                if (qualificationslevelCode.equals(qualificationslevels.get(i).getCode())) {
                    app_hw_qualificationslevel_ProfessionalQualificationActivity.setText(qualificationslevels.get(i).getName(),
                            qualificationslevels.get(i).getCode());
                    break;
                }
            }
            //无从业资格
            if (Integer.parseInt(qualificationslevelCode) == 99) {
                app_ll_qualificationslevel_ProfessionalQualificationActivity.setVisibility(View.GONE);
                app_rl_image_ProfessionalQualificationActivity.setVisibility(View.GONE);
                app_view_image_ProfessionalQualificationActivity.setVisibility(View.GONE);
                app_hw_qualificationstype_ProfessionalQualificationActivity.setMustEdit(false);
                app_hw_qualificationsgetmode_ProfessionalQualificationActivity.setMustEdit(false);
                app_hw_qualificationsgetdate_ProfessionalQualificationActivity.setMustEdit(false);
                app_he_qualificationsfileno_ProfessionalQualificationActivity.setMustEdit(false);
            } else {
                app_ll_qualificationslevel_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
                app_rl_image_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
                app_view_image_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
                app_hw_qualificationstype_ProfessionalQualificationActivity.setMustEdit(true);
                app_hw_qualificationsgetmode_ProfessionalQualificationActivity.setMustEdit(true);
                app_hw_qualificationsgetdate_ProfessionalQualificationActivity.setMustEdit(true);
                app_he_qualificationsfileno_ProfessionalQualificationActivity.setMustEdit(true);
            }
        }

        // 资格证书类别
        String qualificationstypeCode = bean.getMPersoninfoQualification().getQualificationstypeCode();
        // Restores the saved certificate type by matching codes; a code not in the list leaves the
        // wheel empty.
        if (!TextUtils.isEmpty(qualificationstypeCode)) {
            List<ApplyMessageBean.Bean> qualificationstypes = bean.getPQualificationstypes();
            for (int i = 0; i < qualificationstypes.size(); i++) {
                if (qualificationstypes.get(i).getCode().equals(qualificationstypeCode)) {
                    app_hw_qualificationstype_ProfessionalQualificationActivity.setText(qualificationstypes.get(i).getName(),
                            qualificationstypes.get(i).getCode());
                    break;
                }
            }
        }

        app_hw_qualificationstype_ProfessionalQualificationActivity
                .bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPQualificationstypes(), null);

        // 取得方式
        String qualificationsgetmodeCode = bean.getMPersoninfoQualification().getQualificationsgetmodeCode();
        // Restores the saved acquisition mode the same way as the type.
        if (!TextUtils.isEmpty(qualificationsgetmodeCode)) {
            List<ApplyMessageBean.Bean> qualificationsgetmodes = bean.getPQualificationsgetmodes();
            for (int i = 0; i < qualificationsgetmodes.size(); i++) {
                if (qualificationsgetmodes.get(i).getCode().equals(qualificationsgetmodeCode)) {
                    app_hw_qualificationsgetmode_ProfessionalQualificationActivity.setText(qualificationsgetmodes.get(i).getName(),
                            qualificationsgetmodes.get(i).getCode());
                    break;
                }
            }
        }
        app_hw_qualificationsgetmode_ProfessionalQualificationActivity
                .bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPQualificationsgetmodes(), null);

        long qualificationsgetdate = bean.getMPersoninfoQualification().getQualificationsgetdate();
        // A zero or negative date counts as unset; otherwise the raw number is passed as the
        // wheel's text with an empty code.
        if (qualificationsgetdate > 0) {
            app_hw_qualificationsgetdate_ProfessionalQualificationActivity.setText(qualificationsgetdate + "", "");
        }
        // 取得证书时间
        app_hw_qualificationsgetdate_ProfessionalQualificationActivity.bindData(this, null, null);

        // 财务人员受聘技术职务名称
        app_hw_technicalduty_ProfessionalQualificationActivity.bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getPTechnicaldutys(), null);
        // Duty code 7 hides the hire date row and its separator and makes the date optional; any
        // other duty shows it and makes it required.
        app_hw_technicalduty_ProfessionalQualificationActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int position) {
                if (Integer.parseInt(bean.getPTechnicaldutys().get(position).getCode()) == 7){
                    app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.setMustEdit(false);//聘任日期
                    app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.setVisibility(View.GONE);
                    app_view_technicaldutyhiredate_ProfessionalQualificationActivity.setVisibility(View.GONE);
                }else {
                    app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.setMustEdit(true);//聘任日期
                    app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
                    app_view_technicaldutyhiredate_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
                }
            }
        });
        String technicaldutyCode = bean.getMPersoninfoQualification().getTechnicaldutyCode();
        // Runs only when a duty is saved; an empty duty code leaves the hire date row in its
        // layout state. With level "99" the saved duty is ignored and the wheel is locked to "无职务"
        // with code 7 instead.
        if (!TextUtils.isEmpty(technicaldutyCode)) {
            if (!"99".equals(qualificationslevelCode)) {
                List<ApplyMessageBean.Bean> technicaldutys = bean.getPTechnicaldutys();
                for (int i = 0; i < technicaldutys.size(); i++) {
                    if (technicaldutyCode.equals(technicaldutys.get(i).getCode())) {
                        app_hw_technicalduty_ProfessionalQualificationActivity.setText(technicaldutys.get(i).getName(),
                                technicaldutys.get(i).getCode());
                        break;
                    }
                }
            } else {
                app_hw_technicalduty_ProfessionalQualificationActivity.setNoEdit("无职务","7");
            }
                // Runs in both branches above. Duty code 7, or level 99 which locks the duty to 7,
                // hides the hire date and makes it optional; otherwise it is required and visible.
                if (Integer.parseInt(technicaldutyCode) == 7 || "99".equals(qualificationslevelCode)){
                    app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.setMustEdit(false);
                    app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.setVisibility(View.GONE);
                    app_view_technicaldutyhiredate_ProfessionalQualificationActivity.setVisibility(View.GONE);
                } else {
                    // Example: saved duty "3" with level "2" arrives here, so the hire date must
                    // be filled before saving.
                    app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.setMustEdit(true);
                    app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
                    app_view_technicaldutyhiredate_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
                }

        }

        // 聘任日期
        long technicaldutyhiredate = bean.getMPersoninfoQualification().getTechnicaldutyhiredate();
        // Same rule as the acquisition date: only a positive value is shown.
        if (technicaldutyhiredate > 0) {
            app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.setText(technicaldutyhiredate + "", "");
        }
        // 聘任日期
        app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.bindData(this, null, null);

        // 珠算证书级别
        app_hw_pAbacuslevel_ProfessionalQualificationActivity.bindData(this, (ArrayList<ApplyMessageBean.Bean>) bean.getAbacuslevels(), null);
        // Abacus level 9 hides the certificate number row and its separator and makes the number
        // optional; any other level shows it and makes it required.
        app_hw_pAbacuslevel_ProfessionalQualificationActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int position) {
                if (Integer.parseInt(bean.getAbacuslevels().get(position).getCode()) == 9){
                    app_he_abacusno_ProfessionalQualificationActivity.setMustEdit(false);
                    app_he_abacusno_ProfessionalQualificationActivity.setVisibility(View.GONE);
                    app_view_abacusno_ProfessionalQualificationActivity.setVisibility(View.GONE);
                }else {
                    app_he_abacusno_ProfessionalQualificationActivity.setMustEdit(true);
                    app_he_abacusno_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
                    app_view_abacusno_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
                }
            }
        });
        String abacuslevelCode = bean.getMPersoninfoQualification().getAbacuslevelCode();
        // Restores the saved abacus level and applies the same level 9 rule, so the number row
        // matches the record without a user pick. An empty saved code leaves the number row in its
        // layout state; a non-numeric one makes parseInt throw.
        if (!TextUtils.isEmpty(abacuslevelCode)) {
            List<ApplyMessageBean.Bean> abacuslevels = bean.getAbacuslevels();
            for (int i = 0; i < abacuslevels.size(); i++) {
                if (abacuslevels.get(i).getCode().equals(abacuslevelCode)) {
                    app_hw_pAbacuslevel_ProfessionalQualificationActivity.setText(abacuslevels.get(i).getName(),
                            abacuslevels.get(i).getCode());
                    break;
                }
            }
            if (Integer.parseInt(abacuslevelCode) == 9){
                app_he_abacusno_ProfessionalQualificationActivity.setMustEdit(false);//珠算证书编号
                app_he_abacusno_ProfessionalQualificationActivity.setVisibility(View.GONE);
                app_view_abacusno_ProfessionalQualificationActivity.setVisibility(View.GONE);
            } else {
                app_he_abacusno_ProfessionalQualificationActivity.setMustEdit(true);//珠算证书编号
                app_he_abacusno_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
                app_view_abacusno_ProfessionalQualificationActivity.setVisibility(View.VISIBLE);
            }
        }

        // One yes/no list, code "1" for "是" and "0" for "否", shared by the three flag wheels
        // below.
        ArrayList<ApplyMessageBean.Bean> mData = new ArrayList<>();
        mData.add(new ApplyMessageBean.Bean("1", "是"));
        mData.add(new ApplyMessageBean.Bean("0", "否"));

        // Only 0 is shown as "否"; every other stored value is shown as "是" with code "1". The same
        // rule applies to the two flags below.
        if (bean.getMPersoninfoQualification().getIscpa() == 0) {
            app_hw_iscpa_ProfessionalQualificationActivity.setText("否", "0");
        } else {
            app_hw_iscpa_ProfessionalQualificationActivity.setText("是", "1");
        }
        app_hw_iscpa_ProfessionalQualificationActivity.bindData(this, mData, null);

        if (bean.getMPersoninfoQualification().getIscta() == 0) {
            app_hw_iscta_ProfessionalQualificationActivity.setText("否", "0");
        } else {
            app_hw_iscta_ProfessionalQualificationActivity.setText("是", "1");
        }
        app_hw_iscta_ProfessionalQualificationActivity.bindData(this, mData, null);

        if (bean.getMPersoninfoQualification().getIscpv() == 0) {
            app_hw_iscpv_ProfessionalQualificationActivity.setText("否", "0");
        } else {
            app_hw_iscpv_ProfessionalQualificationActivity.setText("是", "1");
        }
        app_hw_iscpv_ProfessionalQualificationActivity.bindData(this, mData, null);
    }

    @Override
    public void uploadFileSuccess(UpLoadSuccessBean bean, int type) {
        MyEventBus.sub.onNext(new EventBus_UploadSuccessBean(bean.getPath(), type));
        imageUrl = bean.getPath();
    }

    @Override
    public void uploadFileFail(int type) {
        MyEventBus.sub.onNext(new EventBus_UploadFailBean("上传会计专业技术资格证书失败，请重新上传", type));
    }

    @Override
    public void submitSuccess(SubmitBean bean) {
        Utils.commonToast("提交成功");
        finish();
    }

    @Override
    @Nullable
    protected ProfessionalQualificationPresenter initPresenter() {
        return new ProfessionalQualificationPresenter(OkHttpUtils.getRetrofit().create(ProfessionalQualificationApiService.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //加载图片
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                // The compression and upload call run off the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        uploadFile(images.get(0).path, 13);
                    }
                }.start();
                // Publishes the bare tag 13 right away, before the background upload has finished.
                MyEventBus.sub.onNext(13);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the attachment view release whatever it holds once the activity is destroyed.
        super.onDestroy();
        app_ai_uploadImage_ProfessionalQualificationActivity.dispose();
    }

    /**
     * Validates the form and returns "" or the must-edit message. The && chain stops at the first
     * widget whose check fails, and every failure produces the same message, so the text does not
     * say which field is wrong. The attachment is validated first but only while its row is
     * visible, that is, while the level is not 99.
     */
    private String check(){
        boolean result = app_hw_qualificationslevel_ProfessionalQualificationActivity.check()
                && app_hw_qualificationstype_ProfessionalQualificationActivity.check()
                && app_hw_qualificationsgetmode_ProfessionalQualificationActivity.check()
                && app_hw_qualificationsgetdate_ProfessionalQualificationActivity.check()
                && app_he_qualificationsfileno_ProfessionalQualificationActivity.check()
                && app_hw_technicalduty_ProfessionalQualificationActivity.check()
                && app_hw_technicaldutyhiredate_ProfessionalQualificationActivity.check()
                && app_hw_pAbacuslevel_ProfessionalQualificationActivity.check()
                && app_he_abacusno_ProfessionalQualificationActivity.check()
                && app_hw_iscpa_ProfessionalQualificationActivity.check()
                && app_hw_iscta_ProfessionalQualificationActivity.check()
                && app_hw_iscpv_ProfessionalQualificationActivity.check();
        if (app_rl_image_ProfessionalQualificationActivity.getVisibility() == View.VISIBLE){
            if (!app_ai_uploadImage_ProfessionalQualificationActivity.check()){
                return getResources().getString(R.string.must_edit_text);
            }
        }
        if (result){
            return "";
        } else {
            return getResources().getString(R.string.must_edit_text);
        }
    }

    /**
     * Returns the "no changes made" message only when all thirteen compared fields match. Both
     * sides are normalised so that an absent key, an empty value and the fixed date string all
     * compare as "". Example: switching the level to 99 removes qualificationstypeCode from the
     * map, so a record that had type "2" now compares "2" with "" and counts as a change.
     */
    private String checkChange(Map<String, String> map, ProfessionalQualificationBean bean){
        boolean filePath = getValueOfBean(bean.getFile()).equals(getValueOfMap(map, "filePath"));
        boolean qualificationstypeCode = getValueOfBean(bean.getMPersoninfoQualification().getQualificationstypeCode())
                .equals(getValueOfMap(map, "qualificationstypeCode"));
        boolean qualificationslevelCode = getValueOfBean(bean.getMPersoninfoQualification().getQualificationslevelCode())
                .equals(getValueOfMap(map, "qualificationslevelCode"));
        boolean qualificationsgetmodeCode = getValueOfBean(bean.getMPersoninfoQualification().getQualificationsgetmodeCode())
                .equals(getValueOfMap(map, "qualificationsgetmodeCode"));
        boolean qualificationsno = getValueOfBean(bean.getMPersoninfoQualification().getQualificationsfileno())
                .equals(getValueOfMap(map, "qualificationsno"));
        boolean dutyCode = getValueOfBean(bean.getMPersoninfoQualification().getTechnicaldutyCode())
                .equals(getValueOfMap(map, "dutyCode"));
        boolean abacuslevelCode = getValueOfBean(bean.getMPersoninfoQualification().getAbacuslevelCode())
                .equals(getValueOfMap(map, "abacuslevelCode"));
        boolean abacusno = getValueOfBean(bean.getMPersoninfoQualification().getAbacusno())
                .equals(getValueOfMap(map, "abacusno"));
        boolean iscpa = getValueOfBean(bean.getMPersoninfoQualification().getIscpa() + "")
                .equals(getValueOfMap(map, "iscpa"));
        boolean iscta = getValueOfBean(bean.getMPersoninfoQualification().getIscta() + "")
                .equals(getValueOfMap(map, "iscta"));
        boolean iscpv = getValueOfBean(bean.getMPersoninfoQualification().getIscpv() + "")
                .equals(getValueOfMap(map, "iscpv"));
        // Both dates are passed through Utils.formatDateOfSubmit so that the record and the
        // submitted map use the same text form.
        boolean qualificationsgetdate = getValueOfBean(Utils.formatDateOfSubmit(bean.getMPersoninfoQualification().getQualificationsgetdate()))
                .equals(getValueOfMap(map, "qualificationsgetdate"));
        boolean dutygetdate = getValueOfBean(Utils.formatDateOfSubmit(bean.getMPersoninfoQualification().getTechnicaldutyhiredate()))
                .equals(getValueOfMap(map, "dutygetdate"));
        if (filePath && qualificationstypeCode && qualificationslevelCode && qualificationsgetmodeCode && qualificationsno && dutyCode
                && abacuslevelCode && abacusno && iscpa && iscta && iscpv && qualificationsgetdate && dutygetdate){
            return "您没有做任何修改";
        }
        return "";
    }


    /**
     * An absent key yields "". A key stored with a null value returns null, which no String.equals
     * call in checkChange can match.
     */
    private String getValueOfMap(Map<String, String> map, String key){
        if (!map.containsKey(key)){
            return "";
        }
        return map.get(key);
    }

    /**
     * Treats null, the empty string and the fixed date "1970-01-01 08:00:00" as "", so an unset
     * date in the record matches a date missing from the map.
     */
    private String getValueOfBean(String value){
        if (TextUtils.isEmpty(value) || value.equals("1970-01-01 08:00:00")){
            return "";
        }
        return value;
    }

    /**
     * Builds the submit map from values held in BaseSp under each field key. The level, duty and
     * abacus level keys are parsed as integers, so an empty or non-numeric value there throws
     * NumberFormatException. Example: level "99", duty "7" and abacus level "9" give a map with
     * only the three codes plus whichever of iscpa, iscta and iscpv are non-empty.
     */
    private Map<String, String> param(Map<String, String> map){
        // 会计从业资格等级
        map.put("qualificationslevelCode", BaseSp.getInstance().getValueForKey("qualificationslevelCode"));
        // 非“无”从业资格等级
        if (99 != Integer.parseInt(BaseSp.getInstance().getValueForKey("qualificationslevelCode"))){
            map.put("qualificationstypeCode", BaseSp.getInstance().getValueForKey("qualificationstypeCode"));
            map.put("qualificationsgetmodeCode", BaseSp.getInstance().getValueForKey("qualificationsgetmodeCode"));
            map.put("qualificationsgetdate", Utils.formatDateOfSubmit(Long.parseLong(BaseSp.getInstance().getValueForKey("qualificationsgetdate"))));
            map.put("qualificationsno", BaseSp.getInstance().getValueForKey("qualificationsno"));
            map.put("filePath", imageUrl);
        }
        // 财务人员受聘技术职务
        map.put("dutyCode", BaseSp.getInstance().getValueForKey("dutyCode"));
        // 非无职务
        if (7 != Integer.parseInt(BaseSp.getInstance().getValueForKey("dutyCode")) && !StringUtil.isEmpty(BaseSp.getInstance().getValueForKey("dutygetdate"))){
            map.put("dutygetdate", Utils.formatDateOfSubmit(Long.parseLong(BaseSp.getInstance().getValueForKey("dutygetdate"))));
        }
        // 珠算证书级别
        map.put("abacuslevelCode", BaseSp.getInstance().getValueForKey("abacuslevelCode"));
        // 非无珠算证书
        if (9 != Integer.parseInt(BaseSp.getInstance().getValueForKey("abacuslevelCode"))){
            map.put("abacusno", BaseSp.getInstance().getValueForKey("abacusno"));
        }

        // Each yes/no flag is sent only when BaseSp holds a non-empty value for it.
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("iscpa"))){
            map.put("iscpa", BaseSp.getInstance().getValueForKey("iscpa"));
        }

        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("iscta"))){
            map.put("iscta", BaseSp.getInstance().getValueForKey("iscta"));
        }

        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("iscpv"))){
            map.put("iscpv", BaseSp.getInstance().getValueForKey("iscpv"));
        }
        return map;
    }

    /**
     * Called first in the save handler so that neither text input keeps focus while the values are
     * read.
     */
    private void clearFocus(){
        app_he_qualificationsfileno_ProfessionalQualificationActivity.clearFocus();
        app_he_abacusno_ProfessionalQualificationActivity.clearFocus();
    }
}
