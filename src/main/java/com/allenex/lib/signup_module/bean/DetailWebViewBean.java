package com.allenex.lib.signup_module.bean;

/**
 * 系统通知详情（getSystemNoticeById的结果，未读取任何字段）
 */
public class DetailWebViewBean {
}
