/*
 * Binds each audit rejection entry to a row, turning its picture-type code into a rejection title
 * and showing the audit message beneath it.
 */
package com.allenex.lib.order_module.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.bean.EnrollStatusBean;

import java.util.List;

public class EnrollStatusDetailAdapter extends BaseQuickAdapter<EnrollStatusBean.InformationBean.ErrorMsgBean, BaseViewHolder> {

    public EnrollStatusDetailAdapter(int layoutResId, @Nullable List<EnrollStatusBean.InformationBean.ErrorMsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnrollStatusBean.InformationBean.ErrorMsgBean item) {
        // Codes 1, 14, 15 and 16 map to the avatar, ID front, ID back and education photo
        // rejection titles. Any other code leaves the title view untouched, so a recycled row can
        // keep an earlier title.
        if (item.getPicType() == 1) {
            helper.setText(R.id.app_tv_photoStatus_EnrollStatusList, "头像驳回");
        } else if (item.getPicType() == 14){
            helper.setText(R.id.app_tv_photoStatus_EnrollStatusList, "身份证照片正面驳回");
        } else if (item.getPicType() == 15){
            helper.setText(R.id.app_tv_photoStatus_EnrollStatusList, "身份证照片反面驳回");
        } else if (item.getPicType() == 16){
            helper.setText(R.id.app_tv_photoStatus_EnrollStatusList, "学历照片驳回");
        }
        // The audit message is set for every entry, whatever its picture type.
        helper.setText(R.id.app_tv_photoReject_EnrollStatusList, item.getAuditMessage());
    }
}
