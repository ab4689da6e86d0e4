/*
 * Drives the application form through ApplyMessageApiService. getData, submit, deleteFile and
 * applySubmit each show loading on subscribe, hand the response bean to the view's matching
 * success callback and then call showContent. uploadFile builds the same multipart request as the
 * declaration presenter but shows no loading. It also treats an empty returned path as a failure,
 * and it both registers and returns its Disposable. removeSubscribe only delegates to the base,
 * which together with that Disposable lets a caller drop a single upload.
 */
package com.allenex.app.lnsptatistics;

import android.text.TextUtils;

import com.allenex.app.lnsptatistics.http.ApplyMessageApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyMessagePresenter extends BaseRxPresenter<ApplyMessageContract.ApplyMessageView> implements ApplyMessageContract.ApplyMessagePresenter {
    private ApplyMessageApiService apiService;
    public ApplyMessagePresenter(ApplyMessageApiService apiService){
        this.apiService=apiService;
    }

    @Override
    public void getData() {

        // Errors here go to SimpleDealThrowable, while submit, deleteFile and applySubmit use
        // SimpleToastThrowable.
        addSubscribe(apiService.data()
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(applyMessageBean -> {
                    mView.getDataSuccess(applyMessageBean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public Disposable uploadFile( String path, int fileType) {

        File file = new File(path);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
        HashMap<String, RequestBody> param = new HashMap<>();
        param.put("token", Utils.toRequestBody(BaseSp.getInstance().getToken()));
        param.put("credentialsno", Utils.toRequestBody(BaseSp.getInstance().getIDNumber()));

        // No showLoading is called for uploads, so an upload does not put the view into its
        // loading state.
        Disposable disposable = apiService.updataFile( param, imagePart,fileType)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable1 -> {
                })
                .subscribe(
                        s -> {
                            // TextUtils.isEmpty is true for both null and "". A reply whose path
                            // is null therefore goes to uploadFileFail(fileType), and showContent
                            // is not called.
                            if (TextUtils.isEmpty(s.getPath())){
                                mView.uploadFileFail(fileType);
                            }else{
                                mView.uploadFileSuccess(s, fileType);
                                mView.showContent();
                            }

                        }, new RxUtils.DealThrowable(mView) {
                            // As in the declaration presenter, each error category reports the
                            // same uploadFileFail for the caller's fileType.
                            @Override
                            protected void netError(Throwable throwable) {
                                mView.uploadFileFail(fileType);
                            }

                            @Override
                            protected void dataError(Throwable throwable) {
                                mView.uploadFileFail(fileType);
                            }

                            @Override
                            protected void otherError(Throwable throwable) {
                                mView.uploadFileFail(fileType);
                            }
                        });
        // Registering the subscription lets the base presenter dispose it along with the rest.
        // Returning it as well lets the caller dispose it earlier through removeSubscribe.
        addSubscribe(disposable);
        return disposable;
    }

    @Override
    public void submit(Map<String, String> map) {
        // The map is sent as the request's fields as given. Keys and values are whatever the view
        // collected.
        addSubscribe(apiService.submit( map)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(submitBean -> {
                    mView.submitSuccess(submitBean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));

    }

    @Override
    public void deleteFile( String tuid, int fileType) {
        // Both the identifier and the fileType go to the service, so a delete targets one
        // attachment within a given slot type.
        addSubscribe(apiService.deleteFile( tuid, fileType)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(deleteFileBean -> {
                    mView.deleteFileSuccess(deleteFileBean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void applySubmit() {
        // The request carries no arguments from the view.
        addSubscribe(apiService.applySubmit()
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(bean -> {
                    mView.applySubmitSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void removeSubscribe(Disposable disposable) {
        super.removeSubscribe(disposable);
    }
}
