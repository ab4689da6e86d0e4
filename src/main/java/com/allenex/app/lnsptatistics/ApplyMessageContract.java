/*
 * Contract for the application form screen. The presenter loads form data, saves fields from a
 * string map, submits the application, and uploads or deletes attachments keyed by fileType. Each
 * call has a matching success callback on the view, and uploads also have a failure callback.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.app.lnsptatistics.bean.ApplySubmitBean;
import com.allenex.app.lnsptatistics.bean.DeleteFileBean;
import com.allenex.app.lnsptatistics.bean.SavaMessageBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.lib.base_module.mvp.BaseContract;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface ApplyMessageContract {
    interface ApplyMessagePresenter extends BaseContract.BasePresenter<ApplyMessageView> {

        void getData();

        void submit(Map<String, String> map);

        void applySubmit();

        /**
         * Returns the subscription, so the caller can cancel this one upload without touching the
         * others.
         */
        Disposable uploadFile(String path, int fileType);
        /**
         * The implementation passes the first argument to the service as an identifier named tuid,
         * not as a file path.
         */
        void deleteFile(String path, int fileType);
    }



    interface ApplyMessageView extends BaseContract.BaseView {
        void getDataSuccess(ApplyMessageBean bean);

        void uploadFileSuccess(UpLoadSuccessBean s, int fileType);

        void uploadFileFail(int fileType);

        void submitSuccess(SavaMessageBean bean);

        void applySubmitSuccess(ApplySubmitBean bean);

        void deleteFileSuccess(DeleteFileBean bean);
    }
}
