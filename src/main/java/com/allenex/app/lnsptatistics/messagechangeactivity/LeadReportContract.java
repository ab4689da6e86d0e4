/*
 * Defines the contract between the lead report view and its presenter: the presenter exposes the
 * three requests (load info, save, upload file), and the view receives their results through the
 * matching success callbacks, plus uploadFileFail for a failed upload. fileid passes through
 * unchanged so callbacks can be matched to their upload.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import com.allenex.app.lnsptatistics.bean.LeadReportBean;
import com.allenex.app.lnsptatistics.bean.LeadReportSucBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;

import java.util.Map;

public interface LeadReportContract {
    interface LeadReportView extends BaseContract.BaseView {
        void getLeadingTalentInformationSuccess(BaseBean<LeadReportBean> baseBean);

        void saveMPersoninfoLeadingTalentSuccess(BaseBean<LeadReportSucBean> stringBaseBean);

        void uploadFileSuccess(UpLoadSuccessBean upLoadSuccessBean, int fileid);

        void uploadFileFail(int fileid);
    }

    interface LeadReportPresenter extends BaseContract.BasePresenter<LeadReportView> {
        void getLeadingTalentInformation();

        void saveMPersoninfoLeadingTalent(Map<String, String> bodyParams);

        void uploadFile(String path, int fileid);
    }
}
