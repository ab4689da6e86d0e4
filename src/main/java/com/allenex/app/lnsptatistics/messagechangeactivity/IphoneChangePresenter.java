/*
 * Makes the three network calls of the phone-number change screen through IphoneChangeApiService:
 * load the current number, save a new number with its code, and request a code. Each chain is
 * registered with addSubscribe and puts the view into a loading or waiting state when subscribed.
 * On success each passes its result to the view and then calls showContent. The code request
 * handles its own errors, so each failure there ends in a toast and showContent.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import com.allenex.app.lnsptatistics.bean.GetPhoneChangeBean;
import com.allenex.app.lnsptatistics.bean.PhoneUpdataBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.app.lnsptatistics.http.IphoneChangeApiService;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.convert_module.utils.Utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class IphoneChangePresenter extends BaseRxPresenter<IphoneChangeContract.IphoneChangeView>
        implements IphoneChangeContract.IphoneChangePresenter {
    private IphoneChangeApiService apiService;

    public IphoneChangePresenter(IphoneChangeApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData() {
        addSubscribe(apiService.getPhone()
                .compose(RxUtils.<GetPhoneChangeBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<GetPhoneChangeBean>() {
                               @Override
                               public void accept(GetPhoneChangeBean testBean) throws Exception {
                                   mView.getDataSuccess(testBean);
                                   mView.showContent();
                               }
                           }, new RxUtils.SimpleDealThrowable(mView)

                ));
    }

    @Override
    public void saveData(String phone,String code) {
        // Phone and code go to the server exactly as the activity validated them. Errors go to
        // SimpleToastThrowable rather than the SimpleDealThrowable used by getData.
        addSubscribe(apiService.savePhoneChange(phone,code)
                .compose(RxUtils.<PhoneUpdataBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showWaiting();
                    }
                })
                .subscribe(new Consumer<PhoneUpdataBean>() {
                               @Override
                               public void accept(PhoneUpdataBean testBean) throws Exception {
                                   mView.saveDataSuccess(testBean);
                                   mView.showContent();
                               }
                           }, new RxUtils.SimpleToastThrowable(mView)

                ));
    }

    @Override
    public void getIphoneChangeCode(String phone ,String type) {
        // The literal "webAuthAdmin" and the caller's type are forwarded unchanged along with the
        // phone.
        addSubscribe(apiService.getIphoneChangeCode("webAuthAdmin",phone,type)
                .compose(RxUtils.<BaseBean<RegisterCodeBean>>checkResponseResult())
                .compose(RxUtils.<BaseBean<RegisterCodeBean>>supportSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<BaseBean<RegisterCodeBean>>() {
                               @Override
                               public void accept(BaseBean<RegisterCodeBean> testBean) throws Exception {
                                   // The whole BaseBean goes to the view, which uses the code in
                                   // its body to decide whether to start the countdown.
                                   mView.getIphoneChangeCodeSuccess(testBean);
                                   mView.showContent();
                               }
                           }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {

                        // A null throwable is replaced by a fixed no-network message so that
                        // getMessage has text to show.
                        e = e == null ? new Exception("亲，网络不给力，请检查网络设置") : e;
                        Utils.commonToast(e.getMessage());
                        // The success consumer is not reached on failure, so each error branch
                        // calls showContent itself to leave the loading state set in
                        // doOnSubscribe.
                        mView.showContent();
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        Utils.commonToast(e.getMessage());
                        mView.showContent();
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        Utils.commonToast(e.getMessage());
                        mView.showContent();
                    }


                }));
    }
}
