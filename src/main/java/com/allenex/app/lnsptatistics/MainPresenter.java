/*
 * Issues the main screen's requests through the injected service and routes each reply to the
 * view's matching success callback. The banner, status, reply, change-status and version requests
 * use simpleTransformer, and most of them show loading on subscribe. Token refresh and the
 * announcement feeds apply only supportSchedulers. Error handling ranges from toast or deal
 * handlers to empty overrides that drop failures silently. mView must be attached before any call,
 * since each callback dereferences it.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.http.MainApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class MainPresenter extends BaseRxPresenter<MainContract.MainView> implements MainContract.MainPresenter {
    private MainApiService apiService;


    public MainPresenter(MainApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void findPBannerPhotos() {
        // There is no doOnSubscribe here, so the banner request shows no loading, yet showContent
        // is still called on success; failures go to SimpleToastThrowable.
        addSubscribe(apiService.findPBannerPhotos("lnPersonApi")
                .compose(RxUtils.simpleTransformer())
                .subscribe(bean -> {
                    mView.findPBannerPhotosSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void checkStatus(int type) {
        // type is never sent to the server: the lambda captures it and hands it back with the
        // result, so for example checkStatus(3) ends in checkStatusSuccess(bean, 3).
        addSubscribe(apiService.checkStatus("lnPersonApi")
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.checkStatusSuccess(bean, type);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void checkStatus(int type, String mobile) {
        // Same chain as checkStatus(int), with the mobile added as a second service argument.
        addSubscribe(apiService.checkStatus("lnPersonApi", mobile)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.checkStatusSuccess(bean, type);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void findReplyStatus() {
        addSubscribe(apiService.findReplyStatus("lnPersonApi")
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.findReplyStatusSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void getInformationChangeStatusData(int type) {
        // The service method called is informationChangeStatus. Unlike the status checks, errors
        // go to SimpleDealThrowable rather than SimpleToastThrowable; type passes through as in
        // checkStatus.
        addSubscribe(apiService.informationChangeStatus("lnPersonApi")
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.getInformationChangeStatusDataSuccess(bean, type);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void pVersion(String versionName, String versionCode) {
        // The empty doOnSubscribe shows no loading, and all three error branches are empty
        // overrides, so a failed version check produces no toast and no showContent call. Only a
        // success reaches pVersionSuccess.
        addSubscribe(apiService.pVersion("lnPersonApi", versionName, versionCode)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(bean -> {
                    mView.pVersionSuccess(bean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                    }

                    @Override
                    protected void dataError(Throwable e) {
                    }

                    @Override
                    protected void otherError(Throwable e) {
                    }
                }));
    }

    @Override
    public void refreshToken(String mobile, String token, String userId, String deviceId) {
        // Neither a response check nor a loading state is applied here. All three error branches
        // do nothing, so the view hears only about successful refreshes.
        addSubscribe(apiService.refreshToken("webAuthAdmin", mobile, token, userId, deviceId)
                .compose(RxUtils.supportSchedulers())
                .subscribe(bean -> {
                    mView.refreshTokenSuccess(bean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                    }

                    @Override
                    protected void dataError(Throwable e) {
                    }

                    @Override
                    protected void otherError(Throwable e) {
                    }
                }));
    }

    @Override
    public void getGuide() {
        // Each of the ten announcement fetches has this form: no argument, supportSchedulers only,
        // no showLoading or showContent call, the bean passed straight to its callback, and errors
        // sent to SimpleDealThrowable.
        addSubscribe(apiService.getGuide()
                .compose(RxUtils.supportSchedulers())
                .subscribe(announcementXmlBean -> {
                    mView.getGuideSuccess(announcementXmlBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }


    @Override
    public void getNotice() {
        addSubscribe(apiService.getNotice()
                .compose(RxUtils.supportSchedulers())
                .subscribe(announcementXmlBean -> {
                    mView.getNoticeSuccess(announcementXmlBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }


    @Override
    public void getPost() {
        addSubscribe(apiService.getPost()
                .compose(RxUtils.supportSchedulers())
                .subscribe(announcementXmlBean -> {
                    mView.getPostSuccess(announcementXmlBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void getShow() {
        addSubscribe(apiService.getShow()
                .compose(RxUtils.supportSchedulers())
                .subscribe(announcementXmlBean -> {
                    mView.getShowSuccess(announcementXmlBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void getExam() {
        addSubscribe(apiService.getExam()
                .compose(RxUtils.supportSchedulers())
                .subscribe(announcementXmlBean -> {
                    mView.getExamSuccess(announcementXmlBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void getTeacher() {
        addSubscribe(apiService.getTeacher()
                .compose(RxUtils.supportSchedulers())
                .subscribe(announcementXmlBean -> {
                    mView.getTeacherSuccess(announcementXmlBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void getStudent() {
        addSubscribe(apiService.getStudent()
                .compose(RxUtils.supportSchedulers())
                .subscribe(announcementXmlBean -> {
                    mView.getStudentSuccess(announcementXmlBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void getNews() {
        addSubscribe(apiService.getNews()
                .compose(RxUtils.supportSchedulers())
                .subscribe(announcementXmlBean -> {
                    mView.getNewsSuccess(announcementXmlBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void getQuestion() {
        addSubscribe(apiService.getQuestion()
                .compose(RxUtils.supportSchedulers())
                .subscribe(announcementXmlBean -> {
                    mView.getQuestionSuccess(announcementXmlBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void getLaw() {
        addSubscribe(apiService.getLaw()
                .compose(RxUtils.supportSchedulers())
                .subscribe(announcementXmlBean -> {
                    mView.getLawSuccess(announcementXmlBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }
}
