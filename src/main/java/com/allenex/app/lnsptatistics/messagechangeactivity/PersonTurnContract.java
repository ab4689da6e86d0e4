/*
 * Pairs the view callbacks with the presenter requests for the area-transfer screen. getData
 * answers through getDataSuccess, submit through submitSuccess, and uploadFile through
 * uploadFileSuccess or uploadFileFail. The fileType given to uploadFile is handed back in both
 * upload callbacks to identify the slot.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import com.allenex.app.lnsptatistics.bean.CalloutPersonBean;
import com.allenex.app.lnsptatistics.bean.PersonTurnBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.lib.base_module.mvp.BaseContract;

import java.util.Map;

public interface PersonTurnContract {

    interface PersonTurnView extends BaseContract.BaseView {
        void getDataSuccess(PersonTurnBean bean);

        void uploadFileSuccess(UpLoadSuccessBean bean, int fileType);

        void uploadFileFail(int fileType);

        void submitSuccess(CalloutPersonBean bean);
    }

    interface PersonTurnPresenter extends BaseContract.BasePresenter<PersonTurnView> {
        void getData();

        void uploadFile(String file, int fileType);

        void submit(Map<String, String> stringStringMap);
    }

}
