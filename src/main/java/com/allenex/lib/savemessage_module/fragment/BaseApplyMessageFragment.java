package com.allenex.lib.savemessage_module.fragment;

/**
 * Contract for each wizard step: validation text from check(), a tab-selection hook, and a warning
 * about unchosen subjects.
 */
public interface BaseApplyMessageFragment{

    /**
     * 校验
     * @return 校验信息
     */
    String check();

    /**
     * 标签页选中
     */
    void selected();

    /**
     * 标签页未选中科目信息
     */
    String tipUnSelectedSubject();

}
