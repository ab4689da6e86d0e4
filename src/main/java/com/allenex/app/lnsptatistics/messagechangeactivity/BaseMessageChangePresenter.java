/*
 * Runs the load and save requests for the basic information screen through the injected Retrofit
 * service. Each request goes through RxUtils.simpleTransformer, registers with addSubscribe, shows
 * a progress state when subscribed and reports the result to mView.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import com.allenex.app.lnsptatistics.http.BaseMessageChangeApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

/**
 * 基本信息调接口
 */

public class BaseMessageChangePresenter extends BaseRxPresenter<BaseMessageChangeContract.BaseMessageChangeView> implements BaseMessageChangeContract.BaseMessageChangePresenter {
    private BaseMessageChangeApiService apiService;

    public BaseMessageChangePresenter(BaseMessageChangeApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData() {
        // showLoading is called when the request is subscribed. On success, the view receives the
        // bean and then shows its content. Errors go to SimpleDealThrowable.
        addSubscribe(apiService.baseInformationChange().
                compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(baseMessageChangeBean -> {
                    mView.getDataSuccess(baseMessageChangeBean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView))
        );

    }

    @Override
    public void saveData(String phone, String email) {
        // Unlike the load, this call uses showWaiting while running and SimpleToastThrowable for
        // errors. showContent runs after saveDataSuccess, which has already asked the activity to
        // finish.
        addSubscribe(apiService.saveBaseInformation(phone, email).
                compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showWaiting())
                .subscribe(submitBean -> {
                    mView.saveDataSuccess(submitBean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }


}
