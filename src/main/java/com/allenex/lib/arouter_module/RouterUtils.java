/*
 * Every jump follows the same steps: build turns a path into a postcard, extras are added with
 * withString or withBoolean, and go starts it. Each path must appear in one of the module Root
 * tables that BaseApplication registers, or navigation finds no route.
 */
package com.allenex.lib.arouter_module;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 跨模块跳转，路径见各模块的路由表。greenChannel跳过拦截器，以应用的context启动
 */
public class RouterUtils {

    /**
     * Only static helpers; no instances.
     */
    private RouterUtils() {
    }

    /**
     * Every public method starts here, so no navigation passes interceptors; addRouteGroups counts
     * on this because no interceptor service is set up.
     */
    private static Postcard build(String path) {
        return ARouter.getInstance().build(path).greenChannel();
    }

    /**
     * BaseApplication.getContext is set in its onCreate, so navigation works only after the
     * application has been created, and callers need no context of their own.
     */
    private static void go(Postcard postcard) {
        postcard.navigation(BaseApplication.getContext());
    }

    /** 报名首页 */
    public static void goSignUp() {
        go(build("/signup/signupHomeActivity"));
    }

    /** 登录，type为"1"时登录后回到报名首页 */
    public static void goLoginActivity(String type) {
        // The extra is keyed "type", the name the login screen must read; a null type is still
        // put.
        go(build("/login/login_activity").withString("type", type));
    }

    /** 确认购买（支付） */
    public static void goPay() {
        go(build("/save/ConfiemBuyActivity"));
    }

    /** 选择科目 */
    public static void goSelectSub(String infoId) {
        // infoId travels as a String extra under the key "infoId".
        go(build("/order/SelectSubjectActivity").withString("infoId", infoId));
    }

    /** 报名信息填写 */
    public static void goADT() {
        go(build("/save/BKApplyMessageActivity"));
    }

    /** 资格审核 */
    public static void goAptitude() {
        go(build("/signup/AptitudeAuditActivity"));
    }

    /** 信息变更 */
    public static void goMessageChangeActivity() {
        go(build("/app/messagechangeActivity"));
    }

    /** 信息登记 */
    public static void goApplyMessage() {
        go(build("/app/applyMessage_activity"));
    }

    /** 我的订单 */
    public static void goMyOrder() {
        go(build("/order/myOrderActivity"));
    }

    /** 报名状态 */
    public static void goEnrollStatus() {
        go(build("/order/enrollStatusActivity"));
    }

    /** 咨询电话 */
    public static void goHotline() {
        go(build("/order/hotlineActivity"));
    }

    /** 继续教育 */
    public static void goConvert() {
        go(build("/convert/ContinueStudyActivity"));
    }

    /** 基本信息 */
    public static void goBasicInfo() {
        go(build("/other/personInfoActivity"));
    }

    /** 阅读须知 */
    public static void goReadNotice() {
        go(build("/other/noticeReadActivity"));
    }

    /** 版本更新 */
    public static void goVersionUpdate(boolean isForceUpdate, String updateContent, String updateUrl) {
        // Each with call returns the same postcard, so all three extras ride on one navigation.
        go(build("/other/versionUpdate_activity")
                .withBoolean("isForceUpdate", isForceUpdate)
                .withString("updateContent", updateContent)
                .withString("updateUrl", updateUrl));
    }
}
