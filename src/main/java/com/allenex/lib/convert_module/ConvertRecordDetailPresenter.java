/*
 * Loads one conversion record for ConvertRecordDetailActivity through the injected
 * ConvertRecordDetailApiService and hands it to the view.
 */
package com.allenex.lib.convert_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.convert_module.http.ConvertRecordDetailApiService;

public class ConvertRecordDetailPresenter extends BaseRxPresenter<ConvertRecordDetailContract.ConvertRecordDetailView> implements ConvertRecordDetailContract.ConvertRecordDetailPresenter {

    private ConvertRecordDetailApiService apiService;

    public ConvertRecordDetailPresenter(ConvertRecordDetailApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData(long creditApplyId) {
        // Shows loading on subscribe and passes the bean to getDataSuccess before showContent is
        // called. Errors go to RxUtils.SimpleToastThrowable, and the subscription is registered
        // through addSubscribe.
        addSubscribe(apiService.toShowCreditApply(creditApplyId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(convertRecordDetailBean -> {
                    mView.getDataSuccess(convertRecordDetailBean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
