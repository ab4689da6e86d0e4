/*
 * Runs the information-management screen: a photo banner plus five tiles that each ask the
 * presenter for the user's status, with replies arriving in checkStatusSuccess. That method
 * switches on the tile code and the reply's type to open a screen, show a toast, or first refresh
 * cached data. The cached data is the profile in the BaseSp singleton and a base64 head image
 * written to the external cache directory. The red dot set by findReplyStatusSuccess is read again
 * when the apply-record tile opens its screen. The person-transfer tile needs a second presenter
 * request before it navigates.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.allenex.app.lnsptatistics.bean.LoginStateBean;
import com.allenex.app.lnsptatistics.bean.MainBannerListBean;
import com.allenex.app.lnsptatistics.bean.MainRedPointBean;
import com.allenex.app.lnsptatistics.bean.MessageChangeBean;
import com.allenex.app.lnsptatistics.http.MainApiService;
import com.allenex.app.lnsptatistics.messagechangeactivity.PersonTurnActivity;
import com.allenex.app.lnsptatistics.progress.ApplyProgressActivity;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.app.lnsptatistics.view.MainBannerView;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;

import java.io.File;

/**
 * Implements both the contract's view callbacks and View.OnClickListener, so the activity itself
 * is the click listener for every tile and the receiver of every presenter reply.
 */
