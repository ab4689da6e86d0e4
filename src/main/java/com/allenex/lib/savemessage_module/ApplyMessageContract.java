/*
 * Defines the view and presenter pair for the form-filling step of registration. Each presenter
 * method starts one server request, and the matching view methods receive the result beans, so
 * every presenter call is answered through one or more of these callbacks.
 */
package com.allenex.lib.savemessage_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.savemessage_module.bean.AdminBean;
import com.allenex.lib.savemessage_module.bean.ApplyMessageBean;
import com.allenex.lib.savemessage_module.bean.SavaMessageBean;
import com.allenex.lib.savemessage_module.bean.SaveSubjectBean;
import com.allenex.lib.savemessage_module.bean.SaveUserInfoOrigBean;
import com.allenex.lib.savemessage_module.bean.SubmitSuccessBean;
import com.allenex.lib.savemessage_module.bean.UpLoadSuccessBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 报名——》填写信息
 */

public interface ApplyMessageContract {
    interface ApplyMessageView extends BaseContract.BaseView {
        void getUserInfoSuccess(ApplyMessageBean msg);

        void getAdministrationSuccess(AdminBean adminBean);

        /**
         * The type value is the one given to uploadFile, passed back unchanged so the view can
         * tell which of several uploads failed or succeeded.
         */
        void uploadFileFail(int type);

        void uploadFileSuccess(UpLoadSuccessBean bean, int type);

        void saveUserInfoSuccess(SavaMessageBean msg);

        void submitSuccess(SubmitSuccessBean bean);

        void existSaveInfoSuccess(SaveUserInfoOrigBean bean);

        void saveSubjectSuccess(SaveSubjectBean bean);
    }

    /**
     * The presenter is bound to an ApplyMessageView through the base contract. Only uploadFile
     * returns its Disposable, so a caller can cancel that one upload.
     */
    interface ApplyMessagePresenter extends BaseContract.BasePresenter<ApplyMessageView> {
        /***
         * 岗位查询
         * @param idcard
         * @param kqdm
         */
        void getAdministration(String idcard, String kqdm);

        /***
         * 上传文件
         * @param filePath
         */
        Disposable uploadFile(String filePath, int type);

        /***
         * 保存为草稿
         * @param map
         */
        void saveUserInfo(Map<String, String> map);

        /***
         * 提交是否出错
         * @param idcard
         */
        void submit(String idcard, String isSubmit);

        void existSaveUserInfo(Map<String, String> map, String isSubmit);

        /** 保存科目*/
        void saveSubject(String idcard,String bkJb);
    }
}
