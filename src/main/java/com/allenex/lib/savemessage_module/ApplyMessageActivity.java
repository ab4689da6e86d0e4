/*
 * Runs a multi-page exam registration form inside a ViewPager. Page 0 is added when the
 * administration data arrives, and the remaining pages are added when the registration record
 * arrives. The subjects page is added only for exam type "2", and the uploads page only when the
 * stored personOrig value is "1". Form values are held in the BaseSp store: saveInfo copies the
 * server record into it, and submitParam reads it back into a request map. The right button
 * validates the current page and then advances, saves, checks the personal record, saves subjects
 * or submits; presenter callbacks then advance the pager or leave the screen. Image uploads are
 * tracked per type, and each result is stored under "uploadImageUrl"+type and published on
 * MyEventBus.
 */
package com.allenex.lib.savemessage_module;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.base_module.widget.CustomShadowView;
import com.allenex.lib.base_module.widget.ViewPagerSlide;
import com.allenex.lib.savemessage_module.bean.AdminBean;
import com.allenex.lib.savemessage_module.bean.ApplyMessageBean;
import com.allenex.lib.savemessage_module.bean.SavaMessageBean;
import com.allenex.lib.savemessage_module.bean.SaveSubjectBean;
import com.allenex.lib.savemessage_module.bean.SaveUserInfoOrigBean;
import com.allenex.lib.savemessage_module.bean.SubmitSuccessBean;
import com.allenex.lib.savemessage_module.bean.UpLoadSuccessBean;
import com.allenex.lib.savemessage_module.fragment.ApplyMessageNo_1Fragment;
import com.allenex.lib.savemessage_module.fragment.ApplyMessageNo_2Fragment;
import com.allenex.lib.savemessage_module.fragment.ApplyMessageNo_3Fragment;
import com.allenex.lib.savemessage_module.fragment.ApplyMessageNo_4Fragment;
import com.allenex.lib.savemessage_module.fragment.ApplyMessageNo_5Fragment;
import com.allenex.lib.savemessage_module.fragment.ApplyMessageNo_6Fragment;
import com.allenex.lib.savemessage_module.fragment.BaseApplyMessageFragment;
import com.allenex.lib.savemessage_module.fragment.SelectSubjectDialog;
import com.allenex.lib.savemessage_module.http.ApplyMessageApiService;
import com.allenex.lib.savemessage_module.utils.MyEventBus;
import com.allenex.lib.savemessage_module.utils.Utils;
import com.allenex.lib.savemessage_module.view.EventBus_UploadFailBean;
import com.allenex.lib.savemessage_module.view.EventBus_UploadSuccessBean;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;


/**
 * Registered with ARouter under this path, so it can be opened by route as well as by class.
 */
@Route(path = "/save/BKApplyMessageActivity")
public class ApplyMessageActivity extends BaseMvpActivity<ApplyMessagePresenter, ApplyMessageContract.ApplyMessageView> implements ApplyMessageContract.ApplyMessageView {

    /**
     * Hosts the form pages; it changes page only through the setCurrentItem calls in this class.
     */
    private ViewPagerSlide app_vp_ApplyMessageActivity;
    private BaseTextView app_tv_right_ApplyMessageActivity;
    private BaseTextView app_tv_left_ApplyMessageActivity;
    private BaseTextView app_tv_title_AppMessageActivity;
    private CustomShadowView app_ll_control_ApplyMessageActivity;
    private Dialog dialog;
    /**
     * Path of the first image returned by the image picker, which is uploaded under
     * selectImageType.
     */
    private String selectImagePath;
    private List<ImageItem> imageItems;
    private boolean isGetdataSuccess;//是否已获取报名信息，获取后返回键按页回退

    /**
     * Upload type key used for the next picker result; callers must set it through
     * setSelectImageType before the picker returns.
     */
    private int selectImageType;
    /**
     * Pending upload per type. The worker thread started in onActivityResult writes to it and the
     * result callbacks remove entries, so a concurrent map is used.
     */
    private Map<Integer,Disposable> disposableMap = new ConcurrentHashMap<>();


    public void setSelectImageType(int selectImageType) {
        this.selectImageType = selectImageType;
    }

    /**
     * Page order is the order of insertion here: page 0 from getAdministrationSuccess, then the
     * pages from getUserInfoSuccess. The adapter reads this same list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Record id returned by existSaveInfoSuccess and later sent by saveSubject; it stays 0 until
     * that callback runs.
     */
    private int infoId;

    @Override
    protected boolean isShowToolBar() {
        // Returns false, so the header is driven by the title, left and right text views found in
        // initView.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.save_activity_applymessage;
    }

