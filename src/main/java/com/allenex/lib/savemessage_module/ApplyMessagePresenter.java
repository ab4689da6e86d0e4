/*
 * Drives the registration form screen by turning each contract call into a request on the injected
 * api service and reporting the result to the bound view. Every request passes the same constant
 * first argument and is registered with addSubscribe. All requests except uploads show loading on
 * subscribe and call showContent once a usable result has been passed on. getAdministration chains
 * two requests and shares the first result through a field. uploadFile returns its Disposable,
 * which removeSubscribes can later drop.
 */
package com.allenex.lib.savemessage_module;

import android.text.TextUtils;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.savemessage_module.bean.AdminBean;
import com.allenex.lib.savemessage_module.bean.ApplyMessageBean;
import com.allenex.lib.savemessage_module.bean.SavaMessageBean;
import com.allenex.lib.savemessage_module.bean.SaveSubjectBean;
import com.allenex.lib.savemessage_module.bean.SaveUserInfoOrigBean;
import com.allenex.lib.savemessage_module.bean.SubmitSuccessBean;
import com.allenex.lib.savemessage_module.bean.UpLoadSuccessBean;
import com.allenex.lib.savemessage_module.http.ApplyMessageApiService;
import com.allenex.lib.savemessage_module.utils.Utils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyMessagePresenter extends BaseRxPresenter<ApplyMessageContract.ApplyMessageView> implements ApplyMessageContract.ApplyMessagePresenter {
    /**
     * Holds the admin lookup result from the first request of getAdministration until the second
     * request finishes, because the chained stream carries only the user info bean.
     */
    private AdminBean adminBean;
    private ApplyMessageApiService apiService;

    public ApplyMessagePresenter(ApplyMessageApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getAdministration(final String idcard, final String kqdm) {
        // The lookup by idcard runs first. Only when it emits does the flatMap start the user info
        // request with idcard and kqdm, so a failure in the first request means the second is
        // never sent and the error goes to the handler.
        addSubscribe(apiService.getAdministration("lnQualificationApi", idcard)
                .compose(RxUtils.<AdminBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .flatMap(new Function<AdminBean, ObservableSource<ApplyMessageBean>>() {
                    @Override
                    public ObservableSource<ApplyMessageBean> apply(AdminBean adminBean) throws Exception {
                        // Assigned through the outer instance because the parameter of the same
                        // name shadows the field.
                        ApplyMessagePresenter.this.adminBean=adminBean;
                        return apiService.getUserInfo("lnQualificationApi", idcard, kqdm)
                                .compose(RxUtils.<ApplyMessageBean>simpleTransformer());
                    }
                })
                .subscribe(new Consumer<ApplyMessageBean>() {
                    @Override
                    public void accept(ApplyMessageBean bean) throws Exception {
                        // Admin data is delivered before user info, both from this one subscriber
                        // call, and only then is the content shown.
                        mView.getAdministrationSuccess(adminBean);
                        mView.getUserInfoSuccess(bean);
                        mView.showContent();
                    }
                }, new RxUtils.SimpleDealThrowable(mView)));

    }

    @Override
    public Disposable uploadFile(final String filePath, final int type) {
        // The file is sent as a multipart part named "file", carrying its own file name and typed
        // as multipart/form-data.
        File file = new File(filePath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Map<String,RequestBody> map = new HashMap<>();
        // Adds the stored ID number as a credentialsno form field beside the file part.
        map.put("credentialsno", Utils.toRequestBody(BaseSp.getInstance().getIDNumber()));
        // The header value is "Bearer " followed by the stored access token; an access token abc
        // gives "Bearer abc".
        String token = "Bearer " + BaseSp.getInstance().getAccessToken();
        // type goes to the service and is also captured by the callbacks, so every outcome reports
        // the same type back to the view.
        Disposable disposable = apiService.updataFile("lnQualificationApi",token,map,body,type)
                .compose(RxUtils.<UpLoadSuccessBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<UpLoadSuccessBean>() {
                    @Override
                    public void accept(UpLoadSuccessBean bean) throws Exception {
                        // A response whose path is null or empty counts as a failed upload and is
                        // reported like a network error. Only a non-empty path reaches
                        // uploadFileSuccess.
                        if (TextUtils.isEmpty(bean.getPath())){
                            mView.uploadFileFail(type);
                        }else{
                            mView.uploadFileSuccess(bean, type);
                            mView.showContent();
                        }
                    }
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable throwable) {
                        mView.uploadFileFail(type);
                    }

                    @Override
                    protected void dataError(Throwable throwable) {
                        mView.uploadFileFail(type);
                    }

                    @Override
                    protected void otherError(Throwable throwable) {
                        mView.uploadFileFail(type);
                    }
                });
        // Registered with the base presenter and also returned, so the caller can later pass it to
        // removeSubscribes to drop just this upload.
        addSubscribe(disposable);
        return disposable;

    }

    @Override
    public void saveUserInfo(Map<String, String> map) {
        // The map of form fields is handed straight to the service, with no changes made here.
        addSubscribe(apiService.saveUserInfo("lnQualificationApi", map)
                .compose(RxUtils.<SavaMessageBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<SavaMessageBean>() {
                    @Override
                    public void accept(SavaMessageBean bean) throws Exception {
                        // With a null bean no view callback runs, so neither saveUserInfoSuccess
                        // nor showContent is called.
                        if (bean!=null){
                            mView.saveUserInfoSuccess(bean);
                            mView.showContent();
                        }
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));

    }

    @Override
    public void submit(final String idcard, String isSubmit) {
        // idcard and the isSubmit flag go to the service as given, and the result bean reaches the
        // view without a null check.
        addSubscribe(apiService.submit("lnQualificationApi", idcard, isSubmit)
                .compose(RxUtils.<SubmitSuccessBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<SubmitSuccessBean>() {
                    @Override
                    public void accept(SubmitSuccessBean bean) throws Exception {
                        mView.submitSuccess(bean);
                        mView.showContent();
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void existSaveUserInfo(Map<String, String> map, String isSubmit) {
        // Sends the form map together with the isSubmit flag. Only a non-null result reaches
        // existSaveInfoSuccess.
        addSubscribe(apiService.existsaveUserInfo("lnQualificationApi", map, isSubmit)
                .compose(RxUtils.<SaveUserInfoOrigBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<SaveUserInfoOrigBean>() {
                    @Override
                    public void accept(SaveUserInfoOrigBean bean) throws Exception {
                        if (bean!=null){
                            mView.existSaveInfoSuccess(bean);
                            mView.showContent();
                        }
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }


    @Override
    public void saveSubject(String idcard, String bkJb) {

        // Sends the level bkJb for the given idcard. The loading and null-check flow is the same
        // as in saveUserInfo.
        addSubscribe(apiService.saveSubject("lnQualificationApi", idcard, bkJb)
                .compose(RxUtils.<SaveSubjectBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<SaveSubjectBean>() {
                    @Override
                    public void accept(SaveSubjectBean bean) throws Exception {
                        if (bean!=null){
                            mView.saveSubjectSuccess(bean);
                            mView.showContent();
                        }
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));

    }

    /**
     * Public wrapper so that code outside the presenter, holding the Disposable from uploadFile,
     * can hand it back to the base removeSubscribe.
     */
    public void removeSubscribes(Disposable disposable){
        removeSubscribe(disposable);
    }

}
