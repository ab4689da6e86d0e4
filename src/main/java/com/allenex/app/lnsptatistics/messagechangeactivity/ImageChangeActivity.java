/*
 * Lets the user replace their profile image. initData loads the current image as a Base64 string,
 * writes it to a cache file and shows it in an AloneUploadImageView. Picking a new image
 * compresses it on a background thread and uploads it through the presenter. The upload result is
 * parsed and published on MyEventBus, and filePath is set to the server path. The save button only
 * sends that path once the view reports the upload as done and the path differs from the original.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.GetImageChangeBean;
import com.allenex.app.lnsptatistics.bean.HeadChangerSuccessBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.app.lnsptatistics.http.IphoneChangeApiService;
import com.allenex.app.lnsptatistics.utils.MyEventBus;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.app.lnsptatistics.view.AloneUploadImageView;
import com.allenex.app.lnsptatistics.view.EventBus_UploadFailBean;
import com.allenex.app.lnsptatistics.view.EventBus_UploadSuccessBean;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * 头像修改
 */

public class ImageChangeActivity extends BaseMvpActivity<ImageChangePresenter, ImageChangeContract.ImageChangeView> implements ImageChangeContract.ImageChangeView {
    private BaseTextView app_tv_save_ImageChangeActivity;
    private AloneUploadImageView app_headImage_ImageChangeActivity;
    /**
     * Holds the Base64 string first received from the server. It is never changed afterwards and
     * is only used to detect that nothing was changed.
     */
    private String imageChange;//最原始头像
    /**
     * Starts as the same Base64 string as imageChange and is replaced by the server path after a
     * successful upload. It is the value sent on save.
     */
    private String filePath;


    @Override
    public void initView() {
        setToolBarTitle("头像修改");
        initEmptyViewLayout(R.id.empty);

        app_tv_save_ImageChangeActivity = (BaseTextView) findViewById(R.id.app_tv_save_ImageChangeActivity);
        app_headImage_ImageChangeActivity = (AloneUploadImageView) findViewById(R.id.app_headImage_ImageChangeActivity);
    }

    @Override
    public void initData() {
        mPresenter.getData();
        ButtonUtils.setClickListener(app_tv_save_ImageChangeActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving is blocked until the image view reports a finished upload.
                if (!app_headImage_ImageChangeActivity.isUploadSuccess()) {
                    Utils.commonToast("等待图片上传");
                    return;
                }
                // Still equal to the original when no upload has succeeded, so an unchanged image
                // is not saved again.
                if (filePath.equals(imageChange)) {
                    Utils.commonToast("您没有做任何修改");
                    return;
                }
                mPresenter.saveData(filePath);

            }
        });
    }

    @Override
    public void getDataSuccess(GetImageChangeBean getImageChangeBean) {
        filePath = getImageChangeBean.getMImage();
        imageChange = getImageChangeBean.getMImage();
        // The image comes as Base64 text, decoded to bytes and then to a bitmap.
        byte[] bytes = android.util.Base64.decode(getImageChangeBean.getMImage(), Base64.DEFAULT);
        Bitmap mBitmapTemp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // A timestamp is put in the file name, so each load writes a new cache file instead of
        // reusing one.
        final File imageFile = new File(getApplicationContext().getExternalCacheDir().
                getAbsolutePath() + File.separator + System.currentTimeMillis() + "head_main.jpg");
        Utils.storeImage(mBitmapTemp, imageFile);
        BaseSp.getInstance().setUserHeadImage("file://" + imageFile.getAbsolutePath());
        app_headImage_ImageChangeActivity.bindData(ImageChangeActivity.this, 20, BaseSp.getInstance().getUserHeadImage());
    }


    @Override
    public void saveDataSuccess(SubmitBean submitBean) {
        Utils.commonToast(submitBean.getMessage());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: 图片选择器返回选中结果
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                // Only the first selected item is uploaded. Decoding and compressing run on a new
                // thread, off the main thread.
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            uploadFile(images.get(0).path, 20);
                        }
                    }.start();
                    // Type 20 is published right after the thread starts, before the upload has
                    // finished.
                    MyEventBus.sub.onNext(20);
                }
            }
        }

    }


    /**
     * 上传照片
     */
    private void uploadFile(String path, int type) {
        // Decodes the full image from the picked path and passes the compressed file path to the
        // presenter with the given type.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        mPresenter.uploadFile(compressImage(bitmap, this), type);

    }

    /**
     * 压缩图片
     */
    private static String compressImage(Bitmap image, Context context) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts at quality 100. The loop then lowers the quality by 10 while the output is larger
        // than 50 KB. The first pass re-encodes at 100, then at 90, and so on down to 0, so there
        // are at most 11 passes; after that, options becomes -10 and the loop ends.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 50 && options >= 0) {

            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        // The compressed bytes are decoded back to a bitmap and saved to a fixed temporary.jpg in
        // the external cache, so each call overwrites the last one. The value 70 is passed to
        // Utils.saveBitmap.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        String imagePath = Utils.saveBitmap(bitmap, context.getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + "temporary.jpg", 70);
        return imagePath;
    }

    @Override
    public void uploadFileSuccess(String bean, int type) {
        HeadChangerSuccessBean success = new HeadChangerSuccessBean();
        // fastjson parses the raw response string into HeadChangerSuccessBean.
        success = JSON.parseObject(bean, HeadChangerSuccessBean.class);
        // A result code of 1 with the upload message counts as success. The new server path is
        // published and kept in filePath, so save sends that path.
        if (success.getResult().getCode() == 1 && success.getResult().getMsg().equals("上传成功")) {
            MyEventBus.sub.onNext(new EventBus_UploadSuccessBean(success.getBody().getPath(), type));
            filePath = success.getBody().getPath();
        } else if (success.getResult().getCode() == 1 && success.getResult().getMsg().equals("请求成功")) {
            if (success.getBody().getCode().equals("0")) {
                MyEventBus.sub.onNext(new EventBus_UploadFailBean(success.getBody().getMessage(), type));
            } else {
                MyEventBus.sub.onNext(new EventBus_UploadFailBean("上传个人1寸照片失败，请重新上传", type));
            }


        }
    }

    @Override
    public void uploadFileFail(int type) {
        // A failed request publishes the fixed failure message with the same type.
        MyEventBus.sub.onNext(new EventBus_UploadFailBean("上传个人1寸照片失败，请重新上传", type));
    }

    @Nullable
    @Override
    protected ImageChangePresenter initPresenter() {
        // This presenter uses OkHttpSingleUtils, while the basic information screen uses
        // OkHttpUtils.
        return new ImageChangePresenter(OkHttpSingleUtils.getRetrofit().create(IphoneChangeApiService.class));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The image view's dispose is called after the base teardown.
        app_headImage_ImageChangeActivity.dispose();

    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_imagechange;
    }
}
