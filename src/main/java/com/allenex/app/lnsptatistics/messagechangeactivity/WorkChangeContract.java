/*
 * Declares the contract for the work unit change screen. The presenter loads, uploads and submits,
 * and the view gets a success or failure callback for each step.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.app.lnsptatistics.bean.WorkChangeBean;
import com.allenex.lib.base_module.mvp.BaseContract;

import java.util.Map;

public interface WorkChangeContract {
    interface WorkChangePresenter extends BaseContract.BasePresenter<WorkChangeView> {
        void getData();
        /**
         * type identifies the upload slot and is echoed back as fileType.
         */
        void uploadFile(String path, int type);
        void submit(Map<String,String> params);
    }

    interface WorkChangeView extends BaseContract.BaseView {
        void getDataSuccess(WorkChangeBean bean);
        void uploadFileSuccess(UpLoadSuccessBean bean,int fileType);
        /**
         * Receives the type that was passed to uploadFile when that upload's request fails.
         */
        void uploadFileFail(int fileType);
        void submitSuccess(SubmitBean bean);
    }
}
