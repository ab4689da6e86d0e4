/*
 * Pairs the declaration screen's two upload callbacks with the presenter's one upload call. The
 * presenter reports back through uploadFileSuccess or uploadFileFail with the same fileType it was
 * given.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface ApplyFaithContract {
    interface ApplyFaithView extends BaseContract.BaseView {
        void uploadFileSuccess(UpLoadSuccessBean upLoadSuccessBean, int fileType);

        void uploadFileFail(int fileType);
    }

    interface ApplyFaithPresenter extends BaseContract.BasePresenter<ApplyFaithView> {
        void uploadFile(String path,int fileType);
    }
}
