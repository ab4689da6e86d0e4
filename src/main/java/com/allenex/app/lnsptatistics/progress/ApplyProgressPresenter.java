/*
 * Sends the edit request for an application and shows the waiting dialog while it runs. On a good
 * result code it restores the content and then reports success. Failures go to
 * RxUtils.SimpleToastThrowable with the same view.
 */
package com.allenex.app.lnsptatistics.progress;

import com.allenex.app.lnsptatistics.http.ApplyProgressApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class ApplyProgressPresenter extends BaseRxPresenter<ApplyProgressContract.ApplyProgressView> implements ApplyProgressContract.ApplyProgressPresenter {
    /**
     * Set once by the constructor; every edit call goes through it.
     */
    private ApplyProgressApiService apiService;

    public ApplyProgressPresenter(ApplyProgressApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void edit(String credentialsno) {
        // The body is not read, so only the result code decides.
        addSubscribe(apiService.edit(credentialsno)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showWaiting())
                .subscribe(bean -> {
                    // showContent comes first so that, on a BaseEmptyViewActivity, the dialog
                    // opened on subscribe is dismissed before editSuccess reacts.
                    mView.showContent();
                    mView.editSuccess();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
