/*
 * Pairs a view that receives a SubjectBean with a presenter that loads one for a given code
 * string.
 */
package com.allenex.lib.savemessage_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.savemessage_module.bean.SubjectBean;

public interface SelectExamContract {
    interface SelectExamView extends BaseContract.BaseView{
      void getDataSuccess(SubjectBean bean);
    }

    interface SelectExamPresenter extends BaseContract.BasePresenter<SelectExamView> {
        void getData(String code);
    }
}
