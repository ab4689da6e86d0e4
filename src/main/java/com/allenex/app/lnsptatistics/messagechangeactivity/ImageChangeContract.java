/*
 * MVP contract for the profile image screen. The presenter uploads a file, loads the current image
 * and saves a path, and the view gets one callback per result, including a failure callback for
 * uploads.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import com.allenex.app.lnsptatistics.bean.GetImageChangeBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.lib.base_module.mvp.BaseContract;

/**
 * 头像修改接口协议
 */

public interface ImageChangeContract {

    interface ImageChangePresenter extends BaseContract.BasePresenter<ImageChangeView> {
        /**
         * The type passed in comes back unchanged in the upload callbacks, so the view can tell
         * uploads apart.
         */
        void uploadFile(String path, int type);

        void getData();

        void saveData(String filePath);

    }

    interface ImageChangeView extends BaseContract.BaseView {
        /**
         * The raw response string is passed on unparsed; the view does the parsing.
         */
        void uploadFileSuccess(String bean, int type);

        void uploadFileFail(int type);

        void getDataSuccess(GetImageChangeBean getImageChangeBean);

        void saveDataSuccess(SubmitBean submitBean);

    }
}
