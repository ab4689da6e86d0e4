/*
 * Fetches person info from the injected PersonInfoApiService and pushes the result to the attached
 * view, with the subscription tracked by the base Rx presenter.
 */
package com.allenex.lib.other_module.Contract;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.other_module.http.PersonInfoApiService;

public class PersonInfoPresenter extends BaseRxPresenter<PersonInfoContract.PersonInfoContractView> implements PersonInfoContract.PersonInfoContracPresenter{
    private PersonInfoApiService apiService;
    public PersonInfoPresenter(PersonInfoApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData(){

        // Loading is shown as soon as the request is subscribed. On success the data reaches the
        // view before showContent, so the content is filled before it is revealed. Errors go to
        // SimpleDealThrowable together with the view.
        addSubscribe(apiService.personInfoNet().compose(RxUtils.simpleTransformer()).doOnSubscribe(disposable -> ((PersonInfoContract.PersonInfoContractView)mView).showLoading())
                .subscribe(personInfoNetBean->{
                    ((PersonInfoContract.PersonInfoContractView)mView).getDataSuccess(personInfoNetBean);
                    ((PersonInfoContract.PersonInfoContractView)mView).showContent();
                },new RxUtils.SimpleDealThrowable(mView)));

    }


}