    @Override
    public void initView() {
        initEmptyViewLayout(R.id.empty);
        app_vp_ApplyMessageActivity = (ViewPagerSlide) findViewById(R.id.app_vp_ApplyMessageActivity);
        app_tv_right_ApplyMessageActivity = (BaseTextView) findViewById(R.id.app_tv_right_ApplyMessageActivity);
        app_tv_left_ApplyMessageActivity = (BaseTextView) findViewById(R.id.app_tv_left_ApplyMessageActivity);
        app_tv_title_AppMessageActivity = (BaseTextView) findViewById(R.id.app_tv_title_AppMessageActivity);
        app_ll_control_ApplyMessageActivity = (CustomShadowView) findViewById(R.id.app_ll_control_ApplyMessageActivity);
    }

    @Override
    public void initData() {
        // Starts the chain: the department data arrives in getAdministrationSuccess, which adds
        // page 0 before the other pages are built.
        mPresenter.getAdministration(BaseSp.getInstance().getIDNumber(), BaseSp.getInstance().getExamType());
        app_vp_ApplyMessageActivity.setSlide(false);
        // With at most six pages, keeping five off-screen pages on each side keeps every page
        // fragment alive, so entries on earlier pages are not lost when moving forward.
        app_vp_ApplyMessageActivity.setOffscreenPageLimit(5);
        // The page-change listener is only attached later, in getUserInfoSuccess, so page 0's
        // title is set here directly.
        app_tv_title_AppMessageActivity.setText("选择所属管理部门");
    }

    /**
     * Compresses or converts the picked image through Utils.yaBitmap, then starts the presenter
     * upload. It is also called from a worker thread in onActivityResult.
     */
    public void uploadFile(String path, int type){
        Disposable disposable = mPresenter.uploadFile(Utils.yaBitmap(path,this), type);
        // A second upload of the same type cancels the previous one.
        Disposable previous = disposableMap.put(type,disposable);
        if (previous != null) {
            mPresenter.removeSubscribes(previous);
        }
    }
    /**
     * Cancels and forgets the upload of one type. It is called on both success and failure, so the
     * map only holds uploads still in flight.
     */
    public void removeUploadFile(int type){
        mPresenter.removeSubscribes(disposableMap.get(type));
        disposableMap.remove(type);
    }

    @Nullable
    @Override
    protected ApplyMessagePresenter initPresenter() {
        // The presenter gets its API service from the shared Retrofit instance of
        // OkHttpSingleUtils.
        return new ApplyMessagePresenter(OkHttpSingleUtils.getRetrofit().create(ApplyMessageApiService.class));
    }

