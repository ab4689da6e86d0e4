/*
 * Loads, uploads to and saves a user's professional qualification record through
 * ProfessionalQualificationApiService, and reports each result to the attached view. getData and
 * submit show a loading state when their request is subscribed and call showContent after the
 * success callback. uploadFile shows no loading state and reports failure per file type through
 * uploadFileFail. Every request's Disposable goes to addSubscribe from BaseRxPresenter, and every
 * callback reads the inherited mView, so a view must be attached before results arrive.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import com.allenex.app.lnsptatistics.bean.ProfessionalQualificationBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.app.lnsptatistics.http.ProfessionalQualificationApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfessionalQualificationPresenter extends BaseRxPresenter<ProfessionalQualificationContract.ProfessionalQualificationView> implements ProfessionalQualificationContract.ProfessionalQualificationPresenter {
    private ProfessionalQualificationApiService apiService;

    public ProfessionalQualificationPresenter(ProfessionalQualificationApiService apiService) {

        this.apiService = apiService;
    }

    @Override
    public void getData() {

        // The bean is handed to the view before showContent, so the data is in place when the
        // content state appears.
        addSubscribe(apiService.zigeInformationChange()
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.getDataSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void uploadFile(String path, int fileType) {
        File file = new File(path);
        // OkHttp reads the file's bytes only when the request is written. A bad path therefore
        // shows up later in the error branch and ends in uploadFileFail, not as an exception here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "file", and the file name sent is the path's last segment:
        // "/sdcard/doc/cert.jpg" sends "cert.jpg".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Map<String, RequestBody> params = new HashMap<>();
        // Token and ID number are read from BaseSp on each call and sent as extra multipart fields
        // next to the file.
        params.put("token", Utils.toRequestBody(BaseSp.getInstance().getToken()));
        params.put("credentialsno", Utils.toRequestBody(BaseSp.getInstance().getIDNumber()));

        // fileType goes both to the server and back to every view callback, so results can be
        // matched to the slot that started the upload.
        addSubscribe(apiService.updataFile(params, body, fileType)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(bean -> {
                    mView.uploadFileSuccess(bean, fileType);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable t) {
                        ProfessionalQualificationPresenter.this.mView.uploadFileFail(fileType);
                    }

                    @Override
                    protected void dataError(Throwable t) {
                        ProfessionalQualificationPresenter.this.mView.uploadFileFail(fileType);
                    }

                    @Override
                    protected void otherError(Throwable t) {
                        ProfessionalQualificationPresenter.this.mView.uploadFileFail(fileType);
                    }
                }));


    }

    @Override
    public void submit(Map<String, String> map) {
        addSubscribe(apiService.saveMQualificationsdetailNet(map)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.submitSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
