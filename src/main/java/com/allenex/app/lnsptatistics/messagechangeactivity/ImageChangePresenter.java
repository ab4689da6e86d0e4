/*
 * Drives the image data of a screen through IphoneChangeApiService: getData loads a
 * GetImageChangeBean, saveData submits an image path, and uploadFile sends a local file as a
 * multipart request. Each method builds an Rx chain and registers it with addSubscribe from
 * BaseRxPresenter. It signals the view when the chain is subscribed, and on success hands the
 * result to the view before calling showContent. mView is the view held by the base presenter, so
 * these methods need a view attached both when they run and when their results arrive.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import com.allenex.app.lnsptatistics.bean.GetImageChangeBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.app.lnsptatistics.http.IphoneChangeApiService;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.convert_module.utils.Utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageChangePresenter extends BaseRxPresenter<ImageChangeContract.ImageChangeView>
        implements ImageChangeContract.ImageChangePresenter {
    /**
     * Supplied through the constructor; all three requests go through it.
     */
    private IphoneChangeApiService apiService;

    public ImageChangePresenter(IphoneChangeApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData() {

        addSubscribe(apiService.getImage()
                .compose(RxUtils.<GetImageChangeBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<GetImageChangeBean>() {
                               @Override
                               public void accept(GetImageChangeBean testBean) throws Exception {
                                   // The result reaches the view before showContent, so the view
                                   // already holds the data when it switches to its content state.
                                   mView.getDataSuccess(testBean);
                                   mView.showContent();
                               }
                           }, new RxUtils.SimpleDealThrowable(mView)

                ));


    }

    @Override
    public void saveData(String image_path) {
        addSubscribe(apiService.saveImage(image_path)
                .compose(RxUtils.<SubmitBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // saveData shows the waiting state rather than loading, and its errors go
                        // to SimpleToastThrowable instead of the SimpleDealThrowable that getData
                        // uses.
                        mView.showWaiting();
                    }
                })
                .subscribe(new Consumer<SubmitBean>() {
                               @Override
                               public void accept(SubmitBean testBean) throws Exception {
                                   mView.saveDataSuccess(testBean);
                                   mView.showContent();
                               }
                           }, new RxUtils.SimpleToastThrowable(mView)

                ));


    }

    /**
     * type is final so the anonymous subscriber and error handler can capture it. It is passed
     * unchanged to the service and echoed back in uploadFileSuccess or uploadFileFail, so the view
     * can tell several uploads apart.
     */
    @Override
    public void uploadFile(String path, final int type) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The whole file becomes the body of a part named "file", and that part carries the file's
        // own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Map<String,RequestBody> postMap = new HashMap<>();
        // The ID number stored in BaseSp travels as an extra form field named credentialsno
        // alongside the file part.
        postMap.put("credentialsno", Utils.toRequestBody(BaseSp.getInstance().getIDNumber()));
        addSubscribe(apiService.updataFile(postMap,body,type)
                .compose(RxUtils.<String>supportSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String result) throws Exception {
                                   mView.uploadFileSuccess(result,type);
                                   mView.showContent();
                               }
                           }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        mView.uploadFileFail(type);
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        mView.uploadFileFail(type);
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        mView.uploadFileFail(type);
                    }
                }

                ));

    }
}
