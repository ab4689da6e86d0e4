/*
 * Abstract base for apply-message fragments: subclasses supply name() and check(), while
 * dispose(), selected() and clickLeft() default to doing nothing.
 */
package com.allenex.app.lnsptatistics.fragment;

import com.allenex.lib.base_module.core.BaseFragment;

public abstract class BaseApplyMessageFragment extends BaseFragment {
    /**
     * 名称
     */

    public abstract String name();

    public abstract String check();

    /**
     * 释放
     */
    public void dispose() {
    }

    /**
     * 切换上去
     */
    public void selected() {
    }

    public void clickLeft() {

    }


}
