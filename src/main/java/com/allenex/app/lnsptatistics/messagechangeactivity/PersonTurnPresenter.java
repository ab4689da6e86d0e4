/*
 * Turns the view's requests into calls on PersonTurnApiService and reports each outcome back
 * through the view. getData and submit show a loading state first and call showContent after
 * delivering the result, while uploadFile shows no loading state. Every stream goes through
 * RxUtils.simpleTransformer and is registered with addSubscribe. Every kind of upload failure
 * becomes uploadFileFail with the same fileType, so the view can tell which slot failed.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import com.allenex.app.lnsptatistics.http.PersonTurnApiService;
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

public class PersonTurnPresenter extends BaseRxPresenter<PersonTurnContract.PersonTurnView> implements PersonTurnContract.PersonTurnPresenter {
    private PersonTurnApiService apiService;

    public PersonTurnPresenter(PersonTurnApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData() {
        addSubscribe(apiService.getDivisions()
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(personTurnBean -> {
                    // The bean is delivered before showContent, so the view builds its wheels
                    // while the loading state is still up.
                    mView.getDataSuccess(personTurnBean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void uploadFile(String file, int fileType) {
        // The file goes as a multipart part named "file" under its own file name. The token and ID
        // number from BaseSp go as separate text parts in the params map.
        File f = new File(file);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), f);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", f.getName(), body);
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody token = Utils.toRequestBody(BaseSp.getInstance().getToken());
        params.put("token", token);
        RequestBody credentialsno = Utils.toRequestBody(BaseSp.getInstance().getIDNumber());
        params.put("credentialsno", credentialsno);
        // fileType is passed to the service and captured by both callbacks, so each result maps
        // back to the right slot.
        addSubscribe(apiService.updataFile(params, fileToUpload, fileType)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(upLoadSuccessBean -> {
                    mView.uploadFileSuccess(upLoadSuccessBean, fileType);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        PersonTurnPresenter.this.mView.uploadFileFail(fileType);
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        PersonTurnPresenter.this.mView.uploadFileFail(fileType);
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        PersonTurnPresenter.this.mView.uploadFileFail(fileType);
                    }
                }));
    }

    @Override
    public void submit(Map<String, String> stringStringMap) {
        // The map is sent unchanged. On success the view gets the bean before showContent, and
        // errors are handled by SimpleToastThrowable.
        addSubscribe(apiService.calloutPerson(stringStringMap)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(calloutPersonBean -> {
                    mView.submitSuccess(calloutPersonBean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
