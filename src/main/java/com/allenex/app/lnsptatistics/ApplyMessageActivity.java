/*
 * Runs a multi-step application form. After the presenter loads the applicant's data, it builds a
 * pager of step fragments, chosen and ordered by a comma-separated list kept in BaseSp, and moves
 * between pages with the left and right text buttons and the back key. Each step's check() decides
 * whether forward paging may go on; on the second-to-last page the values saved in BaseSp are
 * gathered by submitParam and sent with submit, and on the last page applySubmit finishes the
 * application. Picked images are shrunk on a worker thread and uploaded per numeric slot type,
 * with disposableMap holding at most one pending upload per slot; while it has any entry, neither
 * submission is sent. Upload results are stored in BaseSp under "uploadImageUrl" plus the slot
 * number and broadcast through MyEventBus.
 */
package com.allenex.app.lnsptatistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.app.lnsptatistics.bean.ApplySubmitBean;
import com.allenex.app.lnsptatistics.bean.DeleteFileBean;
import com.allenex.app.lnsptatistics.bean.SavaMessageBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.app.lnsptatistics.fragment.ApplyMessageNo_1Fragment;
import com.allenex.app.lnsptatistics.fragment.ApplyMessageNo_2Fragment;
import com.allenex.app.lnsptatistics.fragment.ApplyMessageNo_3Fragment;
import com.allenex.app.lnsptatistics.fragment.ApplyMessageNo_4Fragment;
import com.allenex.app.lnsptatistics.fragment.ApplyMessageNo_5Fragment;
import com.allenex.app.lnsptatistics.fragment.ApplyMessageNo_6Fragment;
import com.allenex.app.lnsptatistics.fragment.BaseApplyMessageFragment;
import com.allenex.app.lnsptatistics.http.ApplyMessageApiService;
import com.allenex.app.lnsptatistics.utils.MyEventBus;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.app.lnsptatistics.view.EventBus_UploadFailBean;
import com.allenex.app.lnsptatistics.view.EventBus_UploadSuccessBean;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CustomShadowView;
import com.allenex.lib.base_module.widget.ViewPagerSlide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Screen reached through the router path above; it acts as the view for ApplyMessagePresenter,
 * receiving its success and failure callbacks, and exposes setSelectImageType, uploadFile,
 * removeUploadFile and deleteFile as public methods for callers outside the activity.
 */
@Route(path = "/app/applyMessage_activity")
public class ApplyMessageActivity extends BaseMvpActivity<ApplyMessagePresenter, ApplyMessageContract.ApplyMessageView> implements ApplyMessageContract.ApplyMessageView {

    /**
     * Views bound in initView; the left and right text views serve as the back and next buttons,
     * the title view shows the current page's name(), and the tip view is shown only while the
     * step-2 page is current.
     */
    private ViewPagerSlide app_vp_ApplyMessageActivity;
    private BaseTextView app_tv_right_ApplyMessageActivity;
    private BaseTextView app_tv_left_ApplyMessageActivity;
    private BaseTextView app_tv_title_AppMessageActivity;
    private CustomShadowView app_ll_control_ApplyMessageActivity;
    private BaseTextView app_tv_tip_ApplyMessageNo_2Fragment;


    /**
     * Pages in display order, empty until getDataSuccess fills it; the adapter is handed this same
     * list, and every index read from the pager's current item is looked up here.
     */
    private List<BaseApplyMessageFragment> fragmentList = new ArrayList<BaseApplyMessageFragment>();
    //处理异步请求，防止内存泄漏
    //处理图片上传和删除
    private Map<Integer, Disposable> disposableMap = new ConcurrentHashMap<>();


    //是否是数据获取成功的状态
    private boolean isGetdataSuccess;

    //选择的图片的path
    private String selectImagePath;
    //选择第几个拍照
    private int selectImageType;

    /**
     * 用于通知fragment那一个需要拍照
     *
     * @param selectImageType
     */
    public void setSelectImageType(int selectImageType) {
        // onActivityResult reads this field as the slot number of the image just picked, so it has
        // to be set before the picker returns.
        this.selectImageType = selectImageType;
    }

