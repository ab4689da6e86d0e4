/*
 * Pairs the detail screen's single request, getData by credit application id, with its single
 * result callback, getDataSuccess.
 */
package com.allenex.lib.convert_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.convert_module.bean.ConvertRecordDetailBean;

public interface ConvertRecordDetailContract {

    interface ConvertRecordDetailView extends BaseContract.BaseView {

        //获取折算详情数据
        void getDataSuccess(ConvertRecordDetailBean convertRecordDetailBean);
    }

    interface ConvertRecordDetailPresenter extends BaseContract.BasePresenter<ConvertRecordDetailView> {

        //获取折算详情数据
        void getData(long creditApplyId);
    }
}
