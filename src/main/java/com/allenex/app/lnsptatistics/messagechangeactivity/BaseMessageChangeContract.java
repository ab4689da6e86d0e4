/*
 * MVP contract for the basic information screen. The presenter loads and saves phone and email,
 * and the view receives each result through a matching success callback.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import com.allenex.app.lnsptatistics.bean.BaseMessageChangeBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.lib.base_module.mvp.BaseContract;

/**
 * 基本信息修改接口协议
 */

public interface BaseMessageChangeContract {
    /**
     * saveData takes the raw phone and email strings that the activity has already checked.
     */
    interface BaseMessageChangePresenter extends BaseContract.BasePresenter<BaseMessageChangeView> {
        void getData();                                                                                     //获取数据

        void saveData(String phone, String email);                                             //保存数据
    }

    /**
     * Each success callback matches one presenter call: getData leads to getDataSuccess, and
     * saveData leads to saveDataSuccess.
     */
    interface BaseMessageChangeView extends BaseContract.BaseView {
        void getDataSuccess(BaseMessageChangeBean baseMessageChangeBean);                    //获取数据成功

        void saveDataSuccess(SubmitBean submitBean);                                          //保存数据成功
    }

}
