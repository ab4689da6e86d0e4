/*
 * Pairs each request the sign-up home presenter makes with the view callback that receives its
 * result. findPBannerPhotos, successLogin, validUserStatus, getAptitudeInfo and floatWindow are on
 * one side, and their Success methods are on the other.
 */
package com.allenex.lib.signup_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.signup_module.bean.AptitudeAuditBean;
import com.allenex.lib.signup_module.bean.FloatWindowBeanBean;
import com.allenex.lib.signup_module.bean.MainBannerListBean;
import com.allenex.lib.signup_module.bean.SuccessLoginBean;
import com.allenex.lib.signup_module.bean.ValidUserStatusBean;

public interface SignUpContract {
    /**
     * Implemented by SignUpPresenter; each method starts one request and reports back through
     * SignUpView.
     */
    interface SignUpPresenter extends BaseContract.BasePresenter<SignUpView> {


        /**
         * 查询banner图
         */
        void findPBannerPhotos();

        /**
         * 校验用户状态
         */
        void validUserStatus(String idNumber, String examType);

        /**
         * 是否有报名权限
         */
        void getAptitudeInfo(String examUserId,String examType);

        /**
         * 查询顶部浮动框信息
         */
        void floatWindow();

        /**
         * 查询当前用户id
         */
        void successLogin(String idNumber, String userName);

    }

    /**
     * Implemented by SignUpActivity. Each callback receives the bean from one successful request,
     * while errors go to RxUtils handlers built with the view instead.
     */
    interface SignUpView extends BaseContract.BaseView {


        /**
         * 查询banner图
         */
        void findPBannerPhotosSuccess(MainBannerListBean mainBannerListBean);
        /**
         * 获取api返回成功
         */
        void successLoginSuccess(SuccessLoginBean successLoginBean);


        /**
         * 是否控台首页控制
         */
        void validUserStatusSuccess(ValidUserStatusBean sysSignControlBean);
        /**
         * 是否允许报名
         */
        void getAptitudeInfoSuccess(AptitudeAuditBean aptitudeAuditBean);

        /**
         * 获取悬浮窗口信息
         */
        void floatWindowSuccess(FloatWindowBeanBean floatWindowBeanBean);

    }
}
