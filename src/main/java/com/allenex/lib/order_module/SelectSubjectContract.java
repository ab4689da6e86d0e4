/*
 * Pairs the subject screen's two presenter requests, loading and saving, with the view callbacks
 * that receive their results.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.SaveSubjectBean;
import com.allenex.lib.order_module.bean.SubjectBean;

/**
 * @描述：选择考试科目
 */
public interface SelectSubjectContract {

    interface SelectExamView extends BaseContract.BaseView {
        void getDataSuccess(SubjectBean bean);

        void saveSubjectSuccess(SaveSubjectBean applyMessageNo5Bean);
    }

    interface SelectExamPresenter extends BaseContract.BasePresenter<SelectExamView> {
        void getData(String userId);

        /**
         * BKNames is the comma-joined subject code string that the activity stores in BaseSp.
         */
        void saveSubject(String infoId,String BKNames);
    }
}
