/*
 * Declares the hotline contract: the view receives the hotline bean, and the presenter fetches it
 * with no arguments.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.NewHotlineBean;

/**
 * Description:共用mvp协议
 */
public interface HotlineContract {
    interface HotlineView extends BaseContract.BaseView {
        void getHotlineSuccess(NewHotlineBean bean);
    }

    interface HotlinePresenter extends BaseContract.BasePresenter<HotlineView> {
        void getHotline();
    }
}
