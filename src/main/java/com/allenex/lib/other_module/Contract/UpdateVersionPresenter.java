/*
 * Presenter for the version check, built on the base Rx presenter. It keeps the
 * UpdateVersionService passed to its constructor in a protected field that subclasses can reach.
 */
package com.allenex.lib.other_module.Contract;

import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.other_module.http.UpdateVersionService;

public class UpdateVersionPresenter extends BaseRxPresenter<UpdateVersionContract.updateVersionContractView> implements UpdateVersionContract.updateVersionPresenter {

    protected UpdateVersionService apiService;
    public UpdateVersionPresenter(UpdateVersionService apiService){
        this.apiService = apiService;
    }

    @Override
    public void attachView(UpdateVersionContract.updateVersionContractView view) {
    }

    @Override
    public void getVersionCheckData() {

    }
}
