/*
 * Declares the presenter and view interfaces for a screen that loads banner photos, a status
 * check, a reply status and a change status for personnel information. Both checkStatus overloads
 * and getInformationChangeStatusData take an int that the view gets back unchanged in the matching
 * callback.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.LoginStateBean;
import com.allenex.app.lnsptatistics.bean.MainBannerListBean;
import com.allenex.app.lnsptatistics.bean.MainRedPointBean;
import com.allenex.app.lnsptatistics.bean.MessageChangeBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface InformationCollectionContract {

    interface InformationCollectionPresenter extends BaseContract.BasePresenter<InformationCollectionView> {
        void findPBannerPhotos();

        void checkStatus(int type);

        /**
         * Differs from the overload above only by also sending code; both report through
         * checkStatusSuccess.
         */
        void checkStatus(int type, String code);

        void findReplyStatus();
        // 获取人员信息修改的状态
        void getInformationChangeStatusData(int position);
    }

    interface InformationCollectionView extends BaseContract.BaseView {
        void findPBannerPhotosSuccess(MainBannerListBean mainBannerListBean);

        void checkStatusSuccess(LoginStateBean loginStateBean, int type);

        void findReplyStatusSuccess(MainRedPointBean mainRedPointBean);

        // 获取人员信息修改的状态回掉
        void getInformationChangeStatusDataSuccess(MessageChangeBean messageChangeBean, int position);
    }
}
