/*
 * Contract for the record screen. The view adds no callbacks, and the presenter's single call
 * haveRead returns nothing for the view to show.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.lib.base_module.mvp.BaseContract;

public interface ApplyRecordContract {
    interface ApplyRecordView extends BaseContract.BaseView {
    }

    interface ApplyRecordPresenter extends BaseContract.BasePresenter<ApplyRecordView> {
        void haveRead();
    }
}