    @Override
    public void getUserInfoSuccess(ApplyMessageBean bean) {
        // saveInfo must run first, because it stores personOrig as the examExise flag that decides
        // below whether the uploads page is added.
        saveInfo(bean);
        isGetdataSuccess = true;
        // Setting isGetdataSuccess switches the back key to page-by-page navigation in onKeyDown.
        app_ll_control_ApplyMessageActivity.setVisibility(View.VISIBLE);
        fragmentList.add(ApplyMessageNo_2Fragment.getInstance(bean));
        fragmentList.add(ApplyMessageNo_3Fragment.getInstance(bean));
        fragmentList.add(ApplyMessageNo_4Fragment.getInstance(bean));
        // Page composition by flags: exam type "2" with examExise "1" gives six pages (subjects at
        // 4, uploads at 5); type "1" with "1" gives five (uploads at 4); type "2" with "2" gives
        // five (subjects at 4); type "1" with "2" gives four.
        if("2".equals(BaseSp.getInstance().getExamType())){
            fragmentList.add(ApplyMessageNo_5Fragment.getInstance());
        }
        if ("1".equals(BaseSp.getInstance().getExamExise())) {
            fragmentList.add(ApplyMessageNo_6Fragment.getInstance());
        }
        // The adapter receives the same list object, so getCount reflects every page added before
        // this point.
        ApplyMessageAdapter adapter = new ApplyMessageAdapter(getSupportFragmentManager(), fragmentList);
        app_vp_ApplyMessageActivity.setAdapter(adapter);
        // The left button mirrors the back key: it finishes on page 0 and otherwise steps back one
        // page.
        ButtonUtils.setClickListener(app_tv_left_ApplyMessageActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (app_vp_ApplyMessageActivity.getCurrentItem() == 0) {
                    finish();
                } else {
                    app_vp_ApplyMessageActivity.setCurrentItem(app_vp_ApplyMessageActivity.getCurrentItem() - 1);
                }
            }
        });
        ButtonUtils.setClickListener(app_tv_right_ApplyMessageActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every page must pass its own check() first; a non-empty message is shown as a
                // toast and nothing else happens.
                String examType = BaseSp.getInstance().getExamType();
                String s = ((BaseApplyMessageFragment) fragmentList.get(app_vp_ApplyMessageActivity.getCurrentItem())).check();
                if (!TextUtils.isEmpty(s)) {
                    Utils.commonToast(s);
                    return;
                }
                // On the work page (3), examExise "1" saves the full record and moves on in
                // saveUserInfoSuccess, while "2" asks the server about an existing record and
                // continues in existSaveInfoSuccess.
                if (app_vp_ApplyMessageActivity.getCurrentItem() == 3 && "1".equals(BaseSp.getInstance().getExamExise())) {//保存个人信息
                    Map<String, String> map = new HashMap<>();
                    mPresenter.saveUserInfo(submitParam(map));
                } else if (app_vp_ApplyMessageActivity.getCurrentItem() == 3 && "2".equals(BaseSp.getInstance().getExamExise())) {//判断个人信息是否已建立
                    Map<String, String> map = new HashMap<>();
                    mPresenter.existSaveUserInfo(submitParam(map),BaseSp.getInstance().getExamType());
                }else if (app_vp_ApplyMessageActivity.getCurrentItem() == 4 || app_vp_ApplyMessageActivity.getCurrentItem() == 5) {
                    if("2".equals(examType) && app_vp_ApplyMessageActivity.getCurrentItem() == 4 && "1".equals(BaseSp.getInstance().getExamExise())){
                        // Under exam type "2" a new person's subjects page is followed by the uploads page.
                        app_vp_ApplyMessageActivity.setCurrentItem(5);
                    }else if("1".equals(BaseSp.getInstance().getExamExise())){
                        mPresenter.submit(BaseSp.getInstance().getExamType(), BaseSp.getInstance().getIDNumber());
                    }else if("2".equals(examType)){
                        // A non-empty result names subjects not yet chosen; the user must confirm
                        // in showTipDialog before the subjects are saved anyway.
                        String s1 = ((BaseApplyMessageFragment) fragmentList.get(app_vp_ApplyMessageActivity.getCurrentItem())).tipUnSelectedSubject();
                        if(!TextUtils.isEmpty(s1)){
                            showTipDialog(s1);
                        }else{
                            // infoId is sent as text; for example an id of 37 becomes "37", and it
                            // is "0" if existSaveInfoSuccess has not run.
                            mPresenter.saveSubject(infoId+"",BaseSp.getInstance().getBKName());
                        }

                    }
                } else if (app_vp_ApplyMessageActivity.getCurrentItem() == 0) {
                    // Leaving page 0 requires confirming the exam address in showSureDialog, whose
                    // confirm button does the page change.
                    showSureDialog();
                } else {
                    // Pages 1 and 2 simply advance once their check passes.
                    app_vp_ApplyMessageActivity.setCurrentItem(app_vp_ApplyMessageActivity.getCurrentItem() + 1);
                }
            }
        });
        app_vp_ApplyMessageActivity.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Titles follow the fixed page positions; page 4 is the subjects page for exam
                // type "2" and the uploads page otherwise.
                switch (position) {
                    case 0://选择所属管理部门
                        app_tv_title_AppMessageActivity.setText("选择所属管理部门");
                        break;
                    case 1://填写报名信息--基础信息
                        app_tv_title_AppMessageActivity.setText("填写报名信息--基础信息");
                        break;
                    case 2://填写报名信息--学历信息
                        app_tv_title_AppMessageActivity.setText("填写报名信息--学历信息");
                        break;
                    case 3://填写报名信息--工作信息
                        app_tv_title_AppMessageActivity.setText("填写报名信息--工作信息");
                        break;
                    case 4://选择考试科目或附件上传
                        if("2".equals(BaseSp.getInstance().getExamType())){
                            app_tv_title_AppMessageActivity.setText("选择考试科目");
                        }else{
                            app_tv_title_AppMessageActivity.setText("附件上传");
                        }
                        break;
                    case 5://附件上传
                        app_tv_title_AppMessageActivity.setText("附件上传");
                        break;
                }
                // The right button reads "提交审核" only on a step that ends in submit, and "下一步"
                // everywhere else.
                String examExise = BaseSp.getInstance().getExamExise();
                if (position == 5) {
                    if ("2".equals(examExise)) {
                        app_tv_right_ApplyMessageActivity.setText("下一步");
                    }else {
                        app_tv_right_ApplyMessageActivity.setText("提交审核");
                    }
                } else if (position == 4) {
                    if("2".equals(BaseSp.getInstance().getExamType())){
                        app_tv_right_ApplyMessageActivity.setText("下一步");
                    }else{
                        if("2".equals(examExise)){
                            app_tv_right_ApplyMessageActivity.setText("下一步");
                        }else if("1".equals(examExise)){
                            app_tv_right_ApplyMessageActivity.setText("提交审核");
                        }

                    }
                } else {
                    app_tv_right_ApplyMessageActivity.setText("下一步");
                }
                ((BaseApplyMessageFragment) fragmentList.get(position)).selected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * The local CenterDialog is separate from the dialog field used by showSureDialog. Confirming
     * runs the same saveSubject call as the path with no unselected subjects, and cancelling
     * leaves the user on the page.
     */
    private void showTipDialog(String s){
        CenterDialog dialog = new CenterDialog();
        // The prompt is the unselected subject text followed by the fixed question.
        SelectSubjectDialog instance = SelectSubjectDialog.getInstance(s+"还未报考，是否放弃报考？");
        dialog.setFragment(instance);
        instance.setOnsureListener(new SelectSubjectDialog.OnSureListener() {
            @Override
            public void onSureListener(View view) {
                mPresenter.saveSubject(infoId+"",BaseSp.getInstance().getBKName());
            }
        });
        dialog.show(getSupportFragmentManager(),"CenterDialog");
    }
    /**
     * Stores the exam name and the area-derived city values, then creates page 0 from the
     * administration data.
     */
    @Override
    public void getAdministrationSuccess(AdminBean bean) {
        BaseSp sp = BaseSp.getInstance();
        sp.setExamName(bean.getExamName());
        // Must run before the area code is stored, since setCityCode matches against the same
        // bmInfo area code.
        setCityCode(bean);
        String areaCode = bean.getBmInfo().getAreaCode();
        // An empty area code is not stored, so any value already in the store is kept.
        if(!TextUtils.isEmpty(areaCode)){
            sp.setValueForKey(getResources().getString(R.string.save_areaCode), areaCode);
        }
        fragmentList.add(ApplyMessageNo_1Fragment.getInstance(bean));
    }

    /**
     * Copies each non-empty field of the server record into BaseSp. For coded fields, both the
     * code and its display name are stored, and the name is resolved from the matching option list
     * in the bean.
     */
    private void saveInfo(ApplyMessageBean bean) {
        BaseSp sp = BaseSp.getInstance();
        // Without bmInfo nothing is stored, and examExise keeps its previous value.
        if (bean.getBmInfo() == null)
            return;
        // The examExise flag controls the page list and the button branches in getUserInfoSuccess.
        sp.setExamExise(bean.getBmInfo().getPersonOrig());
        if (!TextUtils.isEmpty(bean.getBmInfo().getName()))
            sp.setValueForKey(getResources().getString(R.string.save_name), bean.getBmInfo().getName());
        String sexCode = bean.getBmInfo().getSexCode();
        if(!TextUtils.isEmpty(sexCode)){
            sp.setValueForKey(getResources().getString(R.string.save_sexCode), sexCode);
            sp.setValueForKey(getResources().getString(R.string.save_sex), getValueOfCode(bean.getpSexes(), sexCode));
        }
        String nationCode = bean.getBmInfo().getNationCode();
        if(!TextUtils.isEmpty(nationCode)){
            sp.setValueForKey(getResources().getString(R.string.save_nationCode), nationCode);
            sp.setValueForKey(getResources().getString(R.string.save_nation), getValueOfCode(bean.getpNations(), nationCode));
        }

        String credentialstypeCode = bean.getBmInfo().getCredentialstypeCode();
        if(!TextUtils.isEmpty(credentialstypeCode)){
            sp.setValueForKey(getResources().getString(R.string.save_credentialstypeCode), credentialstypeCode);
            sp.setValueForKey(getResources().getString(R.string.save_credentialstype), getValueOfCode(bean.getpCredentialstypes(), credentialstypeCode));
        }

        String politicalfaceCode = bean.getBmInfo().getPoliticalfaceCode();
        if(!TextUtils.isEmpty(politicalfaceCode)){
            sp.setValueForKey(getResources().getString(R.string.save_politicalfaceCode),politicalfaceCode );
            sp.setValueForKey(getResources().getString(R.string.save_politicalface), getValueOfCode(bean.getpPoliticalfaces(), politicalfaceCode));
        }

        // Dates are turned into text by concatenation; "0" counts as unset and is not stored, and
        // the same rule is applied to the other date fields below.
        String birthdate = bean.getBmInfo().getBirthdaydate()+"";
        if(!TextUtils.isEmpty(birthdate) && !birthdate.equals("0")){
            sp.setValueForKey(getResources().getString(R.string.save_birthdaydate), bean.getBmInfo().getBirthdaydate()+"");
        }
        String tel = bean.getBmInfo().getTel();
        if(!TextUtils.isEmpty(tel)){
            sp.setValueForKey(getResources().getString(R.string.save_tel),tel);
        }
        String email = bean.getBmInfo().getEmail();
        if(!TextUtils.isEmpty(email)){
            sp.setValueForKey(getResources().getString(R.string.save_email),email);
        }
        String emergencyContact = bean.getBmInfo().getEmergencyContact();
        if(!TextUtils.isEmpty(emergencyContact)){
            sp.setValueForKey(getResources().getString(R.string.save_emergencyContact), emergencyContact);
        }
        String emergencyTel = bean.getBmInfo().getEmergencyTel();
        if(!TextUtils.isEmpty(emergencyTel)){
            sp.setValueForKey(getResources().getString(R.string.save_emergencyTel), emergencyTel);
        }
        String address = bean.getBmInfo().getAddress();
        if(!TextUtils.isEmpty(address)){
            sp.setValueForKey(getResources().getString(R.string.save_address),address);
        }
        String school = bean.getBmInfo().getSchool();
        if(!TextUtils.isEmpty(school)){
            sp.setValueForKey(getResources().getString(R.string.save_school), school);
        }
        String educertno = bean.getBmInfo().getEducertno();
        if(!TextUtils.isEmpty(educertno)){
            sp.setValueForKey(getResources().getString(R.string.save_educertno), educertno);
        }
        String cultureCode = bean.getBmInfo().getCultureCode();
        if(!TextUtils.isEmpty(cultureCode)){
            sp.setValueForKey(getResources().getString(R.string.save_cultureCode),cultureCode );
            sp.setValueForKey(getResources().getString(R.string.save_culture),getValueOfCode(bean.getpCultures(),cultureCode) );
        }

        String professionCode = bean.getBmInfo().getProfessionCode();
        if(!TextUtils.isEmpty(professionCode)){
            sp.setValueForKey(getResources().getString(R.string.save_professionCode), professionCode);
            sp.setValueForKey(getResources().getString(R.string.save_profession), getValueOfCode(bean.getpProfessions(), professionCode));
        }
        String graduatedate = bean.getBmInfo().getGraduatedate()+"";

        if(!TextUtils.isEmpty(graduatedate) && !graduatedate.equals("0")){
            sp.setValueForKey(getResources().getString(R.string.save_graduatedate), graduatedate );
        }
        String cultureLevelCode = bean.getBmInfo().getCultureLevel();
        if(!TextUtils.isEmpty(cultureLevelCode)){
            sp.setValueForKey(getResources().getString(R.string.save_cultureLevelCode), cultureLevelCode );
            sp.setValueForKey(getResources().getString(R.string.save_cultureLevel), getValueOfCode(bean.getCultureLevels(), cultureLevelCode));
        }
        String isatworkCode = bean.getBmInfo().getIsatwork();
        if(!TextUtils.isEmpty(isatworkCode)){
            sp.setValueForKey(getResources().getString(R.string.save_isatworkCode), isatworkCode);
            // The display text is "是" only for code "1"; any other non-empty code is shown as "否".
            sp.setValueForKey(getResources().getString(R.string.save_isatwork),isatworkCode.equals("1")?"是":"否");
        }
        String administrativedutyCode = bean.getBmInfo().getAdministrativedutyCode();
        if(!TextUtils.isEmpty(administrativedutyCode)){
            sp.setValueForKey(getResources().getString(R.string.save_administrativedutyCode), administrativedutyCode);
            sp.setValueForKey(getResources().getString(R.string.save_administrativeduty), getValueOfCode(bean.getpAdministrativeduties(), administrativedutyCode));
        }
        String qualificationslevelCode = bean.getBmInfo().getQualificationslevelCode();
        if(!TextUtils.isEmpty(qualificationslevelCode)){
            sp.setValueForKey(getResources().getString(R.string.save_qualificationslevelCode), qualificationslevelCode);
            sp.setValueForKey(getResources().getString(R.string.save_qualificationslevel), getValueOfCode(bean.getpQualificationslevels(), qualificationslevelCode));
        }
        String getdate= bean.getBmInfo().getQualificationsgetdate()+"";
        if(!TextUtils.isEmpty(getdate) && !getdate.equals("0")){
            sp.setValueForKey(getResources().getString(R.string.save_qualificationsgetdate), getdate);
        }
        String accountstartdate = bean.getBmInfo().getAccountstartdate()+"";

        if(!TextUtils.isEmpty(accountstartdate) && !accountstartdate.equals("0")){
            sp.setValueForKey(getResources().getString(R.string.save_accountstartdate), accountstartdate);
        }
        String workuniteconomytypeCode = bean.getBmInfo().getWorkuniteconomytypeCode();
        if(!TextUtils.isEmpty(workuniteconomytypeCode)){
            sp.setValueForKey(getResources().getString(R.string.save_workuniteconomytypeCode), workuniteconomytypeCode);
            sp.setValueForKey(getResources().getString(R.string.save_workuniteconomytype), getValueOfCode(bean.getpWorkuniteconomytypes(), workuniteconomytypeCode));
        }
        String zipCode = bean.getBmInfo().getZipCode();
        if(!TextUtils.isEmpty(zipCode)){
            sp.setValueForKey(getResources().getString(R.string.save_zipCode),zipCode );
        }
        String workunitname = bean.getBmInfo().getWorkunitname();
        if(!TextUtils.isEmpty(workunitname)){
            sp.setValueForKey(getResources().getString(R.string.save_workunitname), workunitname);
        }
        String workunitAddress = bean.getBmInfo().getWorkunitAddress();
        if(!TextUtils.isEmpty(workunitAddress)){
            sp.setValueForKey(getResources().getString(R.string.save_workunitAddress),workunitAddress );
        }
    }

    /**
     * Linear scan returning the name of the first entry whose code equals the given code; an empty
     * code or no match gives "", so the stored display name is blank.
     */
    private String getValueOfCode(List<ApplyMessageBean.Bean> list, String code) {
        if (TextUtils.isEmpty(code))
            return "";
        for (ApplyMessageBean.Bean bean : list) {
            if (bean.getCode().equals(code)) {
                return bean.getName();
            }
        }
        return "";
    }

    /**
     * Searches only the first administration entry. When an inner city code equals the area code,
     * the outer entry's code is stored as cityCode and the inner entry's name as area; the loops
     * do not stop, so a later match overwrites an earlier one.
     */
    private void setCityCode(AdminBean bean) {
        String areaCode = bean.getBmInfo().getAreaCode();
        List<ApplyMessageBean.CitysBean> citys = bean.getAdministration().get(0).getCountrys();
        for (int i = 0; i < citys.size(); i++) {
            for (int n = 0; n < citys.get(i).getCitys().size(); n++) {
                if (citys.get(i).getCitys().get(n).getCode().equals(areaCode)) {
                    BaseSp.getInstance().setValueForKey(getResources().getString(R.string.save_cityCode), citys.get(i).getCode());
                    BaseSp.getInstance().setValueForKey(getResources().getString(R.string.save_area), citys.get(i).getCitys().get(n).getName());
                }
            }
        }
    }


    @Override
    public void uploadFileSuccess(UpLoadSuccessBean bean, int type) {
        // The upload is finished, so its entry is dropped before the result is recorded.
        removeUploadFile(type);
        // Uses the same key pattern as saveUserInfoSuccess, for example type 14 is stored under
        // "uploadImageUrl14", so a new upload replaces the server's earlier file URL for that
        // type.
        BaseSp.getInstance().setValueForKey("uploadImageUrl"+type, bean.getPath());
        MyEventBus.sub.onNext(new EventBus_UploadSuccessBean(bean.getPath(), type));
    }

    @Override
    public void uploadFileFail( int type) {
        removeUploadFile(type);
        String tips = "";
        // Types 1, 14, 15 and 16 have specific messages; any other type publishes an empty tip
        // with its type.
        switch (type){
            case 1:
                tips = "上传个人1寸照片失败，请重新上传";
                break;
            case 14:
                tips = "上传证件照照片正面失败，请重新上传";
                break;
            case 15:
                tips = "上传证件照照片反面失败，请重新上传";
                break;
            case 16:
                tips = "上传最高学历（学位）证书失败，请重新上传";
                break;
        }
        MyEventBus.sub.onNext(new EventBus_UploadFailBean(tips, type));
    }

    @Override
    public void saveUserInfoSuccess(SavaMessageBean bean) {
        // Each returned file is stored under "uploadImageUrl" plus its picType, so uploaded images
        // already on the server are available for the following pages before the pager advances.
        List<SavaMessageBean.FmFileBean> list = bean.getFmFile();
        BaseSp sp = BaseSp.getInstance();
        for (int n = 0; n < list.size(); n++) {
            sp.setValueForKey("uploadImageUrl"+list.get(n).getPicType(), list.get(n).getImgUrl());
        }
        app_vp_ApplyMessageActivity.setCurrentItem(app_vp_ApplyMessageActivity.getCurrentItem() + 1);
    }

    @Override
    public void submitSuccess(SubmitSuccessBean bean) {
        showToast(bean.getStatusName());
        // The stored form values are cleared before leaving, so a later registration does not
        // start from them.
        BaseSp.getInstance().clearOfApplyMessage();
        RouterUtils.goSignUp();
    }

    @Override
    public void existSaveInfoSuccess(SaveUserInfoOrigBean bean) {

        // infoId must be kept before the pager advances, because the subjects page later sends it
        // through saveSubject.
        infoId = bean.getInfoId();
        BaseSp.getInstance().clearOfApplyMessage();
        // Exam type "2" continues to the subjects page at position 4; any other type has no
        // further page here and moves on to ConfiemBuyActivity with type "1".
        if ("2".equals(BaseSp.getInstance().getExamType())) {
            app_vp_ApplyMessageActivity.setCurrentItem(app_vp_ApplyMessageActivity.getCurrentItem() + 1);
        }else { //跳转到确认购买信息页面
            Intent intent = new Intent(this, ConfiemBuyActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void saveSubjectSuccess(SaveSubjectBean bean) {
        // A code of "0" shows the server message and keeps the user on the page; any other code
        // opens ConfiemBuyActivity and closes this screen.
        if("0".equals(bean.getCode())){
            showToast(bean.getMsg());
        }else {
            Intent intent = new Intent(this, ConfiemBuyActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only image picker results that carry data are handled; other results only reach the base
        // class.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            imageItems = ( ArrayList<ImageItem>)data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if(imageItems != null){
                // Only the first picked image is used.
                selectImagePath = imageItems.get(0).path;
                // The upload runs on a new thread; uploadFile and the disposable map are reached
                // from there.
                new Thread(){
                       @Override
                       public void run() {
                           super.run();
                           uploadFile(selectImagePath,selectImageType);
                       }
                   }.start();

                // Publishes the pending type on the event bus right away, before the upload result
                // arrives.
                MyEventBus.sub.onNext(selectImageType);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Serves the pages straight from the shared list. Because FragmentPagerAdapter keeps created
     * fragments by position, the list order must not change after pages are shown.
     */
    public static class ApplyMessageAdapter extends FragmentPagerAdapter {
        private List<Fragment> list = new ArrayList<>();

        public ApplyMessageAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            // Keeps the caller's list reference, replacing the initial empty list.
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Fills the given map from BaseSp using the server's field names and returns it. The ID number
     * and phone number come from their own BaseSp getters.
     */
    private Map<String, String> submitParam(Map<String, String> map) {
        BaseSp sp = BaseSp.getInstance();
        String valueForKey1 = getResources().getString(R.string.save_areaCode);
        map.put("areaCode", sp.getValueForKey(valueForKey1));
        String valueForKey2 = getResources().getString(R.string.save_name);
        map.put("name", sp.getValueForKey(valueForKey2));
        String valueForKey3 = getResources().getString(R.string.save_sexCode);
        map.put("sexCode", sp.getValueForKey(valueForKey3));
        String valueForKey4 = getResources().getString(R.string.save_nationCode);
        map.put("nationCode", sp.getValueForKey(valueForKey4));
        String valueForKey5 = getResources().getString(R.string.save_credentialstypeCode);
        map.put("credentialstypeCode", sp.getValueForKey(valueForKey5));
        map.put("credentialsno", BaseSp.getInstance().getIDNumber());
        String valueForKey6 = getResources().getString(R.string.save_politicalfaceCode);
        map.put("politicalfaceCode", sp.getValueForKey(valueForKey6));
        String valueForKey7 = getResources().getString(R.string.save_birthdaydate);
        // The birthday is always parsed, so a numeric birthday must be stored; an empty or
        // non-numeric value makes Long.parseLong throw NumberFormatException.
        map.put("birthdaydate", Utils.formatDateOfSubmit(Long.parseLong(sp.getValueForKey(valueForKey7))));
        map.put("mobile", BaseSp.getInstance().getPhoneNumber());

        String valueForKey8 = getResources().getString(R.string.save_tel);
        map.put("tel", sp.getValueForKey(valueForKey8));
        String valueForKey9 = getResources().getString(R.string.save_email);
        map.put("email", sp.getValueForKey(valueForKey9));
        String valueForKey10 = getResources().getString(R.string.save_emergencyContact);
        map.put("emergencyContact", sp.getValueForKey(valueForKey10));
        String valueForKey11 = getResources().getString(R.string.save_emergencyTel);
        map.put("emergencyTel", sp.getValueForKey(valueForKey11));
        String valueForKey12 = getResources().getString(R.string.save_address);
        map.put("address", sp.getValueForKey(valueForKey12));
        String valueForKey13 = getResources().getString(R.string.save_school);
        map.put("school", sp.getValueForKey(valueForKey13));
        String valueForKey14 = getResources().getString(R.string.save_educertno);
        map.put("educertno", sp.getValueForKey(valueForKey14));

        String valueForKey15 = getResources().getString(R.string.save_cultureCode);
        map.put("cultureCode", sp.getValueForKey(valueForKey15));
        String valueForKey16 = getResources().getString(R.string.save_professionCode);
        map.put("professionCode",sp.getValueForKey(valueForKey16));
        String valueForKey17 = getResources().getString(R.string.save_graduatedate);
        // Optional dates are sent as "" when unset, and are otherwise converted from the stored
        // number by Utils.formatDateOfSubmit; the same rule is applied to the qualification and
        // account dates below.
        if(TextUtils.isEmpty(sp.getValueForKey(valueForKey17))){
            map.put("graduatedate","");
        }else {
            map.put("graduatedate",Utils.formatDateOfSubmit(Long.parseLong(sp.getValueForKey(valueForKey17))));
        }

        String valueForKey18 = getResources().getString(R.string.save_cultureLevelCode);
        map.put("cultureLevel", sp.getValueForKey(valueForKey18));
        String valueForKey19 = getResources().getString(R.string.save_isatworkCode);
        map.put("isatwork", sp.getValueForKey(valueForKey19));
        String valueForKey20 = getResources().getString(R.string.save_administrativedutyCode);
        map.put("administrativedutyCode", sp.getValueForKey(valueForKey20));
        String valueForKey21 = getResources().getString(R.string.save_qualificationslevelCode);
        map.put("qualificationslevelCode", sp.getValueForKey(valueForKey21));
        String valueForKey22 = getResources().getString(R.string.save_qualificationsgetdate);
        if(TextUtils.isEmpty(sp.getValueForKey(valueForKey22))){
            map.put("qualificationsgetdate","");
        }else {
            map.put("qualificationsgetdate",Utils.formatDateOfSubmit(Long.parseLong(sp.getValueForKey(valueForKey22))));
        }
        String valueForKey23 = getResources().getString(R.string.save_accountstartdate);
        if(TextUtils.isEmpty(sp.getValueForKey(valueForKey23))){
            map.put("accountstartdate","");
        }else {
            map.put("accountstartdate",Utils.formatDateOfSubmit(Long.parseLong(sp.getValueForKey(valueForKey23))));
        }
        String valueForKey24 = getResources().getString(R.string.save_workuniteconomytypeCode);
        map.put("workuniteconomytypeCode", sp.getValueForKey(valueForKey24));
        String valueForKey25 = getResources().getString(R.string.save_zipCode);
        map.put("zipCode", sp.getValueForKey(valueForKey25));
        String valueForKey26 = getResources().getString(R.string.save_workunitname);
        map.put("workunitname", sp.getValueForKey(valueForKey26));
        String valueForKey27 = getResources().getString(R.string.save_workunitAddress);
        map.put("workunitAddress", sp.getValueForKey(valueForKey27));
        return map;
    }

    /**
     * Before the registration record has loaded, the back key keeps its default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //已获取报名信息时，返回键回到上一页，首页时关闭
        if (keyCode == KeyEvent.KEYCODE_BACK && isGetdataSuccess) {
            if (app_vp_ApplyMessageActivity.getCurrentItem() == 0) {
                finish();
            } else {
                app_vp_ApplyMessageActivity.setCurrentItem(app_vp_ApplyMessageActivity.getCurrentItem() - 1);
            }
            // Returning true consumes the key, so the base class does not also close the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shows a modal confirmation with the exam address stored under "save_examAddress"; confirming
     * advances from page 0 and cancelling leaves the user there.
     */
    private void showSureDialog() {
        // A dialog that is already open is not stacked a second time.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.save_dialog_sureaddress, null);
        BaseTextView address = (BaseTextView) view.findViewById(R.id.save_tv_address_sureaddress);
        address.setText(BaseSp.getInstance().getValueForKey("save_examAddress"));
        BaseTextView sure = (BaseTextView) view.findViewById(R.id.save_tv_sure_sureaddress);
        BaseTextView cancle = (BaseTextView) view.findViewById(R.id.save_tv_cancle_sureaddress);
        ButtonUtils.setClickListener(sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app_vp_ApplyMessageActivity.setCurrentItem(app_vp_ApplyMessageActivity.getCurrentItem() + 1);
                dialog.dismiss();
                // Clearing the field lets the next call build a new dialog.
                dialog = null;
            }
        });
        ButtonUtils.setClickListener(cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
            }
        });
        // The dialog can only be closed with its two buttons, since touches outside it are
        // ignored.
        dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

}