    @Override
    public void initView() {
        initEmptyViewLayout(R.id.empty);
        // The casts rely on the layout declaring these ids with exactly these view classes.
        this.app_vp_ApplyMessageActivity = (ViewPagerSlide) findViewById(R.id.app_vp_ApplyMessageActivity);
        this.app_tv_right_ApplyMessageActivity = (BaseTextView) findViewById(R.id.app_tv_right_ApplyMessageActivity);
        this.app_tv_left_ApplyMessageActivity = (BaseTextView) findViewById(R.id.app_tv_left_ApplyMessageActivity);
        this.app_tv_title_AppMessageActivity = (BaseTextView) findViewById(R.id.app_tv_title_AppMessageActivity);
        this.app_ll_control_ApplyMessageActivity = (CustomShadowView) findViewById(R.id.app_ll_control_ApplyMessageActivity);
        this.app_tv_tip_ApplyMessageNo_2Fragment = (BaseTextView) findViewById(R.id.app_tv_tip_ApplyMessageNo_2Fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_applymessage;
    }

    @Override
    public void initData() {
        // Starts the data load; every button listener and the pager adapter are attached only in
        // getDataSuccess, so nothing can page before the data arrives.
        this.mPresenter.getData();
        // With an offscreen limit of 6, up to six pages on either side of the current one stay
        // created, so with at most six step fragments all of them keep their state while the user
        // pages back and forth.
        app_vp_ApplyMessageActivity.setSlide(false);
        //设置应用页不被销毁
        app_vp_ApplyMessageActivity.setOffscreenPageLimit(6);
    }

    /**
     * 上传图片，头像先压缩，其他按尺寸缩放
     *
     * @param path
     */
    public void uploadFile(String path, int fileType) {
        // Called from the worker thread started in onActivityResult, so the decoding, compressing
        // and file writing below stay off the main thread. Slot 1 goes through compressImage,
        // which lowers JPEG quality until the data is at most about 50 KB; every other slot goes
        // through getimage, which scales by sampling instead.
        Disposable disposable;
        if (fileType == 1) {
            Bitmap b = BitmapFactory.decodeFile(path);
            //返回一个绝对路径
            String picPath = compressImage(b, this);
            disposable = this.mPresenter.uploadFile(picPath, fileType);
        } else {
            String imagePath = getimage(path, this);
            disposable = this.mPresenter.uploadFile(imagePath, fileType);
        }
        // One pending upload per type. A second upload of the same type replaces the map entry
        // and cancels the previous upload.
        Disposable previous = disposableMap.put(fileType, disposable);
        // When uploadFile comes from onActivityResult, the replaced value is the empty placeholder
        // put there a moment earlier, so this only drops it; a real earlier upload for the same
        // slot would be cancelled through the presenter here.
        if (previous != null) {
            mPresenter.removeSubscribe(previous);
        }
    }

    /**
     * Cancels the slot's upload and forgets it; once the map holds no entries, the next button may
     * send submit or applySubmit again. uploadFileFail relies on this to release a slot whose
     * upload failed.
     */
    public void removeUploadFile(int fileType) {
        mPresenter.removeSubscribe(disposableMap.get(fileType));
        disposableMap.remove(fileType);
    }

    @Nullable
    @Override
    protected ApplyMessagePresenter initPresenter() {
        // The presenter receives a Retrofit implementation of ApplyMessageApiService built from
        // the shared OkHttpUtils Retrofit instance.
        return new ApplyMessagePresenter(OkHttpUtils.getRetrofit().create(ApplyMessageApiService.class));
    }


    @Override
    public void getDataSuccess(ApplyMessageBean applyMessageBean) {
        // Set first, so from now on the back key pages through fragmentList instead of going to
        // the default handling.
        isGetdataSuccess = true;
        //展示controll
        app_ll_control_ApplyMessageActivity.setVisibility(View.VISIBLE);
        // The stored list names which step pages exist and in what order; an empty value falls
        // back to all six pages in order.
        String haveFragmentArray = BaseSp.getInstance().getHaveFragmentArray();
        if (TextUtils.isEmpty(haveFragmentArray)) {
            haveFragmentArray = "1,2,3,4,5,6";
        }
        // Each id adds one page in the order given; ids other than "1" to "6" are skipped. For
        // example "1,3,5" gives three pages, with step 3 at index 1. Steps 5 and 6 are created
        // without the loaded bean. The get(0) calls below need at least one recognised id.
        for (String fragmentId : haveFragmentArray.split(",")) {
            switch (fragmentId) {
                case "1":
                    fragmentList.add(ApplyMessageNo_1Fragment.getInstance(applyMessageBean));
                    break;
                case "2":
                    fragmentList.add(ApplyMessageNo_2Fragment.getInstance(applyMessageBean));
                    break;
                case "3":
                    fragmentList.add(ApplyMessageNo_3Fragment.getInstance(applyMessageBean));
                    break;
                case "4":
                    fragmentList.add(ApplyMessageNo_4Fragment.getInstance(applyMessageBean));
                    break;
                case "5":
                    fragmentList.add(ApplyMessageNo_5Fragment.getInstance());
                    break;
                case "6":
                    fragmentList.add(ApplyMessageNo_6Fragment.getInstance());
                    break;
            }
        }
        // The adapter keeps the same list object, so the pager's position i is always
        // fragmentList.get(i).
        ApplyMessageAdapter applyMessageAdapter = new ApplyMessageAdapter(getSupportFragmentManager(), fragmentList);
        app_vp_ApplyMessageActivity.setAdapter(applyMessageAdapter);
        // onPageSelected only fires on a page change, so page 0 is selected once the pager has
        // laid out its pages.
        app_tv_title_AppMessageActivity.setText(fragmentList.get(0).name());
        showTip(0);
        app_vp_ApplyMessageActivity.post(() -> fragmentList.get(0).selected());
        app_tv_left_ApplyMessageActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将之前保存的照片置空
                BaseSp.getInstance().setValueForKey("uploadImageUrl17", "");
                // The stored value under "uploadImageUrl17" is cleared on every press of the
                // on-screen back, even on page 0, and before the current page's clickLeft runs.
                fragmentList.get(app_vp_ApplyMessageActivity.getCurrentItem()).clickLeft();
                // On the first page back closes the screen; otherwise it moves one page back
                // without any server call.
                if (app_vp_ApplyMessageActivity.getCurrentItem() == 0) {
                    finish();
                } else {
                    app_vp_ApplyMessageActivity.setCurrentItem(app_vp_ApplyMessageActivity.getCurrentItem() - 1);
                }
            }
        });
        app_tv_right_ApplyMessageActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check() returns a message to show when the page is not valid; a null or empty
                // result means the page may go forward.
                String s = fragmentList.get(app_vp_ApplyMessageActivity.getCurrentItem()).check();
                if (!TextUtils.isEmpty(s)) {
                    Utils.commonToast(s);
                } else {
                    //倒数第二个fragment
                    if (app_vp_ApplyMessageActivity.getCurrentItem() == fragmentList.size() - 2) {
                        // With six pages, pressing next on index 4 sends submit and submitSuccess
                        // then moves to index 5, where next sends applySubmit. With a single page
                        // size() - 2 is -1, so that page is handled only as the last one. Any
                        // entry in disposableMap, including the placeholder set while an image is
                        // being prepared, blocks both submissions.
                        if (disposableMap.size() != 0) {
                            Utils.commonToast("等待图片上传成功");
                            return;
                        }
                        // A new map is filled on every press, so stale values from an earlier
                        // attempt are never sent.
                        Map<String, String> param = new HashMap<>();
                        mPresenter.submit(submitParam(param));
                        //最后一个
                    } else if (app_vp_ApplyMessageActivity.getCurrentItem() == fragmentList.size() - 1) {
                        if (disposableMap.size() != 0) {
                            Utils.commonToast("等待图片上传成功");
                            return;
                        }
                        // The result arrives in applySubmitSuccess; no paging happens here.
                        mPresenter.applySubmit();
                    } else {
                        // Pages before the second-to-last move forward as soon as check() passes,
                        // without contacting the server.
                        app_vp_ApplyMessageActivity.setCurrentItem(app_vp_ApplyMessageActivity.getCurrentItem() + 1);
                    }
                }
            }
        });
        app_vp_ApplyMessageActivity.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every page change refreshes the tip, the title and the right button's label,
                // then calls selected() on the new page, the same call made for page 0 after
                // layout.
                showTip(i);
                app_tv_title_AppMessageActivity.setText(fragmentList.get(i).name());
                // The last page's button reads as submit, every other page's as next.
                if (i == fragmentList.size() - 1) {
                    app_tv_right_ApplyMessageActivity.setText("提交");
                } else {
                    app_tv_right_ApplyMessageActivity.setText("下一步");
                }
                fragmentList.get(i).selected();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The step-2 tip shows while the step-2 page is current, wherever it sits in the list.
     */
    private void showTip(int index) {
        // The test is on the fragment's class, not its index, so with a list "1,3,2" the tip shows
        // at index 2.
        boolean step2 = fragmentList.get(index) instanceof ApplyMessageNo_2Fragment;
        app_tv_tip_ApplyMessageNo_2Fragment.setVisibility(step2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void uploadFileSuccess(UpLoadSuccessBean upLoadSuccessBean, int fileType) {
        //图片上传成功后从disposable中移除
        disposableMap.remove(fileType);
        //如果是人头像，则先删除，再保存
        if (fileType == 1) {
            String path = BaseSp.getInstance().getValueForKey("uploadImageUrl1");
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path.substring(7));
                file.delete();
            }
            // For slot 1 the response's path field carries base64 image data rather than a
            // location; it is decoded and kept as a local JPEG named after the current time.
            Bitmap bitmap = Utils.base64ToBitmap(upLoadSuccessBean.getPath());
            //保存
            File file1 = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "head" + ".jpg");
            Utils.storeImage(bitmap, file1);
            BaseSp.getInstance().setValueForKey("uploadImageUrl" + fileType, "file://" + file1.getAbsolutePath());
            //通知数据变化
            MyEventBus.sub.onNext(new EventBus_UploadSuccessBean("file://" + file1.getAbsolutePath(), fileType));
        } else {
            //存储服务器地址
            BaseSp.getInstance().setValueForKey("uploadImageUrl" + fileType, upLoadSuccessBean.getPath());
            // For all other slots the server's path is stored and broadcast unchanged.
            MyEventBus.sub.onNext(new EventBus_UploadSuccessBean(upLoadSuccessBean.getPath(), fileType));
        }
    }

    @Override
    public void uploadFileFail(int fileType) {
        // The failed upload no longer holds back saving and submitting.
        removeUploadFile(fileType);
        // A slot number with no case below leaves the message empty, and the fail event is still
        // sent.
        String s = "";
        // Each slot type has its own message.
        switch (fileType) {
            case 1:
                s = "上传个人1寸照片失败，请重新上传";
                break;
            case 2:
                s = "上传证件照照片正面失败，请重新上传";
                break;
            case 3:
                s = "上传证件照照片反面失败，请重新上传";
                break;
            case 4:
                s = "上传全日制最高学历（学位）证书失败，请重新上传";
                break;
            case 5:
                s = "上传非全日制最高学历（学位）证书失败，请重新上传";
                break;
            case 6:
                s = "上传单位工作证明失败，请重新上传";
                break;
            case 7:
                s = "上传会计专业技术资格证书失败，请重新上传";
                break;
            case 16:
                s = "上传单位营业执照照片失败，请重新上传";
                break;
            case 17:
                s = "上传会计专业技术人员信息表失败，请重新上传";
                break;
            case 19:
                s = "上传户籍（居住证）或学生证失败，请重新上传";
                break;
        }
        // The fail event carries both the message and the slot number, so listeners can tell which
        // image failed.
        MyEventBus.sub.onNext(new EventBus_UploadFailBean(s, fileType));
    }

    @Override
    public void submitSuccess(SavaMessageBean savaMessageBean) {
        // Moves from the second-to-last page to the last; the response bean is not read.
        this.app_vp_ApplyMessageActivity.setCurrentItem(this.app_vp_ApplyMessageActivity.getCurrentItem() + 1);
    }

    @Override
    public void deleteFileSuccess(DeleteFileBean deleteFileBean) {
        // Only the server's message is shown; the stored "uploadImageUrl" values are left
        // untouched here.
        Utils.commonToast(deleteFileBean.getMessage());
    }

    public void deleteFile(int fileType) {
        // The delete request names the file by the stored ID number together with the slot number.
        mPresenter.deleteFile(BaseSp.getInstance().getIDNumber(), fileType);
    }

    @Override
    public void applySubmitSuccess(ApplySubmitBean applySubmitBean) {
        // After a successful application the stored form values are cleared, the returned area
        // name and phone are stored, and MainActivity is started; this activity does not call
        // finish() here.
        Utils.commonToast(applySubmitBean.getMessage());
        BaseSp.getInstance().clearOfApplyMessage();
        BaseSp.getInstance().setAreaName(applySubmitBean.getAreaName());
        BaseSp.getInstance().setAraePhone(applySubmitBean.getAreaPhone());
        startActivity(new Intent(this, MainActivity.class));
    }

    private List<ImageItem> imageItems;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //1004：图片选择器返回结果
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            // The picker returns its selection as a serializable list; only the first item is
            // used, as a single pick.
            imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (imageItems != null) {
                //单选不需要获取y坐标等参数，直接用绝对路径
                selectImagePath = imageItems.get(0).path;
                // Marks the slot as pending at once, so submission waits while the upload is prepared.
                Disposable previous = disposableMap.put(selectImageType, Disposables.empty());
                // An earlier upload still running for the same slot is cancelled here, since the
                // placeholder replaced it.
                if (previous != null) {
                    mPresenter.removeSubscribe(previous);
                }
                // run() reads selectImagePath and selectImageType from the fields when it
                // executes; they are not copied when the thread is started.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        uploadFile(selectImagePath, selectImageType);
                    }
                }.start();
                //通知原生页面
                MyEventBus.sub.onNext(selectImageType);
            }
        }
    }


    private static String compressImage(Bitmap image, Context context) {

        // All JPEG data is built in memory; a file is written only once, at the end.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Trace: the first encode is at quality 100; while the result exceeds 50 KB the loop
        // encodes again at 100, 90, 80 and so on down to 10, and stops when options reaches 0. The
        // last encoding is kept even if it is still larger than 50 KB.
        while (baos.toByteArray().length / 1024 > 50) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
            if (options == 0) {
                break;
            }
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The compressed bytes are decoded back into a Bitmap, and that Bitmap, not the byte
        // array, is what gets saved.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        // Each call writes its own temporary cache file, so a new pick does not overwrite a copy
        // that is still being uploaded.
        String path = context.getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + "temporary" + System.nanoTime() + ".jpg";
        // The returned path is the one uploaded by the presenter.
        return Utils.saveBitmap(bitmap, path, 70);  //返回临时文件存放地址
    }

    /**
     * Picks a power-of-sample scale so the long side lands near 720 (landscape) or 1280
     * (portrait). For example, 3000x2000 gives be = (int)(3000/720) = 4, decoding to about
     * 750x500. 2000x4000 gives be = (int)(4000/1280) = 3, and the decoder may round that down to a
     * power of two. A square image is scaled like a landscape one.
     */
    public static String getimage(String srcPath, Context context) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight without loading
        // pixels.
        BitmapFactory.decodeFile(srcPath, newOpts);
        // Reset so the second decode below loads the actual pixels.
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 1280f;//这里设置高度为1280f
        float ww = 720f;//这里设置宽度为720f
        int be = 1;
        // Only the long side decides the scale; an image already within 720 wide (landscape or
        // square) or 1280 high (portrait) keeps be at 1.
        if (w >= h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        // Keeps inSampleSize at 1 or more for the decode below.
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        // The sampled bitmap is written to a cache file named with System.nanoTime(), so each call
        // gets its own file.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        String path = context.getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + "temporary" + System.nanoTime() + ".jpg";
        return Utils.saveBitmap(bitmap, path, 70);  //返回临时文件存放地址
    }

    @Override
    protected boolean isShowToolBar() {
        // The activity draws its own title and buttons from layout views, so the base class
        // toolbar is turned off.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each step fragment disposes its own work, then every entry left in disposableMap, real
        // uploads and empty placeholders alike, is disposed so no upload result reaches the
        // destroyed activity.
        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentList.get(i).dispose();
        }
        for (Map.Entry<Integer, Disposable> item : disposableMap.entrySet()) {
            item.getValue().dispose();
        }
    }

    /**
     * Plain adapter over a fixed list; positions map one-to-one onto list indices.
     */
    public static class ApplyMessageAdapter extends FragmentPagerAdapter {
        /**
         * The empty list assigned here is always replaced by the constructor argument.
         */
        private List<BaseApplyMessageFragment> list = new ArrayList<BaseApplyMessageFragment>();

        public ApplyMessageAdapter(FragmentManager fm, List<BaseApplyMessageFragment> list) {
            super(fm);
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
     * 提交参数
     *
     * @return
     */
    private Map<String, String> submitParam(Map<String, String> param) {
        // Most keys come from string resources, and each key is used both to read the value from
        // BaseSp and as the request parameter name; credentialsno, mobile, getWay, isatwork and
        // the iscpa, iscta and iscpv flags use fixed names instead.
        String name = getResources().getString(R.string.name);
        param.put(name, BaseSp.getInstance().getValueForKey(name));
        String credentialstypeCode = getResources().getString(R.string.credentialstypeCode);
        param.put(credentialstypeCode, BaseSp.getInstance().getValueForKey(credentialstypeCode));
        // The ID number and phone come from dedicated BaseSp getters, not from resource-named
        // keys.
        param.put("credentialsno", BaseSp.getInstance().getIDNumber());
        param.put("mobile", BaseSp.getInstance().getPhoneNumber());
        String email = getResources().getString(R.string.email);
        // Optional fields such as email are added only when a value is stored, so empty values are
        // left out of the request.
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(email))) {
            param.put(email, BaseSp.getInstance().getValueForKey(email));
        }
        String nationCode = getResources().getString(R.string.nationCode);
        param.put(nationCode, BaseSp.getInstance().getValueForKey(nationCode));
        String sexCode = getResources().getString(R.string.sexCode);
        param.put(sexCode, BaseSp.getInstance().getValueForKey(sexCode));
        String birthdaydate = getResources().getString(R.string.birthdaydate);
        // Dates are stored as numeric strings that Long.parseLong turns into a long before
        // Utils.formatDateOfSubmit formats them; a required date such as this one must hold a
        // number, or parseLong throws NumberFormatException.
        param.put(birthdaydate, Utils.formatDateOfSubmit(Long.parseLong(BaseSp.getInstance().getValueForKey(birthdaydate))));
        String countryCode = getResources().getString(R.string.countryCode);
        param.put(countryCode, BaseSp.getInstance().getValueForKey(countryCode));
        String politicalfaceCode = getResources().getString(R.string.politicalfaceCode);
        param.put(politicalfaceCode, BaseSp.getInstance().getValueForKey(politicalfaceCode));
        String accountstartdate = getResources().getString(R.string.accountstartdate);
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(accountstartdate))) {
            param.put(accountstartdate, Utils.formatDateOfSubmit(Long.parseLong(BaseSp.getInstance().getValueForKey(accountstartdate))));
        }
        String isatworkCode = getResources().getString(R.string.isatworkCode);
        // The stored isatwork code is sent as getWay; when it equals "1" the work-unit fields
        // below are sent, and for any other value the residence area fields are sent instead.
        param.put("getWay", BaseSp.getInstance().getValueForKey(isatworkCode));
        //单位
        if (BaseSp.getInstance().getValueForKey(isatworkCode).equals("1")) {
            // In the work-unit branch the isatwork parameter is taken from a different key, the
            // isAccountWorkCode one.
            String isAccountWorkCode = getResources().getString(R.string.isAccountWorkCode);
            param.put("isatwork", BaseSp.getInstance().getValueForKey(isAccountWorkCode));
            String workunitcode = getResources().getString(R.string.workunitcode);
            param.put(workunitcode, BaseSp.getInstance().getValueForKey(workunitcode));
            String workunitname = getResources().getString(R.string.workunitname);
            param.put(workunitname, BaseSp.getInstance().getValueForKey(workunitname));
            String hireDate = getResources().getString(R.string.hireDate);
            param.put(hireDate, Utils.formatDateOfSubmit(Long.parseLong(BaseSp.getInstance().getValueForKey(hireDate))));
            String workAreacityCode = getResources().getString(R.string.workAreacityCode);
            param.put(workAreacityCode, BaseSp.getInstance().getValueForKey(workAreacityCode));
            String workAreacountyCode = getResources().getString(R.string.workAreacountyCode);
            param.put(workAreacountyCode, BaseSp.getInstance().getValueForKey(workAreacountyCode));
            String workAddress = getResources().getString(R.string.workAddress);
            param.put(workAddress, BaseSp.getInstance().getValueForKey(workAddress));
            String workuniteconomytypeCode = getResources().getString(R.string.workuniteconomytypeCode);
            param.put(workuniteconomytypeCode, BaseSp.getInstance().getValueForKey(workuniteconomytypeCode));
            String areaCode2 = getResources().getString(R.string.areaCode2);
            param.put(areaCode2, BaseSp.getInstance().getValueForKey(areaCode2));
            String phone = getResources().getString(R.string.phone);
            param.put(phone, BaseSp.getInstance().getValueForKey(phone));
            String accountpostCode = getResources().getString(R.string.accountpostCode);
            param.put(accountpostCode, BaseSp.getInstance().getValueForKey(accountpostCode));
            String administrativedutyCode = getResources().getString(R.string.administrativedutyCode);
            param.put(administrativedutyCode, BaseSp.getInstance().getValueForKey(administrativedutyCode));
        }
        //其他
        else {
            // Residence fields used when the applicant is not in the work-unit case.
            String areacityCode = getResources().getString(R.string.areacityCode);
            param.put(areacityCode, BaseSp.getInstance().getValueForKey(areacityCode));
            String areacountyCode = getResources().getString(R.string.areacountyCode);
            param.put(areacountyCode, BaseSp.getInstance().getValueForKey(areacountyCode));
            String address = getResources().getString(R.string.address);
            param.put(address, BaseSp.getInstance().getValueForKey(address));
            String areaCode = getResources().getString(R.string.areaCode);
            param.put(areaCode, BaseSp.getInstance().getValueForKey(areaCode));
        }
        String cultureCode = getResources().getString(R.string.cultureCode);
        param.put(cultureCode, BaseSp.getInstance().getValueForKey(cultureCode));
        String degreeCode = getResources().getString(R.string.degreeCode);
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(degreeCode))) {
            param.put(degreeCode, BaseSp.getInstance().getValueForKey(degreeCode));
        }
        String graduatedate = getResources().getString(R.string.graduatedate);
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(graduatedate))) {
            param.put(graduatedate, Utils.formatDateOfSubmit(Long.parseLong(BaseSp.getInstance().getValueForKey(graduatedate))));
        }
        String educertno = getResources().getString(R.string.educertno);
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(educertno))) {
            param.put(educertno, BaseSp.getInstance().getValueForKey(educertno));
        }
        String professionCode = getResources().getString(R.string.professionCode);
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(professionCode))) {
            param.put(professionCode, BaseSp.getInstance().getValueForKey(professionCode));
        }
        String school = getResources().getString(R.string.school);
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(school))) {
            param.put(school, BaseSp.getInstance().getValueForKey(school));
        }
        //非全日制
        String jobcultureCode = BaseSp.getInstance().getValueForKey("jobcultureCode");
        String jobdegreeCode = BaseSp.getInstance().getValueForKey("jobdegreeCode");
        // The non-full-time education block is sent when either code is stored and not 99. For
        // example jobcultureCode "99" with jobdegreeCode empty skips it, while jobcultureCode "99"
        // with jobdegreeCode "2" sends it. Inside, each field is added only when non-empty.
        if (!TextUtils.isEmpty(jobcultureCode) && Integer.parseInt(jobcultureCode) != 99
                || !TextUtils.isEmpty(jobdegreeCode) && Integer.parseInt(jobdegreeCode) != 99) {
            String s = getResources().getString(R.string.jobcultureCode);
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(s))) {
                param.put(s, BaseSp.getInstance().getValueForKey(s));
            }
            String s1 = getResources().getString(R.string.jobdegreeCode);
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(s1))) {
                param.put(s1, BaseSp.getInstance().getValueForKey(s1));
            }
            String s2 = getResources().getString(R.string.jobgraduatedate);
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(s2))) {
                param.put(s2, Utils.formatDateOfSubmit(Long.parseLong(BaseSp.getInstance().getValueForKey(s2))));
            }
            String s3 = getResources().getString(R.string.jobeducertno);
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(s3))) {
                param.put(s3, BaseSp.getInstance().getValueForKey(s3));
            }
            String s4 = getResources().getString(R.string.jobprofessionCode);
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(s4))) {
                param.put(s4, BaseSp.getInstance().getValueForKey(s4));
            }
            String s5 = getResources().getString(R.string.jobschool);
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(s5))) {
                param.put(s5, BaseSp.getInstance().getValueForKey(s5));
            }
        }
        //99：无资格，不提交资格详情
        String qualificationslevelCode = getResources().getString(R.string.qualificationslevelCode);
        // The level code is always sent and must be numeric for the parseInt below; the type,
        // mode, date and file number follow only when the level is not 99.
        param.put(qualificationslevelCode, BaseSp.getInstance().getValueForKey(qualificationslevelCode));
        if (99 != Integer.parseInt(BaseSp.getInstance().getValueForKey(qualificationslevelCode))) {
            String s = getResources().getString(R.string.qualificationstypeCode);
            param.put(s, BaseSp.getInstance().getValueForKey(s));
            String s1 = getResources().getString(R.string.qualificationsgetmodeCode);
            param.put(s1, BaseSp.getInstance().getValueForKey(s1));
            String s2 = getResources().getString(R.string.qualificationsgetdate);
            param.put(s2, Utils.formatDateOfSubmit(Long.parseLong(BaseSp.getInstance().getValueForKey(s2))));
            String s3 = getResources().getString(R.string.qualificationsfileno);
            param.put(s3, BaseSp.getInstance().getValueForKey(s3));
        }
        //技术职务为7时不提交聘任时间
        String technicaldutyCode = getResources().getString(R.string.technicaldutyCode);
        param.put(technicaldutyCode, BaseSp.getInstance().getValueForKey(technicaldutyCode));
        // The technical duty code is always sent; its hire date is added only when the code is not
        // 7, and then that date must be stored as a number.
        if (7 != Integer.parseInt(BaseSp.getInstance().getValueForKey(technicaldutyCode))) {
            String s = getResources().getString(R.string.technicaldutyhiredate);
            param.put(s, Utils.formatDateOfSubmit(Long.parseLong(BaseSp.getInstance().getValueForKey(s))));
        }
        //珠算等级为9时不提交证书编号
        String pAbacuslevelCode = getResources().getString(R.string.pAbacuslevelCode);
        param.put(pAbacuslevelCode, BaseSp.getInstance().getValueForKey(pAbacuslevelCode));
        // The abacus level is always sent; the certificate number follows only when the level is
        // not 9.
        if (9 != Integer.parseInt(BaseSp.getInstance().getValueForKey(pAbacuslevelCode))) {
            String s1 = getResources().getString(R.string.abacusno);
            param.put(s1, BaseSp.getInstance().getValueForKey(s1));
        }
        // The three flags default to "0" when no value is stored, so the request always contains
        // iscpa, iscta and iscpv.
        String iscpaCode = getResources().getString(R.string.iscpaCode);
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(iscpaCode))) {
            param.put("iscpa", BaseSp.getInstance().getValueForKey(iscpaCode));
        } else {
            param.put("iscpa", "0");
        }
        String isctaCode = getResources().getString(R.string.isctaCode);
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(isctaCode))) {
            param.put("iscta", BaseSp.getInstance().getValueForKey(isctaCode));
        } else {
            param.put("iscta", "0");
        }
        String iscpvCode = getResources().getString(R.string.iscpvCode);
        if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(iscpvCode))) {
            param.put("iscpv", BaseSp.getInstance().getValueForKey(iscpvCode));
        } else {
            param.put("iscpv", "0");
        }
        return param;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only once the pages exist; before that fragmentList is empty. On
        // page 0 it finishes; on later pages it pages back, as the on-screen back does.
        if (keyCode == KeyEvent.KEYCODE_BACK && isGetdataSuccess) {
            // Matches the on-screen back button, calling clickLeft on the current page before
            // closing or paging, except that the key does not clear the value under
            // "uploadImageUrl17".
            fragmentList.get(app_vp_ApplyMessageActivity.getCurrentItem()).clickLeft();
            if (app_vp_ApplyMessageActivity.getCurrentItem() == 0) {
                finish();
            } else {
                app_vp_ApplyMessageActivity.setCurrentItem(app_vp_ApplyMessageActivity.getCurrentItem() - 1);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
