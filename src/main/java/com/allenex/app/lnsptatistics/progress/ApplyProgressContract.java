/*
 * Pairs the progress screen's view, which learns that a rejected application can be changed again,
 * with the presenter that asks for that change.
 */
package com.allenex.app.lnsptatistics.progress;

import com.allenex.lib.base_module.mvp.BaseContract;

public interface ApplyProgressContract {

    interface ApplyProgressView extends BaseContract.BaseView {
        /**
         * The rejected application is open for changes again.
         */
        void editSuccess();
    }

    interface ApplyProgressPresenter extends BaseContract.BasePresenter<ApplyProgressView> {
        /**
         * credentialsno goes unchanged into the edit request.
         */
        void edit(String credentialsno);
    }
}
