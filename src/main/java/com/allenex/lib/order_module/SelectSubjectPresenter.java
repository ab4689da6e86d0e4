/*
 * Runs the two subject requests through Retrofit and RxJava and reports the results to the
 * attached view. Each call passes the literal "lnQualificationApi" as its first argument, applies
 * RxUtils.simpleTransformer, shows loading when subscribed, and registers the subscription through
 * addSubscribe.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.bean.SaveSubjectBean;
import com.allenex.lib.order_module.bean.SubjectBean;
import com.allenex.lib.order_module.http.SelectSubjectApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * @描述：选择考试科目
 */
public class SelectSubjectPresenter extends BaseRxPresenter<SelectSubjectContract.SelectExamView> implements SelectSubjectContract.SelectExamPresenter {

    private SelectSubjectApiService apiService;

    /**
     * The service is injected, here by SelectSubjectActivity.initPresenter.
     */
    public SelectSubjectPresenter(SelectSubjectApiService apiService) {
        this.apiService=apiService;
    }

    @Override
    public void getData(String userId) {
        // On success the view gets the data before showContent, so the list is filled when the
        // content appears; errors go to SimpleDealThrowable.
        addSubscribe(apiService.getUserSubjects("lnQualificationApi",userId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<SubjectBean>() {
                    @Override
                    public void accept(SubjectBean info) throws Exception {
                        mView.getDataSuccess(info);
                        mView.showContent();
                    }
                }, new RxUtils.SimpleDealThrowable(mView)));

    }

    @Override
    public void saveSubject(String infoId, String BKNames) {
        // Unlike getData, this request hands its errors to SimpleToastThrowable.
        addSubscribe(apiService.saveSubject("lnQualificationApi",infoId,BKNames)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<SaveSubjectBean>() {
                    @Override
                    public void accept(SaveSubjectBean info) throws Exception {
                        // A null result skips both callbacks, so showContent is not called and the
                        // loading state stays as it was.
                        if (info != null) {
                            mView.saveSubjectSuccess(info);
                            mView.showContent();
                        }
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));

    }
}
