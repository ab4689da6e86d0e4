/*
 * Drives a form for moving a person to another managing area. It loads an area tree from the
 * server, lets the user drill through four cascading wheel pickers, uploads three images, and
 * submits the request. initData asks the presenter for the tree, and getDataSuccess fills the
 * first wheel and wires the save button, so nothing can be saved before that data arrives. Picked
 * images come back through onActivityResult and are uploaded on a background thread, and their
 * server paths are kept per file type. Save needs all three uploads finished and check() passing;
 * then param() builds the submitted field map.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.app.lnsptatistics.bean.CalloutPersonBean;
import com.allenex.app.lnsptatistics.bean.PersonTurnBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.app.lnsptatistics.http.PersonTurnApiService;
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

public class PersonTurnActivity extends BaseMvpActivity<PersonTurnPresenter, PersonTurnContract.PersonTurnView>
        implements PersonTurnContract.PersonTurnView {

    /**
     * The upload slot (8, 9 or 10) that the next picker result belongs to. It is set from outside
     * through setSelectImageType and read in onActivityResult when the upload thread runs, so that
     * value decides which slot the image is uploaded for.
     */
    private int selectImageType;
    private ApplyMessageHaveEditTextView app_he_workunitname_PersonTurnActivity;
    private AloneUploadImageView app_paperHoldImgFilePath_uploadImage_PersonTurnActivity;
    private AloneUploadImageView app_paperHoldImgFilePathBm_uploadImage_PersonTurnActivity;
    private AloneUploadImageView app_workunitChangeFilePath_uploadImage_PersonTurnActivity;
    private ApplyMessageHaveWheelView app_hw_areaProvinceCode_PersonTurnActivity;
    private ApplyMessageHaveWheelView app_hw_areacityCode_PersonTurnActivity;
    private ApplyMessageHaveWheelView app_hw_areacountyCode_PersonTurnActivity;
    private ApplyMessageHaveWheelView app_hw_migrtinCode_PersonTurnActivity;
    private View app_view_areaProvinceCode_PersonTurnActivity;
    private View app_view_areacityCode_PersonTurnActivity;
    private View app_view_areacountyCode_PersonTurnActivity;
    private View app_view_migrtinCode_PersonTurnActivity;
    private BaseTextView app_tv_save_PersonTurnActivity;

    /**
     * Server paths stored by uploadFileSuccess for types 8, 9 and 10. They stay null until that
     * slot's upload succeeds and are put into the submit map by param() as they are.
     */
    private String paperHoldImgFilePath;
    private String paperHoldImgFilePathBm;
    private String workunitChangeFilePath;

    /**
     * The person's current area code, copied from the server data in getDataSuccess. check()
     * rejects a submit when it equals selectAre.
     */
    private long oldAre;
    /**
     * Code parsed from the last pick on the fourth (migration) wheel. It stays 0 until such a pick
     * is made.
     */
    private long selectAre;

    /**
     * Public so that code outside this class can choose the slot before the picker is opened.
     */
    public void setSelectImageType(int selectImageType) {
        this.selectImageType = selectImageType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_personturn;
    }

    @Override
    public void initView() {
        setToolBarTitle("人员调转");
        initEmptyViewLayout(R.id.empty);
        app_paperHoldImgFilePath_uploadImage_PersonTurnActivity = (AloneUploadImageView) findViewById(R.id.app_paperHoldImgFilePath_uploadImage_PersonTurnActivity);
        app_paperHoldImgFilePathBm_uploadImage_PersonTurnActivity = (AloneUploadImageView) findViewById(R.id.app_paperHoldImgFilePathBm_uploadImage_PersonTurnActivity);
        app_workunitChangeFilePath_uploadImage_PersonTurnActivity = (AloneUploadImageView) findViewById(R.id.app_workunitChangeFilePath_uploadImage_PersonTurnActivity);
        app_tv_save_PersonTurnActivity = (BaseTextView) findViewById(R.id.app_tv_save_PersonTurnActivity);
        app_hw_areaProvinceCode_PersonTurnActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_areaProvinceCode_PersonTurnActivity);
        app_hw_areacityCode_PersonTurnActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_areacityCode_PersonTurnActivity);
        app_hw_areacountyCode_PersonTurnActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_areacountyCode_PersonTurnActivity);
        app_hw_migrtinCode_PersonTurnActivity = (ApplyMessageHaveWheelView) findViewById(R.id.app_hw_migrtinCode_PersonTurnActivity);
        app_he_workunitname_PersonTurnActivity = (ApplyMessageHaveEditTextView) findViewById(R.id.app_he_workunitname_PersonTurnActivity);
        app_view_areaProvinceCode_PersonTurnActivity = (View) findViewById(R.id.app_view_areaProvinceCode_PersonTurnActivity);
        app_view_areacityCode_PersonTurnActivity = (View) findViewById(R.id.app_view_areacityCode_PersonTurnActivity);
        app_view_areacountyCode_PersonTurnActivity = (View) findViewById(R.id.app_view_areacountyCode_PersonTurnActivity);
        app_view_migrtinCode_PersonTurnActivity = (View) findViewById(R.id.app_view_migrtinCode_PersonTurnActivity);
    }

    @Override
    public void initData() {
        // Loads the area tree. The save button and the wheels are only set up once getDataSuccess
        // receives it.
        mPresenter.getData();
    }

    @Override
    public void getDataSuccess(PersonTurnBean bean) {
        oldAre = bean.getOldAreaCode();
        // Flattens the top level of the tree into code/name pairs for the province wheel, in
        // server order. For example, a tree with two provinces gives a two-item list whose index 0
        // is bean.getProvinces().get(0).
        ArrayList<ApplyMessageBean.Bean> app_areaProvinceCode_PersonTurnActivity = new ArrayList<>();
        List<PersonTurnBean.ProvincesBean> app_areacityCode_PersonTurnActivity_notTemp = bean.getProvinces();
        for (int i = 0; i < app_areacityCode_PersonTurnActivity_notTemp.size(); i++) {
            app_areaProvinceCode_PersonTurnActivity.add(new ApplyMessageBean.Bean(app_areacityCode_PersonTurnActivity_notTemp.get(i).getCode(), app_areacityCode_PersonTurnActivity_notTemp.get(i).getName()));
        }
        // The save button is shown and given its listener only here, so it does nothing until the
        // data has loaded.
        app_tv_save_PersonTurnActivity.setVisibility(View.VISIBLE);
        app_tv_save_PersonTurnActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                // All three upload views must report success before validation runs. Otherwise the
                // user only gets the wait-for-upload toast and nothing is checked or sent.
                if (app_paperHoldImgFilePath_uploadImage_PersonTurnActivity.isUploadSuccess() && app_paperHoldImgFilePathBm_uploadImage_PersonTurnActivity.isUploadSuccess() && app_workunitChangeFilePath_uploadImage_PersonTurnActivity.isUploadSuccess()) {
                    // check() returns an empty string when everything is valid, otherwise the
                    // message to show.
                    String check = check();
                    if (!TextUtils.isEmpty(check)) {
                        Utils.commonToast(check);
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    // param() fills the fresh map in place and returns it to the presenter.
                    mPresenter.submit(param(map));
                } else {
                    Utils.commonToast("等待图片上传");
                }
            }
        });
        // The second argument is the file type that uploadFileSuccess and uploadFileFail later get
        // back: 8 and 9 for the front and back of the identity document, and 10 for the change
        // document, matching the failure messages below.
        app_paperHoldImgFilePath_uploadImage_PersonTurnActivity.bindData(this, 8, "");
        app_paperHoldImgFilePathBm_uploadImage_PersonTurnActivity.bindData(this, 9, "");
        app_workunitChangeFilePath_uploadImage_PersonTurnActivity.bindData(this, 10, "");
        app_hw_areaProvinceCode_PersonTurnActivity.bindData(this, app_areaProvinceCode_PersonTurnActivity, null);
        // Each level's listener rebuilds the next wheel from the children at the chosen index,
        // shows that wheel and its divider view, clears its text and installs the next listener.
        // For example, picking province index 2 loads bean.getProvinces().get(2).getCitys() into
        // the city wheel.
        app_hw_areaProvinceCode_PersonTurnActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String text, int index) {
                // The province wheel's list was built in the same order as bean.getProvinces(), so
                // the wheel index addresses the matching province.
                List<PersonTurnBean.ProvincesBean.CitysBean> app_areacityCode_PersonTurnActivity = bean.getProvinces().get(index).getCitys();
                ArrayList<ApplyMessageBean.Bean> app_areacountyCode_PersonTurnActivity = new ArrayList<>();
                for (int i = 0; i < app_areacityCode_PersonTurnActivity.size(); i++) {
                    app_areacountyCode_PersonTurnActivity.add(new ApplyMessageBean.Bean(app_areacityCode_PersonTurnActivity.get(i).getCode(), app_areacityCode_PersonTurnActivity.get(i).getName()));
                }
                app_hw_areacityCode_PersonTurnActivity.setVisibility(View.VISIBLE);
                app_view_areacityCode_PersonTurnActivity.setVisibility(View.VISIBLE);
                app_hw_areacityCode_PersonTurnActivity.bindData(PersonTurnActivity.this, app_areacountyCode_PersonTurnActivity, null);
                // Clearing the city text means a new city must be picked after the province
                // changes.
                app_hw_areacityCode_PersonTurnActivity.setText("", "");
                app_hw_areacityCode_PersonTurnActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
                    @Override
                    public void onSelectListener(String text, int index) {
                        ArrayList<ApplyMessageBean.Bean> app_areacityCode_PersonTurnActivity_notTemp = new ArrayList<>();
                        // The city list captured here is the one built for the current province,
                        // so the city wheel's index maps straight into it.
                        List<PersonTurnBean.ProvincesBean.CitysBean.CountrysBean> app_areacountyCode_PersonTurnActivity_notTemp_notTemp = app_areacityCode_PersonTurnActivity.get(index).getCountrys();
                        for (int j = 0; j < app_areacountyCode_PersonTurnActivity_notTemp_notTemp.size(); j++) {
                            app_areacityCode_PersonTurnActivity_notTemp.add(new ApplyMessageBean.Bean(app_areacountyCode_PersonTurnActivity_notTemp_notTemp.get(j).getCode(), app_areacountyCode_PersonTurnActivity_notTemp_notTemp.get(j).getName()));
                        }
                        app_hw_areacountyCode_PersonTurnActivity.setVisibility(View.VISIBLE);
                        app_view_areacountyCode_PersonTurnActivity.setVisibility(View.VISIBLE);
                        app_hw_areacountyCode_PersonTurnActivity.bindData(PersonTurnActivity.this, app_areacityCode_PersonTurnActivity_notTemp, null);
                        app_hw_areacountyCode_PersonTurnActivity.setText("", "");
                        app_hw_areacountyCode_PersonTurnActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
                            @Override
                            public void onSelectListener(String text, int index) {
                                ArrayList<ApplyMessageBean.Bean> app_areacountyCode_PersonTurnActivity = new ArrayList<>();
                                // Same pattern one level down: the county index selects from the
                                // county list captured for the current city, and its admin list
                                // feeds the migration wheel.
                                List<PersonTurnBean.ProvincesBean.CitysBean.CountrysBean.AdminListBean> app_areacountyCode_PersonTurnActivity_notTemp = app_areacountyCode_PersonTurnActivity_notTemp_notTemp.get(index).getAdminList();
                                for (int i = 0; i < app_areacountyCode_PersonTurnActivity_notTemp.size(); i++) {
                                    app_areacountyCode_PersonTurnActivity.add(new ApplyMessageBean.Bean(app_areacountyCode_PersonTurnActivity_notTemp.get(i).getCode(), app_areacountyCode_PersonTurnActivity_notTemp.get(i).getName()));
                                }
                                app_hw_migrtinCode_PersonTurnActivity.setVisibility(View.VISIBLE);
                                app_view_migrtinCode_PersonTurnActivity.setVisibility(View.VISIBLE);
                                app_hw_migrtinCode_PersonTurnActivity.bindData(PersonTurnActivity.this, app_areacountyCode_PersonTurnActivity, null);
                                app_hw_migrtinCode_PersonTurnActivity.setText("", "");
                                app_hw_migrtinCode_PersonTurnActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
                                    @Override
                                    public void onSelectListener(String text, int index) {
                                        // Only this last level updates selectAre. The code arrives
                                        // as a string, and Long.parseLong throws
                                        // NumberFormatException if it is not numeric.
                                        selectAre = Long.parseLong(app_areacountyCode_PersonTurnActivity.get(index).getCode());
                                    }
                                });
                            }
                        });
                    }
                });
            }

        });
    }

    @Override
    public void uploadFileSuccess(UpLoadSuccessBean bean, int fileType) {
        // The success event with path and type is published before the path is stored. Types other
        // than 8, 9 and 10 still get the event but store nothing.
        MyEventBus.sub.onNext(new EventBus_UploadSuccessBean(bean.getPath(), fileType));
        switch (fileType) {
            case 8:
                paperHoldImgFilePath = bean.getPath();
                break;
            case 9:
                paperHoldImgFilePathBm = bean.getPath();
                break;
            case 10:
                workunitChangeFilePath = bean.getPath();
                break;
        }

    }

    @Override
    public void uploadFileFail(int fileType) {
        // Each known type publishes a failure event with its own retry message; any other type
        // publishes nothing.
        switch (fileType) {
            case 8:
                MyEventBus.sub.onNext(new EventBus_UploadFailBean("上传有效身份证件正面失败，请重新上传", fileType));
                break;
            case 9:
                MyEventBus.sub.onNext(new EventBus_UploadFailBean("上传有效身份证件背面失败，请重新上传", fileType));
                break;
            case 10:
                MyEventBus.sub.onNext(new EventBus_UploadFailBean("上传变更失败，请重新上传", fileType));
                break;
        }

    }

    @Override
    public void submitSuccess(CalloutPersonBean bean) {
        // isType() true means the server accepted the request, so the user is told and the screen
        // closes. Otherwise the server's msg is shown, or a generic retry message when msg is
        // empty.
        if (bean.isType()) {
            Utils.commonToast("您已成功提交人员调转申请!");
            finish();
        } else {
            if (!TextUtils.isEmpty(bean.getMsg())) {
                Utils.commonToast(bean.getMsg());
            } else {
                Utils.commonToast("数据错误，请稍后重试!");
            }
        }

    }

    /**
     * Called from the background thread started in onActivityResult, so Utils.yaBitmap runs off
     * the main thread before the presenter gets its result with the same file type.
     */
    public void uploadFile(String file, int fileType) {
        mPresenter.uploadFile(Utils.yaBitmap(file, this), fileType);
    }

    @Nullable
    @Override
    protected PersonTurnPresenter initPresenter() {
        // The presenter gets a Retrofit implementation of PersonTurnApiService built from the
        // shared client.
        return new PersonTurnPresenter(OkHttpUtils.getRetrofit().create(PersonTurnApiService.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result code of the image picker
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Only the first picked image is used; imageItems.get(0) throws
            // IndexOutOfBoundsException if the list is empty.
            if (data != null) {
                @SuppressWarnings("unchecked")
                final ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageItems != null) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            uploadFile(imageItems.get(0).path, selectImageType);
                        }
                    }.start();
                    // The chosen slot type is published as soon as the thread starts, before the
                    // upload has finished.
                    MyEventBus.sub.onNext(selectImageType);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each upload view is disposed after the base class teardown.
        app_paperHoldImgFilePath_uploadImage_PersonTurnActivity.dispose();
        app_paperHoldImgFilePathBm_uploadImage_PersonTurnActivity.dispose();
        app_workunitChangeFilePath_uploadImage_PersonTurnActivity.dispose();
    }

    private String check() {
        // Area completeness is computed first but reported last. Missing uploads win, then the
        // same-area rule, then incomplete wheels. For example, with all images uploaded, oldAre 5
        // and selectAre 5, the already-belongs message is returned even if an upper wheel's check
        // fails.
        boolean allAreaCodeRight = app_hw_areaProvinceCode_PersonTurnActivity.check() &&
                app_hw_areacityCode_PersonTurnActivity.check() &&
                app_hw_areacountyCode_PersonTurnActivity.check() &&
                app_hw_migrtinCode_PersonTurnActivity.check();
        if (!app_paperHoldImgFilePath_uploadImage_PersonTurnActivity.check() ||
                !app_paperHoldImgFilePathBm_uploadImage_PersonTurnActivity.check() || !app_workunitChangeFilePath_uploadImage_PersonTurnActivity.check()) {
            return getResources().getString(R.string.must_edit_text);
        }
        // Without a migration pick selectAre is still 0, so this branch then fires only when
        // oldAre is also 0.
        if (oldAre == selectAre) {
            return "您已属于该管理部门";
        }
        if (!allAreaCodeRight) {
            return getResources().getString(R.string.must_edit_text);
        }
        return "";
    }

    private void clearFocus() {
        app_he_workunitname_PersonTurnActivity.clearFocus();
    }

    private Map<String, String> param(Map<String, String> map) {
        // The area codes and work-unit name are read from BaseSp under these keys, not from the
        // wheels or selectAre in this class. Only the three upload paths come from this activity's
        // fields.
        map.put("areaProvinceCode", BaseSp.getInstance().getValueForKey("areaProvinceCode"));
        map.put("areacityCode", BaseSp.getInstance().getValueForKey("areacityCode"));
        map.put("areacountyCode", BaseSp.getInstance().getValueForKey("areacountyCode"));
        map.put("migrtinCode", BaseSp.getInstance().getValueForKey("migrtinCode"));
        // workunitname is left out of the map entirely when the stored value is empty or null.
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("workunitname"))) {
            map.put("workunitname", BaseSp.getInstance().getValueForKey("workunitname"));
        }
        map.put("workunitChangeFilePath",workunitChangeFilePath);
        map.put("paperHoldImgFilePath", paperHoldImgFilePath);
        map.put("paperHoldImgFilePathBm", paperHoldImgFilePathBm);
        return map;
    }

}
