/*
 * Fetches the information change status through MessageChangeApiService and reports it back to the
 * view. getData shows loading when the request is subscribed. It then passes the reply to
 * getDateSuccess and switches to content, and it routes errors to RxUtils.SimpleDealThrowable. The
 * subscription is handed to addSubscribe, and the reply passes through RxUtils.simpleTransformer
 * first.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.MessageChangeBean;
import com.allenex.app.lnsptatistics.http.MessageChangeApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MessageChangePresenter extends BaseRxPresenter<MessageChangeContract.MessageChangeView>
        implements MessageChangeContract.MessageChangePresenter {

    private MessageChangeApiService apiService;

    public MessageChangePresenter(MessageChangeApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData() {
        addSubscribe(
                apiService.informationChangeStatus()
                .compose(RxUtils.<MessageChangeBean>simpleTransformer())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Runs when the subscription starts, before the request, so the
                                // loading view appears before any reply or error arrives.
                                mView.showLoading();
                            }
                        })
                        .subscribe(new Consumer<MessageChangeBean>() {
                            @Override
                            public void accept(MessageChangeBean bean) throws Exception {
                                // The rows are filled before showContent, so the list is already
                                // populated when the content view is revealed.
                                mView.getDateSuccess(bean);
                                mView.showContent();
                            }
                        }, new RxUtils.SimpleDealThrowable(mView))
        );
    }
}
