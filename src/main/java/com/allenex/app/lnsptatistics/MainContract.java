/*
 * Declares the main screen's MVP pair: the presenter's request methods and the view's success
 * callbacks, matched by name so that each request X is answered by XSuccess. The checkStatus
 * overloads and getInformationChangeStatusData take an int type that comes back unchanged in their
 * callback, so the view can tell those requests apart. Ten announcement requests take no arguments
 * and all return AnnouncementXmlBean, each through its own callback.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.AnnouncementXmlBean;
import com.allenex.app.lnsptatistics.bean.LoginStateBean;
import com.allenex.app.lnsptatistics.bean.MainBannerListBean;
import com.allenex.app.lnsptatistics.bean.MainRedPointBean;
import com.allenex.app.lnsptatistics.bean.MessageChangeBean;
import com.allenex.app.lnsptatistics.bean.RefreshTokenBean;
import com.allenex.app.lnsptatistics.bean.UpdateBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface MainContract {
    interface MainView extends BaseContract.BaseView {
        void findPBannerPhotosSuccess(MainBannerListBean bean);

        /**
         * type is whatever value the requesting checkStatus overload was given, returned as is.
         */
        void checkStatusSuccess(LoginStateBean bean, int type);

        void getInformationChangeStatusDataSuccess(MessageChangeBean bean, int type);

        void findReplyStatusSuccess(MainRedPointBean bean);

        void pVersionSuccess(UpdateBean updateBean);

        void refreshTokenSuccess(RefreshTokenBean tokenBean);

        void getGuideSuccess(AnnouncementXmlBean announcementXmlBean);

        void getNoticeSuccess(AnnouncementXmlBean announcementXmlBean);

        void getPostSuccess(AnnouncementXmlBean announcementXmlBean);

        void getShowSuccess(AnnouncementXmlBean announcementXmlBean);

        void getExamSuccess(AnnouncementXmlBean announcementXmlBean);

        void getTeacherSuccess(AnnouncementXmlBean announcementXmlBean);

        void getStudentSuccess(AnnouncementXmlBean announcementXmlBean);

        void getNewsSuccess(AnnouncementXmlBean announcementXmlBean);

        void getQuestionSuccess(AnnouncementXmlBean announcementXmlBean);

        void getLawSuccess(AnnouncementXmlBean announcementXmlBean);
    }

    interface MainPresenter extends BaseContract.BasePresenter<MainView> {
        void findPBannerPhotos();

        void checkStatus(int type);

        void getInformationChangeStatusData(int type);

        void findReplyStatus();

        void pVersion(String versionName, String versionCode);

        void refreshToken(String mobile, String token, String userId, String deviceId);

        /**
         * This overload also sends the mobile. Both overloads report through checkStatusSuccess,
         * so the view can tell them apart only by the type it passed in.
         */
        void checkStatus(int type, String mobile);

        /**
         * This and the nine methods below it fetch AnnouncementXmlBean content with no arguments.
         */
        void getGuide();

        void getNotice();

        void getPost();

        void getShow();

        void getExam();

        void getTeacher();

        void getStudent();

        void getNews();

        void getQuestion();

        void getLaw();

    }
}