public class InformationCollectionActivity extends BaseMvpActivity<InformationCollectionPresenter,
        InformationCollectionContract.InformationCollectionView> implements InformationCollectionContract.InformationCollectionView, View.OnClickListener {

    private RelativeLayout app_rl_messageRegister_MainActivity;  //信息登记
    private RelativeLayout app_rl_applyRecorder_MainActivity;    //申报记录
    private RelativeLayout app_rl_changeMessage_MainActivity;    //信息变更
    /**
     * Its visibility is written by findReplyStatusSuccess and later read in checkStatusSuccess to
     * decide the havePoint extra, so it carries state between the two replies.
     */
    private View app_view_redPoint_MainActivity;
    private RelativeLayout app_rl_myDangan_MainActivity;         //我的档案
    private RelativeLayout app_rl_personTransfer_MainActivity;   //人员调转
    private MainBannerView bannerView;

    @Override
    protected @Nullable
    InformationCollectionPresenter initPresenter() {
        // The presenter gets a MainApiService built from the shared Retrofit instance held by
        // OkHttpSingleUtils.
        return new InformationCollectionPresenter(OkHttpSingleUtils.getRetrofit().create(MainApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_informationcollection;
    }

    @Override
    public void initView() {
        setToolBarTitle("信息管理");

        bannerView = (MainBannerView) findViewById(R.id.app_bv_MainActivity);

        app_rl_messageRegister_MainActivity = (RelativeLayout) findViewById(R.id.app_rl_messageRegister_MainActivity);
        app_rl_applyRecorder_MainActivity = (RelativeLayout) findViewById(R.id.app_rl_applyRecorder_MainActivity);
        app_rl_changeMessage_MainActivity = (RelativeLayout) findViewById(R.id.app_rl_changeMessage_MainActivity);
        app_view_redPoint_MainActivity = findViewById(R.id.app_view_redPoint_MainActivity);
        app_rl_myDangan_MainActivity = (RelativeLayout) findViewById(R.id.app_rl_myDangan_MainActivity);
        app_rl_personTransfer_MainActivity = (RelativeLayout) findViewById(R.id.app_rl_personTransfer_MainActivity);

        // All five tiles share this listener, and onClick tells them apart by view id; the banner
        // gets no listener here.
        app_rl_personTransfer_MainActivity.setOnClickListener(this);
        app_rl_messageRegister_MainActivity.setOnClickListener(this);
        app_rl_applyRecorder_MainActivity.setOnClickListener(this);
        app_rl_changeMessage_MainActivity.setOnClickListener(this);
        app_rl_myDangan_MainActivity.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Starts two independent requests; their replies are handled in findPBannerPhotosSuccess
        // and findReplyStatusSuccess, in whichever order they arrive.
        mPresenter.findPBannerPhotos();
        mPresenter.findReplyStatus();
    }


    @Override
    public void findPBannerPhotosSuccess(MainBannerListBean bannerListBean) {
        // The photo list from the reply goes straight to the banner view, which does its own
        // rendering.
        bannerView.bindData(bannerListBean.getPhoto());
    }

    @Override
    public void checkStatusSuccess(LoginStateBean data, int nextActivity) {
        //存储areaName
        BaseSp.getInstance().setAreaName(data.getAreaName());

        // Area name and phone are stored on every status reply, whichever tile was tapped and
        // whatever the type.
        BaseSp.getInstance().setAraePhone(data.getAreaPhone());

        // Profile caching runs before the switch, so the BaseSp values are already written when
        // any screen below is started.
        if (data.getMPersoninfoNetVo() != null) {
            initApplyMessage(data);
        }

        // The case numbers are the same codes onClick passes to checkStatus: 1 register, 2
        // archive, 3 change, 4 apply record, 6 transfer. Code 5 or any other value falls to
        // default and does nothing.
        switch (nextActivity) {
            case 1: //信息登记
                // The register tile handles five types. A type of -1 or 3 opens the progress
                // screen with the reject message, 1 opens it with the normal message, and 0 goes
                // to the notice route. A type of 2 only refreshes cached data; any other type does
                // nothing.
                if (data.getType() == -1) {
                    Intent intent = new Intent(this, ApplyProgressActivity.class);
                    intent.putExtra("type", -1);
                    intent.putExtra("msg", data.getRejectMessage());
                    startActivity(intent);

                } else if (data.getType() == 0) {  //可以申请
                    RouterUtils.goReadNotice();
                } else if (data.getType() == 1) {  //已提交,查看状态
                    Intent intent = new Intent(this, ApplyProgressActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("msg", data.getMessage());
                    startActivity(intent);

                } else if (data.getType() == 2) {
                    // Type 2 shows the completed toast but still updates the stored user name and
                    // head image.
                    Utils.commonToast("您已完成信息登记，如需修改，请点击信息变更。");
                    BaseSp.getInstance().setUserName(data.getName());
                    String userPhoto = BaseSp.getInstance().getUserHeadImage();
                    if (!TextUtils.isEmpty(userPhoto)) {
                        File file = new File(userPhoto.substring(7));
                        file.delete();
                    }
                    Bitmap b = Utils.base64ToBitmap(data.getHeadFilePath());

                    // The current time in milliseconds is prefixed to the name, so each refresh
                    // writes a new file, e.g. "12345head_main.jpg", rather than overwriting the
                    // old one.
                    File saveFile = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "head_main.jpg");
                    Utils.storeImage(b, saveFile);
                    BaseSp.getInstance().setUserHeadImage("file://" + saveFile.getAbsolutePath());

                } else if (data.getType() == 3) {  //已驳回,查看状态
                    Intent intent = new Intent(this, ApplyProgressActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("msg", data.getRejectMessage());
                    startActivity(intent);

                }
                break;
            case 2: //我的档案 无权限 有权限
                // Tiles 2, 3, 4 and 6 share one gate: types -1, 0 and 1 each get a specific toast
                // and only type 2 proceeds. Type 3 or any other value gets the generic
                // incomplete-data toast.
                if (data.getType() == -1) {
                    Utils.commonToast("您的申报信息被驳回，请进入信息登记查看");
                } else if (data.getType() == 0) {
                    Utils.commonToast("您还未完善信息，请进行信息登记。");
                } else if (data.getType() == 1) {
                    Utils.commonToast("您的申报信息正在审核，通过后再查看");
                } else if (data.getType() == 2) {
                    BaseSp.getInstance().setUserName(data.getName());
                    String userPhoto = BaseSp.getInstance().getUserHeadImage();
                    if (!TextUtils.isEmpty(userPhoto)) {
                        File file = new File(userPhoto.substring(7));
                        file.delete();
                    }
                    Bitmap b = Utils.base64ToBitmap(data.getHeadFilePath());

                    File saveFile = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "head_main.jpg");
                    Utils.storeImage(b, saveFile);
                    BaseSp.getInstance().setUserHeadImage("file://" + saveFile.getAbsolutePath());
                    // Navigation happens only after the head image has been saved and its path
                    // stored.
                    RouterUtils.goBasicInfo();


                } else {
                    Utils.commonToast("您有部分数据未完善，请进行信息登记");
                }
                break;
            case 3: //信息变更  无权限 有权限
                if (data.getType() == -1) {
                    Utils.commonToast("您的申报信息被驳回，请进入信息登记查看");
                } else if (data.getType() == 0) {
                    Utils.commonToast("您还未完善信息，请进行信息登记。");
                } else if (data.getType() == 1) {
                    Utils.commonToast("您的申报信息正在审核，通过后再查看");
                } else if (data.getType() == 2) {
                    BaseSp.getInstance().setUserName(data.getName());
                    String userPhoto = BaseSp.getInstance().getUserHeadImage();
                    if (!TextUtils.isEmpty(userPhoto)) {
                        File file = new File(userPhoto.substring(7));
                        file.delete();
                    }
                    Bitmap b = Utils.base64ToBitmap(data.getHeadFilePath());

                    File saveFile = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "head_main.jpg");
                    Utils.storeImage(b, saveFile);
                    BaseSp.getInstance().setUserHeadImage("file://" + saveFile.getAbsolutePath());
                    // Same refresh as the other type-2 branches, then the change screen is opened.
                    Intent intent = new Intent(this, MessageChangeActivity.class);
                    startActivity(intent);
                } else {
                    Utils.commonToast("您有部分数据未完善，请进行信息登记");
                }
                break;
            case 4: //申报记录 无权限 有权限
                if (data.getType() == -1) {
                    Utils.commonToast("您的申报信息被驳回，请进入信息登记查看");
                } else if (data.getType() == 0) {
                    Utils.commonToast("您还未完善信息，请进行信息登记。");
                } else if (data.getType() == 1) {
                    Utils.commonToast("您的申报信息正在审核，通过后再查看");
                } else if (data.getType() == 2) {
                    BaseSp.getInstance().setUserName(data.getName());
                    String userPhoto = BaseSp.getInstance().getUserHeadImage();
                    if (!TextUtils.isEmpty(userPhoto)) {
                        File file = new File(userPhoto.substring(7));
                        file.delete();
                    }
                    Bitmap b = Utils.base64ToBitmap(data.getHeadFilePath());

                    File saveFile = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "head_main.jpg");
                    Utils.storeImage(b, saveFile);
                    BaseSp.getInstance().setUserHeadImage("file://" + saveFile.getAbsolutePath());
                    Intent intent = new Intent(this, ApplyRecordActivity.class);
                    // havePoint copies the red dot's current state: true only when it is VISIBLE,
                    // so both GONE and INVISIBLE give false.
                    if (app_view_redPoint_MainActivity.getVisibility() == View.VISIBLE) {
                        intent.putExtra("havePoint", true);
                    } else {
                        intent.putExtra("havePoint", false);
                    }
                    startActivity(intent);
                } else {
                    Utils.commonToast("您有部分数据未完善，请进行信息登记");
                }
                break;
            case 6: //人员调转 无权限 有权限
                if (data.getType() == -1) {
                    Utils.commonToast("您的申报信息被驳回，请进入信息登记查看");
                } else if (data.getType() == 0) {
                    Utils.commonToast("您还未完善信息，请进行信息登记。");
                } else if (data.getType() == 1) {
                    Utils.commonToast("您的申报信息正在审核，通过后再查看");
                } else if (data.getType() == 2) {
                    BaseSp.getInstance().setUserName(data.getName());
                    String userPhoto = BaseSp.getInstance().getUserHeadImage();
                    if (!TextUtils.isEmpty(userPhoto)) {
                        File file = new File(userPhoto.substring(7));
                        file.delete();
                    }
                    Bitmap b = Utils.base64ToBitmap(data.getHeadFilePath());

                    File saveFile = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "head_main.jpg");
                    Utils.storeImage(b, saveFile);
                    BaseSp.getInstance().setUserHeadImage("file://" + saveFile.getAbsolutePath());

                    // Transfer is not opened here; the presenter is asked for pending-change data
                    // with code 6, and the decision is made in
                    // getInformationChangeStatusDataSuccess.
                    mPresenter.getInformationChangeStatusData(6);
                } else {
                    Utils.commonToast("您有部分数据未完善，请进行信息登记");
                }
                break;
            default:
                break;

        }

    }

    /**
     * Copies every field of the reply's personal-info object into BaseSp string keys. Numbers
     * become strings, 0/1 flags become a code key plus a 是/否 label, and the head image is decoded
     * into a cache file. The method ends by building the rejected-item list.
     */
    private void initApplyMessage(LoginStateBean data) {
        BaseSp sp = BaseSp.getInstance();
        sp.setValueForKey("name", data.getMPersoninfoNetVo().getName());
        sp.setValueForKey("credentialstype", data.getMPersoninfoNetVo().getCredentialstypeName());
        sp.setValueForKey("credentialstypeCode", data.getMPersoninfoNetVo().getCredentialstypeCode());
        // An empty mobile value is skipped, so a previously stored mobile number is kept.
        if (!TextUtils.isEmpty(data.getMPersoninfoNetVo().getMobile()))
            sp.setValueForKey("mobile", data.getMPersoninfoNetVo().getMobile());
        sp.setValueForKey("email", data.getMPersoninfoNetVo().getEmail());
        sp.setValueForKey("nation", data.getMPersoninfoNetVo().getNationName());
        sp.setValueForKey("nationCode", data.getMPersoninfoNetVo().getNationCode());
        sp.setValueForKey("sex", data.getMPersoninfoNetVo().getSexName());
        // Numeric values become strings by concatenation, e.g. a sex code of 1 is stored as "1".
        sp.setValueForKey("sexCode", data.getMPersoninfoNetVo().getSexCode() + "");
        sp.setValueForKey("birthdaydate", data.getMPersoninfoNetVo().getBirthdaydate() + "");
        sp.setValueForKey("country", data.getMPersoninfoNetVo().getCountryName());
        sp.setValueForKey("countryCode", data.getMPersoninfoNetVo().getCountryCode());
        sp.setValueForKey("politicalface", data.getMPersoninfoNetVo().getPoliticalfaceName());
        sp.setValueForKey("politicalfaceCode", data.getMPersoninfoNetVo().getPoliticalfaceCode());
        // A zero date is not written, so the key keeps whatever value it held before; the same
        // rule holds for the other date fields below.
        if (data.getMPersoninfoNetVo().getAccountstartdate() != 0) {

            sp.setValueForKey("accountstartdate", data.getMPersoninfoNetVo().getAccountstartdate() + "");
        }
        // isatworkCode and the isatwork label are both taken from getGetWay: 1 gives "是" and any
        // other value gives "否".
        sp.setValueForKey("isatworkCode", data.getMPersoninfoNetVo().getGetWay() + "");


        if (data.getMPersoninfoNetVo().getGetWay() == 1) {
            sp.setValueForKey("isatwork", "是");

        } else {
            sp.setValueForKey("isatwork", "否");
        }

        // isAccountWorkCode and its label come from getIsatwork, using the same rule where only 1
        // means "是".
        sp.setValueForKey("isAccountWorkCode", data.getMPersoninfoNetVo().getIsatwork() + "");
        if (data.getMPersoninfoNetVo().getIsatwork() == 1) {
            sp.setValueForKey("isAccountWork", "是");

        } else {
            sp.setValueForKey("isAccountWork", "否");
        }
        sp.setValueForKey("workunitcode", data.getMPersoninfoNetVo().getWorkunitcode());
        sp.setValueForKey("workunitname", data.getMPersoninfoNetVo().getWorkunitname());
        if (data.getMPersoninfoNetVo().getHireDate() != 0) {

            sp.setValueForKey("hireDate", "" + data.getMPersoninfoNetVo().getHireDate());
        }
        // getWay picks which address keys are filled: 1 writes the work-address keys ending with
        // area2/areaCode2, and anything else writes the ID-card keys. The set not chosen is left
        // as it was. The combined address joins city and county with two spaces, e.g. "A" and "B"
        // give "A  B".
        if (data.getMPersoninfoNetVo().getGetWay() == 1) {  //工作地址
            sp.setValueForKey("workAreacityCode", data.getMPersoninfoNetVo().getAreacityCode());
            sp.setValueForKey("workAreacountyCode", data.getMPersoninfoNetVo().getAreacountyCode());
            sp.setValueForKey("CompanyAddress", data.getMPersoninfoNetVo().getAreacityName() + "  " + data.getMPersoninfoNetVo().getAreacountyName());
            sp.setValueForKey("workAddress", data.getMPersoninfoNetVo().getAddress());
            sp.setValueForKey("area2", data.getMPersoninfoNetVo().getAreaName());
            sp.setValueForKey("areaCode2", data.getMPersoninfoNetVo().getAreaCode());
        } else {    //身份证地址
            sp.setValueForKey("areacityCode", data.getMPersoninfoNetVo().getAreacityCode());
            sp.setValueForKey("areacountyCode", data.getMPersoninfoNetVo().getAreacountyCode());
            sp.setValueForKey("areaAddress", data.getMPersoninfoNetVo().getAreacityName() + "  " + data.getMPersoninfoNetVo().getAreacountyName());
            sp.setValueForKey("address", data.getMPersoninfoNetVo().getAddress());
            sp.setValueForKey("area", data.getMPersoninfoNetVo().getAreaName());
            sp.setValueForKey("areaCode", data.getMPersoninfoNetVo().getAreaCode());
        }
        sp.setValueForKey("workuniteconomytype", data.getMPersoninfoNetVo().getWorkuniteconomytypeName());
        sp.setValueForKey("workuniteconomytypeCode", data.getMPersoninfoNetVo().getWorkuniteconomytypeCode());
        sp.setValueForKey("phone", data.getMPersoninfoNetVo().getPhone());
        sp.setValueForKey("accountpost", data.getMPersoninfoNetVo().getAccountpostName());
        sp.setValueForKey("accountpostCode", data.getMPersoninfoNetVo().getAccountpostCode());
        sp.setValueForKey("administrativeduty", data.getMPersoninfoNetVo().getAdministrativedutyName());
        sp.setValueForKey("administrativedutyCode", data.getMPersoninfoNetVo().getAdministrativedutyCode());
        sp.setValueForKey("culture", data.getMPersoninfoNetVo().getCultureName());
        sp.setValueForKey("cultureCode", data.getMPersoninfoNetVo().getCultureCode());
        sp.setValueForKey("degree", data.getMPersoninfoNetVo().getDegreeName());
        sp.setValueForKey("degreeCode", data.getMPersoninfoNetVo().getDegreeCode());
        if (data.getMPersoninfoNetVo().getGraduatedate() != 0) {
            sp.setValueForKey("graduatedate", data.getMPersoninfoNetVo().getGraduatedate() + "");
        }
        sp.setValueForKey("educertno", data.getMPersoninfoNetVo().getEducertno());
        sp.setValueForKey("profession", data.getMPersoninfoNetVo().getProfessionName());
        sp.setValueForKey("professionCode", data.getMPersoninfoNetVo().getProfessionCode());
        sp.setValueForKey("school", data.getMPersoninfoNetVo().getSchool());
        sp.setValueForKey("jobculture", data.getMPersoninfoNetVo().getJobcultureName());
        sp.setValueForKey("jobcultureCode", data.getMPersoninfoNetVo().getJobcultureCode());
        sp.setValueForKey("jobdegree", data.getMPersoninfoNetVo().getJobdegreeName());
        sp.setValueForKey("jobdegreeCode", data.getMPersoninfoNetVo().getJobdegreeCode());
        if (data.getMPersoninfoNetVo().getJobgraduatedate() != 0) {
            sp.setValueForKey("jobgraduatedate", data.getMPersoninfoNetVo().getJobgraduatedate() + "");
        }
        sp.setValueForKey("jobeducertno", data.getMPersoninfoNetVo().getJobeducertno());
        sp.setValueForKey("jobprofession", data.getMPersoninfoNetVo().getJobprofessionName());
        sp.setValueForKey("jobprofessionCode", data.getMPersoninfoNetVo().getJobprofessionCode());
        sp.setValueForKey("jobschool", data.getMPersoninfoNetVo().getJobschool());
        sp.setValueForKey("qualificationslevel", data.getMPersoninfoNetVo().getQualificationslevelName());
        sp.setValueForKey("qualificationslevelCode", data.getMPersoninfoNetVo().getQualificationslevelCode());
        sp.setValueForKey("qualificationstype", data.getMPersoninfoNetVo().getQualificationstypeName());
        sp.setValueForKey("qualificationstypeCode", data.getMPersoninfoNetVo().getQualificationstypeCode());
        sp.setValueForKey("qualificationsgetmode", data.getMPersoninfoNetVo().getQualificationsgetmodeName());
        sp.setValueForKey("qualificationsgetmodeCode", data.getMPersoninfoNetVo().getQualificationsgetmodeCode());
        if (data.getMPersoninfoNetVo().getQualificationsgetdate() != 0) {
            sp.setValueForKey("qualificationsgetdate", data.getMPersoninfoNetVo().getQualificationsgetdate() + "");
        }
        sp.setValueForKey("qualificationsfileno", data.getMPersoninfoNetVo().getQualificationsfileno());
        sp.setValueForKey("technicalduty", data.getMPersoninfoNetVo().getTechnicaldutyName());
        sp.setValueForKey("technicaldutyCode", data.getMPersoninfoNetVo().getTechnicaldutyCode());
        if (data.getMPersoninfoNetVo().getTechnicaldutyhiredate() != 0) {
            sp.setValueForKey("technicaldutyhiredate", data.getMPersoninfoNetVo().getTechnicaldutyhiredate() + "");
        }
        sp.setValueForKey("pAbacuslevel", data.getMPersoninfoNetVo().getPAbacuslevelName());
        sp.setValueForKey("pAbacuslevelCode", data.getMPersoninfoNetVo().getPAbacuslevelCode());
        sp.setValueForKey("abacusno", data.getMPersoninfoNetVo().getAbacusno());
        // The three certificate flags use the same pattern: the raw value goes into the Code key,
        // and only 1 produces "是".
        sp.setValueForKey("iscpaCode", data.getMPersoninfoNetVo().getIscpa() + "");
        if (data.getMPersoninfoNetVo().getIscpa() == 1) {
            sp.setValueForKey("iscpa", "是");
        } else {
            sp.setValueForKey("iscpa", "否");
        }

        sp.setValueForKey("isctaCode", data.getMPersoninfoNetVo().getIscta() + "");
        if (data.getMPersoninfoNetVo().getIscta() == 1) {
            sp.setValueForKey("iscta", "是");
        } else {
            sp.setValueForKey("iscta", "否");
        }

        sp.setValueForKey("iscpvCode", data.getMPersoninfoNetVo().getIscpv() + "");
        if (data.getMPersoninfoNetVo().getIscpv() == 1) {
            sp.setValueForKey("iscpv", "是");
        } else {
            sp.setValueForKey("iscpv", "否");
        }

        String userPhoto = sp.getValueForKey("uploadImageUrl1");
        if (!TextUtils.isEmpty(userPhoto)) {
            File file = new File(userPhoto.substring(7));
            file.delete();
        }
        // With no head image in the reply the key is cleared to an empty string, and no file is
        // written.
        if (TextUtils.isEmpty(data.getMPersoninfoNetVo().getHeadFilePath())) {
            sp.setValueForKey("uploadImageUrl1", "");
        } else {
            Bitmap b = Utils.base64ToBitmap(data.getMPersoninfoNetVo().getHeadFilePath());

            // The "head.jpg" suffix, unlike "head_main.jpg", keeps this copy's file names apart
            // from the user head image.
            File saveFile = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "head.jpg");
            Utils.storeImage(b, saveFile);
            sp.setValueForKey("uploadImageUrl1", "file://" + saveFile.getAbsolutePath());
        }

        // The remaining document image paths are stored exactly as returned, without decoding or
        // saving any file.
        sp.setValueForKey("uploadImageUrl2", data.getMPersoninfoNetVo().getPapersImgFilePath());
        sp.setValueForKey("uploadImageUrl3", data.getMPersoninfoNetVo().getHandIdCardFilePath());
        sp.setValueForKey("uploadImageUrl4", data.getMPersoninfoNetVo().getProfessionFilepath());//专业资格证书照片
        sp.setValueForKey("uploadImageUrl5", data.getMPersoninfoNetVo().getJobprofessionFilepath());//在职学历证明照片
        sp.setValueForKey("uploadImageUrl7", data.getMPersoninfoNetVo().getPQualificationslevelFilepath());//高级职称证书照片
        sp.setValueForKey("uploadImageUrl6", data.getMPersoninfoNetVo().getWorkunitFilepath());//任职证明文件
        sp.setValueForKey("uploadImageUrl16", data.getMPersoninfoNetVo().getBusinessLicensePath());//营业执照照片
        sp.setValueForKey("uploadImageUrl19", data.getMPersoninfoNetVo().getIdentityPath());//身份证照片

        // True exactly when the reply's flag equals 1; every other value stores false.
        sp.setCanChangeWorkDate(data.getMPersoninfoNetVo().getIsNotAllowChangeStartWorkTime() == 1);

        // 驳回项列表：去掉 "5"、"6"，末尾追加 "5,6"
        String stringRejectNo = data.getMPersoninfoNetVo().getRejectNo().trim();
        // An empty or "0" list yields "", so setHaveFragmentArray gets an empty string rather than
        // "5,6". For example, "1,5,3" becomes "1,3,5,6" and "6" becomes "5,6".
        String result = "";
        if (!TextUtils.isEmpty(stringRejectNo) && !stringRejectNo.equals("0")) {
            // String.split drops trailing empty parts, so "1,2," gives ["1","2"] and then
            // "1,2,5,6". A leading comma keeps an empty first part, so ",1" gives ",1,5,6".
            String[] split = stringRejectNo.split(",");
            for (int i = 0; i < split.length; i++) {
                // Only exact "5" and "6" entries are dropped; other entries keep their original
                // order.
                if (!split[i].equals("5") && !split[i].equals("6")) {
                    result = result + split[i] + ",";
                }
            }
            result = result + "5,6";
        }

        // Written on every call, even when empty, so the previous list is replaced.
        BaseSp.getInstance().setHaveFragmentArray(result);
    }

    @Override
    public void findReplyStatusSuccess(MainRedPointBean redPointBean) {
        // Only status 1 shows the dot; every other status sets it to GONE, which later makes
        // havePoint false.
        if (redPointBean.getStatus() == 1) {
            app_view_redPoint_MainActivity.setVisibility(View.VISIBLE);
        } else {
            app_view_redPoint_MainActivity.setVisibility(View.GONE);
        }
        // A zero area code is not stored, so an earlier value is kept; otherwise it is saved as
        // text, e.g. 12 becomes "12".
        if (redPointBean.getAreaCode() != 0) {
            BaseSp.getInstance().setAreaCode(redPointBean.getAreaCode()+"");
        }
    }

    @Override
    public void getInformationChangeStatusDataSuccess(MessageChangeBean informationChangeStatusData, int type) {
        // Only the transfer request (type 6) is handled. If any of the five pending-change flags
        // is true, a toast blocks the transfer; otherwise the transfer screen opens.
        MessageChangeBean.MApplyStatusBean applyStatusBean = informationChangeStatusData.getMApplyStatus();
        if (type == 6) {
            if (applyStatusBean.isChangeCulture() || applyStatusBean.isChangeWork() || applyStatusBean.isChangeQU() || applyStatusBean.isChangeRD() || applyStatusBean.isLeadingTalent()) {
                Utils.commonToast("存在未审核的信息变更，暂时不能调转");
            } else {
                Intent intent = new Intent(this, PersonTurnActivity.class);

                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tile id maps to the code that checkStatusSuccess later switches on.
        switch (v.getId()) {
            case R.id.app_rl_messageRegister_MainActivity: //信息登记
                // Only the register tile passes the extra "1" argument to checkStatus.
                mPresenter.checkStatus(1, "1");
                break;
            case R.id.app_rl_applyRecorder_MainActivity: //申报记录
                mPresenter.checkStatus(4);
                break;
            case R.id.app_rl_changeMessage_MainActivity: //信息变更
                mPresenter.checkStatus(3);
                break;
            case R.id.app_rl_myDangan_MainActivity:
                mPresenter.checkStatus(2);//我的档案
                break;
            case R.id.app_rl_personTransfer_MainActivity:
                mPresenter.checkStatus(6);//人员调转
                break;
        }
    }
}
