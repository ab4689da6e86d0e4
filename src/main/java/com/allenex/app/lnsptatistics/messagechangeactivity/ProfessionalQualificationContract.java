/*
 * Declares the same view and presenter pairing for a professional-qualification form: load data,
 * upload a typed file, and submit a string map. Upload results carry the fileType back on success
 * or failure, and submission answers with a SubmitBean rather than a CalloutPersonBean.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import com.allenex.app.lnsptatistics.bean.ProfessionalQualificationBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.lib.base_module.mvp.BaseContract;

import java.util.Map;

public interface ProfessionalQualificationContract {

    interface ProfessionalQualificationView extends BaseContract.BaseView {
        //获取数据成功
        void getDataSuccess(ProfessionalQualificationBean bean);

        /**
         * fileType is the same value passed to uploadFile, returned so the view can match the
         * result to its slot.
         */
        void uploadFileSuccess(UpLoadSuccessBean bean, int fileType);

        void uploadFileFail(int fileType);

        void submitSuccess(SubmitBean bean);
    }

    interface ProfessionalQualificationPresenter extends BaseContract.BasePresenter<ProfessionalQualificationView> {
        void getData();

        void uploadFile(String file, int fileType);

        void submit(Map<String, String> map);
    }
}
