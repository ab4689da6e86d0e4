/*
 * Implements the presenter over MainApiService and passes "lnPersonApi" as the first argument of
 * every call. Each method goes through simpleTransformer, hands the result to the view and then
 * calls showContent. Every method except findPBannerPhotos shows loading on subscribe. Errors go
 * to SimpleToastThrowable, except in getInformationChangeStatusData, which uses
 * SimpleDealThrowable.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.http.MainApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class InformationCollectionPresenter extends BaseRxPresenter<InformationCollectionContract.InformationCollectionView> implements InformationCollectionContract.InformationCollectionPresenter {

    private MainApiService apiService;

    public InformationCollectionPresenter(MainApiService apiService) {
        this.apiService = apiService;
    }


    @Override
    public void findPBannerPhotos() {
        // No loading is shown for the banner request, unlike the other four calls.
        addSubscribe(apiService.findPBannerPhotos("lnPersonApi")
                .compose(RxUtils.simpleTransformer())
                .subscribe(bannerPhotosBeanBaseBean -> {
                    mView.findPBannerPhotosSuccess(bannerPhotosBeanBaseBean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void checkStatus(int type) {
        addSubscribe(apiService.checkStatus("lnPersonApi")
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(checkStatusMainBeanBaseBean -> {
                    // type is never sent to the server; the lambda captures it and returns it with
                    // the result, so the view can tell which caller asked.
                    mView.checkStatusSuccess(checkStatusMainBeanBaseBean, type);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void checkStatus(int type, String code) {
        // Also sends code to the service, and reports through the same callback as the overload
        // without it.
        addSubscribe(apiService.checkStatus("lnPersonApi", code)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(checkStatusMainBeanBaseBean -> {
                    mView.checkStatusSuccess(checkStatusMainBeanBaseBean, type);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }


    @Override
    public void findReplyStatus() {
        addSubscribe(apiService.findReplyStatus("lnPersonApi")
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(mainRedPointBeanBaseBean -> {
                    mView.findReplyStatusSuccess(mainRedPointBeanBaseBean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void getInformationChangeStatusData(int position) {
        addSubscribe(apiService.informationChangeStatus("lnPersonApi")
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(messageChangeBeanBaseBean -> {
                    // position is likewise never sent to the server; it only comes back with the
                    // result.
                    mView.getInformationChangeStatusDataSuccess(messageChangeBeanBaseBean,position);
                    mView.showContent();
                },new RxUtils.SimpleDealThrowable(mView)));
    }
}
