/*
 * Loads subjects for a code through SelectExamApiService and hands the result to the view. Around
 * the request it switches the hosting activity to its loading state on subscribe and back to its
 * content state after delivery. The subscription is passed to addSubscribe from the base
 * presenter.
 */
package com.allenex.lib.savemessage_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.savemessage_module.bean.SubjectBean;
import com.allenex.lib.savemessage_module.fragment.ApplyMessageNo_5Fragment;
import com.allenex.lib.savemessage_module.http.SelectExamApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * mView is cast to ApplyMessageNo_5Fragment and its activity to ApplyMessageActivity, so this
 * presenter only works when attached to that fragment inside that activity; any other view throws
 * ClassCastException, and a detached fragment gives a null activity.
 */
public class SelectExamPresenter extends BaseRxPresenter<SelectExamContract.SelectExamView> implements SelectExamContract.SelectExamPresenter {

    private SelectExamApiService apiService;

    public SelectExamPresenter(SelectExamApiService service) {
        apiService = service;
    }

    @Override
    public void getData(String code) {
        // The chain is built from the service held in apiService at the moment getData is called.
        final SelectExamApiService service = apiService;
        addSubscribe(
                service.getUserSubjects("lnQualificationApi", code)
                        .compose(RxUtils.simpleTransformer())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            // Runs when the chain is subscribed, before any result arrives,
                            // putting the activity into its loading state.
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                ((ApplyMessageActivity) ((ApplyMessageNo_5Fragment) mView).getActivity()).showLoading();
                            }
                        })
                        .subscribe(new Consumer<SubjectBean>() {
                            @Override
                            public void accept(SubjectBean subjectBean) throws Exception {
                                // Data reaches the view before showContent().
                                mView.getDataSuccess(subjectBean);
                                ((ApplyMessageActivity) ((ApplyMessageNo_5Fragment) mView).getActivity()).showContent();
                            }
                            // A failure goes to the activity that shows the loading state.
                        }, new RxUtils.SimpleDealThrowable((ApplyMessageActivity) ((ApplyMessageNo_5Fragment) mView).getActivity()))
        );
    }
}
