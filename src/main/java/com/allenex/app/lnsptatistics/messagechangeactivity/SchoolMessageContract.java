/*
 * Declares the contract between the school message presenter and its view. The presenter fetches,
 * uploads and submits, and the view receives one callback for each outcome.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import com.allenex.app.lnsptatistics.bean.SchoolMessageBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.lib.base_module.mvp.BaseContract;

import java.util.Map;

public interface SchoolMessageContract {
    interface SchoolMessagePresenter extends BaseContract.BasePresenter<SchoolMessageView> {
        void getData();
         void uploadFile(String path,int fileType);
         void submit(Map<String,String> map);
    }

    interface SchoolMessageView extends BaseContract.BaseView {
        void getDataSuccess(SchoolMessageBean schoolMessageBean);
        /**
         * fileType echoes the value given to uploadFile, so the view can tell which upload
         * finished.
         */
        void uploadFileSuccess(UpLoadSuccessBean UpLoadSuccessBean,int fileType);
        /**
         * Called on any upload error, with the same fileType that was passed to uploadFile.
         */
        void uploadFileFail(int fileType);
        void submitSuccess(SubmitBean submitBean);
    }
}
