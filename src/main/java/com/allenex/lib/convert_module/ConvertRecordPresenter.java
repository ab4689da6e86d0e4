/*
 * Runs the requests behind the apply-record screen and reports their results to the view. Each
 * method takes a request from the api service and passes it through RxUtils.simpleTransformer. It
 * shows the loading state when the request is subscribed, and on success hands the bean to the
 * view and then shows content. Every subscription is passed to addSubscribe from BaseRxPresenter.
 * Deleting a record chains the delete request into a fresh list request, so the list on screen is
 * refreshed after each delete.
 */
package com.allenex.lib.convert_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.convert_module.bean.ConvertRecordBean;
import com.allenex.lib.convert_module.bean.DeleteConvertRecordBean;
import com.allenex.lib.convert_module.bean.StudentIdBean;
import com.allenex.lib.convert_module.http.ConvertRecordApiService;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 申请记录实现层
 */
public class ConvertRecordPresenter extends BaseRxPresenter<ConvertRecordContract.ConvertRecordView> implements ConvertRecordContract.ConvertRecordPresenter {
    /**
     * Set once in the constructor; every request in this class is made through it.
     */
    private ConvertRecordApiService apiService;

    public ConvertRecordPresenter(ConvertRecordApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getIdCard(String idCard, String realName) {//获取学籍
        // The Disposable returned by subscribe is handed to addSubscribe, so the base presenter
        // holds it alongside the others.
        addSubscribe(apiService.getStudentId(idCard, realName).compose(RxUtils.simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe runs when the request is subscribed, so loading is shown
                        // before any result; the success callback later switches the view back
                        // with showContent.
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<StudentIdBean>() {
                    @Override
                    public void accept(StudentIdBean studentIdBean) throws Exception {
                        // The result goes to the view before showContent, so the content view
                        // appears only after the bean has been delivered.
                        mView.getIdCardSuccess(studentIdBean);
                        mView.showContent();
                    }
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void getCreditApplyList(final long studentId) {//获取申请记录列表
        addSubscribe(apiService.creditApplyList(studentId).compose(RxUtils.simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<ConvertRecordBean>() {
                    @Override
                    public void accept(ConvertRecordBean convertRecordBean) throws Exception {
                        mView.getCreditApplyListSuccess(convertRecordBean);
                        mView.showContent();
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void deleteCreditApply(final long studentId, long creditApplyId) {
        // Only creditApplyId goes to the delete call; studentId is captured by the flatMap below
        // for the follow-up list request, which is why it is final.
        addSubscribe(apiService.deleteCreditApply(creditApplyId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .flatMap(new Function<DeleteConvertRecordBean, ObservableSource<ConvertRecordBean>>() {
                    @Override
                    public ObservableSource<ConvertRecordBean> apply(DeleteConvertRecordBean deleteConvertRecordBean) throws Exception {
                        // The view is told the delete succeeded before the reload starts, so if
                        // the reload then fails the view has already received the delete result
                        // and the error goes to the toast handler.
                        mView.deleteCreditApplySuccess(deleteConvertRecordBean);
                        // The reload has its own transformer but no doOnSubscribe, so loading is
                        // shown once for the whole delete-and-reload chain.
                        return apiService.creditApplyList(studentId).compose(RxUtils.simpleTransformer());
                    }
                })
                .subscribe(new Consumer<ConvertRecordBean>() {
                    @Override
                    public void accept(ConvertRecordBean convertRecordBean) throws Exception {
                        // Same success handling as getCreditApplyList, so the refreshed list
                        // replaces the old one after a delete.
                        mView.getCreditApplyListSuccess(convertRecordBean);
                        mView.showContent();
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

}
