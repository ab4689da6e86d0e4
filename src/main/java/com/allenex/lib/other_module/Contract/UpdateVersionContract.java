/*
 * Declares the version-check contract: the presenter's getVersionCheckData starts the check and
 * the view receives an UpdateInfoBean through getVersionDataSuccess.
 */
package com.allenex.lib.other_module.Contract;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.other_module.bean.UpdateInfoBean;

public class UpdateVersionContract {

    public interface updateVersionContractView extends BaseContract.BaseView{
        void getVersionDataSuccess(UpdateInfoBean data);
    }

    public interface updateVersionPresenter extends BaseContract.BasePresenter<updateVersionContractView>{
        void getVersionCheckData();
    }
}
