/*
 * Pairs the credit application screen with its presenter. Each presenter method starts a request,
 * and each View method is the callback for one of them; uploadFile reports through either
 * uploadFileSuccess or uploadFileFail.
 */
package com.allenex.lib.convert_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.convert_module.bean.ApplyCreditInfoBean;
import com.allenex.lib.convert_module.bean.StudentIdBean;
import com.allenex.lib.convert_module.bean.UploadImgFileBean;
import com.allenex.lib.convert_module.bean.YearAndCreditListBean;

public interface ConvertApplyContract {

    interface ConvertApplyView extends BaseContract.BaseView {
        void getIdCardSuccess(StudentIdBean studentIdBean);
        void getYearAndCreditListSuccess(YearAndCreditListBean yearAndCreditListBean);
        void getApplyCreditViewInfoSuccess(ApplyCreditInfoBean applyCreditInfoBean);
        void uploadFileSuccess(UploadImgFileBean uploadImgFileBean);
        void uploadFileFail();
        void deleteImageSuccess();
        void saveCreditApplySuccess();
    }

    interface ConvertApplyPresenter extends BaseContract.BasePresenter<ConvertApplyView> {
        void getIdCard(String IDNumber,String userName);
        void getYearAndCreditList(String studentId);
        void getApplyCreditViewInfo(String year,String creditId,String studentId);
        /**
         * In the activity, isDegree carries the code of the attachment field.
         */
        void uploadFile( String imageItems,String isDegree);
        void deleteImage( String imgId);
        /**
         * In the activity, content is the JSON map from field code to value, and images holds the
         * comma-joined image ids.
         */
        void saveCreditApply(String year,String creditId,String studentId,String applyCreditHour,String content,String images);
    }
}
