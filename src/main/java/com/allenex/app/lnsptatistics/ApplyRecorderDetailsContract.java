/*
 * Declares the contract for the application-record details screen: the presenter's getData(id)
 * starts a load, and the view receives the loaded bean through getDataSuccess.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.ApplyRecorderDetailsBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface ApplyRecorderDetailsContract {
    interface ApplyRecorderDetailsView extends BaseContract.BaseView{
        void getDataSuccess(ApplyRecorderDetailsBean bean);
    }

    interface ApplyRecorderDetailsPresenter extends BaseContract.BasePresenter<ApplyRecorderDetailsView>{
        void getData(String id);
    }
}
