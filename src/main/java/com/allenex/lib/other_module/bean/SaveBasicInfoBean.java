package com.allenex.lib.other_module.bean;

/**
 * 保存基本信息更改的返回数据（BasicInfoApiService.saveBaseInformationChange）。调用方不读取其中的字段
 */
public class SaveBasicInfoBean {
}
