/*
 * Implements the payment screen's presenter as four independent requests on the injected api
 * service, each with the same constant first argument. Every request shows loading on subscribe,
 * hands its bean to the matching view callback without a null check, then calls showContent, and
 * is registered through addSubscribe. The order between the requests is set by the view, which
 * calls pay and selectSub only from its confirmation dialog.
 */
package com.allenex.lib.savemessage_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.savemessage_module.bean.BuyInformationBean;
import com.allenex.lib.savemessage_module.bean.ConfirmPayBean;
import com.allenex.lib.savemessage_module.bean.PayBean;
import com.allenex.lib.savemessage_module.bean.SelectSubBean;
import com.allenex.lib.savemessage_module.http.ConfiemBuyApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ConfiemBuyPresenter extends BaseRxPresenter<ConfiemBuyContract.ConfiemBuyView> implements ConfiemBuyContract.ConfiemBuyPresenter {
    /**
     * Supplied by the constructor; the activity builds it from the shared Retrofit instance.
     */
    private ConfiemBuyApiService apiService;

    public ConfiemBuyPresenter( ConfiemBuyApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void bmBuyInformation(String idcard, String examType) {
        // Failures here go to SimpleDealThrowable, while pay, confirmPay and selectSub use
        // SimpleToastThrowable.
        addSubscribe(apiService.bmBuyInformation("lnQualificationApi", idcard, examType)
                .compose(RxUtils.<BuyInformationBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<BuyInformationBean>() {
                    @Override
                    public void accept(BuyInformationBean bean) throws Exception {
                        mView.bmBuyInformationSuccess(bean);
                        mView.showContent();
                    }
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void pay(String infoId, String idcard) {
        // infoId is the order id as text and idcard is the stored ID number. Both are passed on
        // unchanged.
        addSubscribe(apiService.pay("lnQualificationApi", infoId, idcard)
                .compose(RxUtils.<PayBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<PayBean>() {
                    @Override
                    public void accept(PayBean bean) throws Exception {
                        mView.paySuccess(bean);
                        mView.showContent();
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void confirmPay(String bkjb,String idcard) {
        // Arguments reach the service in the same order as this method's parameters: bkjb, then
        // idcard.
        addSubscribe(apiService.confirmPay("lnQualificationApi", bkjb, idcard)
                .compose(RxUtils.<ConfirmPayBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<ConfirmPayBean>() {
                    @Override
                    public void accept(ConfirmPayBean bean) throws Exception {
                        // The bean is delivered whatever its code, and the view chooses between
                        // the error dialog, routing and the confirmation dialog.
                        mView.confirmPaySuccess(bean);
                        mView.showContent();
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void selectSub(String idcard, String examType) {
        addSubscribe(apiService.selectSub("lnQualificationApi", idcard, examType)
                .compose(RxUtils.<SelectSubBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<SelectSubBean>() {
                    @Override
                    public void accept(SelectSubBean bean) throws Exception {
                        // The result code is passed on without being examined; selectSubSuccess
                        // shows the message for "0" and otherwise moves on to subject selection.
                        mView.selectSubSuccess(bean);
                        mView.showContent();
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
