/*
 * Declaration form with rank and date wheels, a company field, a text area, a save button and a
 * single image attachment slot of type FILE_TYPE. initData binds the upload view to this activity,
 * the type and the current imageUrl. When the image picker returns, the first picked item's path
 * goes through Utils.yaBitmap and then to the presenter on a new thread, and FILE_TYPE is pushed
 * on MyEventBus.sub right away. The presenter then calls back uploadFileSuccess or uploadFileFail,
 * which post a matching event for the same type on that bus, and a success also stores the
 * returned path in imageUrl. onDestroy disposes the upload view after the base teardown.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.app.lnsptatistics.http.ApplyFaithApiService;
import com.allenex.app.lnsptatistics.utils.MyEventBus;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.app.lnsptatistics.view.AloneUploadImageView;
import com.allenex.app.lnsptatistics.view.ApplyMessageHaveEditTextView;
import com.allenex.app.lnsptatistics.view.ApplyMessageHaveWheelView;
import com.allenex.app.lnsptatistics.view.EventBus_UploadFailBean;
import com.allenex.app.lnsptatistics.view.EventBus_UploadSuccessBean;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.view.BaseEditText;
import com.allenex.lib.base_module.view.BaseTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ApplyFaithActivity extends BaseMvpActivity<ApplyFaithPresenter, ApplyFaithContract.ApplyFaithView> implements ApplyFaithContract.ApplyFaithView {
    /**
     * The file type of the screen's one attachment slot.
     */
    private static final int FILE_TYPE = 15;
    private ApplyMessageHaveWheelView app_hw_rank_ApplyFaithActivity;
    private ApplyMessageHaveWheelView app_hw_date_ApplyFaithActivity;
    private ApplyMessageHaveEditTextView app_he_company_ApplyFaithActivity;
    private AloneUploadImageView app_ai_uploadImage_ApplyFaithActivity;
    private BaseEditText app_et_content_ApplyFaithActivity;
    private BaseTextView app_tv_save_ApplyFaithActivity;


    @Nullable
    @Override
    protected ApplyFaithPresenter initPresenter() {
        // The presenter gets its own Retrofit service instance built from the shared OkHttpUtils
        // client.
        return new ApplyFaithPresenter(OkHttpUtils.getRetrofit().create(ApplyFaithApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_applyfaith;
    }

    @Override
    public void initView() {
        setToolBarTitle("守信申报");

        app_hw_rank_ApplyFaithActivity = findViewById(R.id.app_hw_rank_ApplyFaithActivity);
        app_hw_date_ApplyFaithActivity = findViewById(R.id.app_hw_date_ApplyFaithActivity);
        app_he_company_ApplyFaithActivity = findViewById(R.id.app_he_company_ApplyFaithActivity);
        app_ai_uploadImage_ApplyFaithActivity = findViewById(R.id.app_ai_uploadImage_ApplyFaithActivity);
        app_et_content_ApplyFaithActivity = findViewById(R.id.app_et_content_ApplyFaithActivity);
        app_tv_save_ApplyFaithActivity = findViewById(R.id.app_tv_save_ApplyFaithActivity);
    }

    @Override
    public void initData() {
        // On first creation imageUrl is still null here. A later assignment in uploadFileSuccess
        // changes only the field, not the String already handed to bindData.
        app_ai_uploadImage_ApplyFaithActivity.bindData(this, FILE_TYPE, imageUrl);
    }



    /**
     * 选择图片返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, is ignored. requestCode is not checked,
        // so any request that returns the picker's item code counts as a pick.
        if (resultCode != ImagePicker.RESULT_CODE_ITEMS) {
            return;
        }
        if (data != null) {
            // The extra is a raw list of ImageItem, and only its first entry is used. An empty
            // list makes get(0) throw on the background thread.
            ArrayList listPaths = (ArrayList) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (listPaths == null) {
                return;
            }
            // The yaBitmap call and the presenter call run off the main thread. The event with
            // FILE_TYPE below is posted right after start, before the upload has finished or
            // failed.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    uploadFile(((ImageItem) listPaths.get(0)).path, FILE_TYPE);
                }
            }.start();
            //通知原生页面
            MyEventBus.sub.onNext(FILE_TYPE);
        }
    }

    /**
     * Takes the local path and fileType. The result of Utils.yaBitmap, not the original path, is
     * what the presenter reads as the file to send.
     */
    public void uploadFile( String path,int fileType){
        mPresenter.uploadFile(Utils.yaBitmap(path, this),fileType);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        app_ai_uploadImage_ApplyFaithActivity.dispose();
    }

    @Override
    public void uploadFileSuccess(UpLoadSuccessBean upLoadSuccessBean, int fileType) {
        // The event carries the server path and the slot type, so listeners can tell which slot
        // finished.
        MyEventBus.sub.onNext(new EventBus_UploadSuccessBean(upLoadSuccessBean.getPath(),fileType));
        imageUrl = upLoadSuccessBean.getPath();

    }

    @Override
    public void uploadFileFail(int fileType) {
        // The failure event carries a user-facing message that asks for the attachment to be
        // uploaded again, tagged with the slot type.
        MyEventBus.sub.onNext(new EventBus_UploadFailBean("上传附件失败，请重新上传", fileType));
    }
    /**
     * Holds the last server path from a successful upload and stays null until one succeeds.
     */
    private String imageUrl;
}
