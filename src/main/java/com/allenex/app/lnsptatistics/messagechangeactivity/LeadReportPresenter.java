/*
 * Carries out the lead report network calls through LeadReportApiService and reports back to the
 * view with RxJava. Each call is registered with addSubscribe from BaseRxPresenter. Load and save
 * share one shape: validate the response, apply the schedulers, show loading on subscribe, then
 * pass the result to the view and restore the content, or toast the error and restore the content.
 * Upload builds a multipart request and reports success or failure per fileid, without a loading
 * state or error toast.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import android.support.annotation.Nullable;

import com.allenex.app.lnsptatistics.bean.LeadReportBean;
import com.allenex.app.lnsptatistics.bean.LeadReportSucBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.app.lnsptatistics.http.LeadReportApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LeadReportPresenter extends BaseRxPresenter<LeadReportContract.LeadReportView> implements LeadReportContract.LeadReportPresenter {

    /**
     * Retrofit interface supplied by the activity's initPresenter and used for all three calls.
     */
    private LeadReportApiService apiService;

    public LeadReportPresenter(LeadReportApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getLeadingTalentInformation() {
        // checkResponseResult is applied before supportSchedulers, so validation runs as part of
        // the request chain, before results are delivered to the view.
        addSubscribe(apiService
                .getLeadingTalentInformation()
                .compose(RxUtils.<BaseBean<LeadReportBean>>checkResponseResult())
                .compose(RxUtils.<BaseBean<LeadReportBean>>supportSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })

                .subscribe(new Consumer<BaseBean<LeadReportBean>>() {
                    @Override
                    public void accept(BaseBean<LeadReportBean> response) throws Exception {
                        mView.getLeadingTalentInformationSuccess(response);
                        mView.showContent();
                    }
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(@Nullable Throwable t) {
                        // A null throwable is replaced with a fixed network message, so the toast
                        // always has text to show.
                        Utils.commonToast((t == null ? new Exception("亲，网络不给力，请检查网络设置") : t).getMessage());
                        LeadReportPresenter.this.mView.showContent();
                    }

                    @Override
                    protected void dataError(Throwable t) {
                        // Every error branch restores the content view after the toast, so the
                        // loading state does not stay up after a failure.
                        Utils.commonToast(t.getMessage());
                        LeadReportPresenter.this.mView.showContent();
                    }

                    @Override
                    protected void otherError(Throwable t) {
                        Utils.commonToast(t.getMessage());
                        LeadReportPresenter.this.mView.showContent();
                    }
                }));
    }

    @Override
    public void saveMPersoninfoLeadingTalent(Map<String, String> bodyParams) {
        // Sends the map built on the save click unchanged; entries the activity left out are
        // simply absent from the request.
        addSubscribe(apiService.saveMPersoninfoLeadingTalent(bodyParams)
                .compose(RxUtils.<BaseBean<LeadReportSucBean>>checkResponseResult())
                .compose(RxUtils.<BaseBean<LeadReportSucBean>>supportSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<BaseBean<LeadReportSucBean>>() {
                    @Override
                    public void accept(BaseBean<LeadReportSucBean> response) throws Exception {
                        mView.saveMPersoninfoLeadingTalentSuccess(response);
                        mView.showContent();
                    }
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(@Nullable Throwable t) {
                        Utils.commonToast((t == null ? new Exception("亲，网络不给力，请检查网络设置") : t).getMessage());
                        LeadReportPresenter.this.mView.showContent();
                    }

                    @Override
                    protected void dataError(Throwable t) {
                        Utils.commonToast(t.getMessage());
                        LeadReportPresenter.this.mView.showContent();
                    }

                    @Override
                    protected void otherError(Throwable t) {
                        Utils.commonToast(t.getMessage());
                        LeadReportPresenter.this.mView.showContent();
                    }
                }));
    }

    @Override
    public void uploadFile(String path, int fileid) {
        // The whole file at path becomes a form part named "file" under its own file name, sent as
        // multipart/form-data.
        File fb = new File(path);
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fb);
        MultipartBody.Part imgBody = MultipartBody.Part.createFormData("file", fb.getName(), file);
        Map<String, RequestBody> bodyParams = new HashMap<>();
        // The token and credentialsno fields are read from BaseSp each time and sent beside the
        // file.
        bodyParams.put("token", Utils.toRequestBody(BaseSp.getInstance().getToken()));
        bodyParams.put("credentialsno", Utils.toRequestBody(BaseSp.getInstance().getIDNumber()));
        // fileid is passed to the API call and also captured by the callbacks below, so the result
        // is reported with the same id.
        addSubscribe(apiService.updataFile(bodyParams, imgBody, fileid)
                .compose(RxUtils.<UpLoadSuccessBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<UpLoadSuccessBean>() {
                    @Override
                    public void accept(UpLoadSuccessBean response) throws Exception {
                        // Success hands the server's UpLoadSuccessBean to the view with the
                        // original fileid.
                        mView.uploadFileSuccess(response, fileid);
                        mView.showContent();
                    }
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(@Nullable Throwable t) {
                        // Network, data and other errors all end the same way:
                        // uploadFileFail(fileid), with no toast from the presenter.
                        LeadReportPresenter.this.mView.uploadFileFail(fileid);
                    }

                    @Override
                    protected void dataError(Throwable t) {
                        LeadReportPresenter.this.mView.uploadFileFail(fileid);
                    }

                    @Override
                    protected void otherError(Throwable t) {
                        LeadReportPresenter.this.mView.uploadFileFail(fileid);
                    }
                }));
    }
}
