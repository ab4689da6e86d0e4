/*
 * Declares the detail roles: the presenter loads one item by id, and the view receives it as a
 * DetailWebViewBean through getDetailSuccess.
 */
package com.allenex.lib.signup_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.signup_module.bean.DetailWebViewBean;

public interface DetailsWebViewContract {
    interface DetailsWebViewPresenter extends BaseContract.BasePresenter<DetailsWebView> {
        void getDetail(String id);
    }

    interface DetailsWebView extends BaseContract.BaseView {
        void getDetailSuccess(DetailWebViewBean detailWebViewBean);
    }

}
