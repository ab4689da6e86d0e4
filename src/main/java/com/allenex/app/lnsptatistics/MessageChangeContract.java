/*
 * Pairs the view callback that receives the change status with the presenter call that fetches it,
 * for MessageChangeActivity.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.MessageChangeBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface MessageChangeContract {


    interface MessageChangeView extends BaseContract.BaseView {

        void getDateSuccess(MessageChangeBean bean);

    }

    interface MessageChangePresenter extends BaseContract.BasePresenter<MessageChangeView> {

        void getData();
    }
}
