/*
 * Declares the view callbacks and presenter calls of the conversion record screen. getIdCard leads
 * to getIdCardSuccess, getCreditApplyList to getCreditApplyListSuccess, and deleteCreditApply to
 * deleteCreditApplySuccess.
 */
package com.allenex.lib.convert_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.convert_module.bean.ConvertRecordBean;
import com.allenex.lib.convert_module.bean.DeleteConvertRecordBean;
import com.allenex.lib.convert_module.bean.StudentIdBean;

public interface ConvertRecordContract {

    interface ConvertRecordView extends BaseContract.BaseView {

        //获取用户的身份证id
        void getIdCardSuccess(StudentIdBean idBean);

        //获取折算记录数据列表
        void getCreditApplyListSuccess(ConvertRecordBean bean);

        //删除折算记录
        void deleteCreditApplySuccess(DeleteConvertRecordBean bean);
    }

    interface ConvertRecordPresenter extends BaseContract.BasePresenter<ConvertRecordView> {

        //获取用户的身份证id
        void getIdCard(String idcard, String name);

        //获取折算记录数据列表
        void getCreditApplyList(long id);

        //删除折算记录
        void deleteCreditApply(long schoolId, long lid);
    }
}
