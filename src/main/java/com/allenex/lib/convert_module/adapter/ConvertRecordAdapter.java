/*
 * Shows the user's credit apply records in a BaseQuickAdapter list. For each record, convert fills
 * in the title and apply time and then styles the status badge, feedback time and timeline marks
 * from the status code. The delete button passes the record id to the OnClickButtonListener
 * supplied at construction. A tap anywhere else on the row opens ConvertRecordDetailActivity for
 * that id.
 */
package com.allenex.lib.convert_module.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.convert_module.ConvertRecordDetailActivity;
import com.allenex.lib.convert_module.R;
import com.allenex.lib.convert_module.bean.ConvertRecordBean;

import java.util.List;

/**
 * 申请记录列表适配器
 */
public class ConvertRecordAdapter extends BaseQuickAdapter<ConvertRecordBean.CreditApplyListBean, BaseViewHolder> {
    /**
     * May be null, in which case delete clicks do nothing.
     */
    private OnClickButtonListener onClickButtonListener;

    /**
     * The layout passed here must contain every view id used in convert.
     */
    public ConvertRecordAdapter(int layoutResId, @Nullable List<ConvertRecordBean.CreditApplyListBean> data, OnClickButtonListener onClickButtonListener) {
        super(layoutResId, data);
        this.onClickButtonListener = onClickButtonListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConvertRecordBean.CreditApplyListBean item) {
        helper.setText(R.id.app_tv_changeTitle_ConvertRecorderList, item.getCreditName());
        helper.setText(R.id.app_tv_applyTime_ConvertRecorderList, "申请时间：" + item.getCreateTime());
        // Only statuses 2, 3 and 4 are handled. Any other value skips every branch, so a reused
        // row keeps the badge and visibility from its previous binding.
        switch (item.getStatus()) {
            // Pending: no feedback time and no timeline line or point, and the delete button is
            // shown.
            case 2://待审核
                helper.setText(R.id.app_tv_changeType_ConvertRecorderList, "待审核");
                helper.setTextColor(R.id.app_tv_changeType_ConvertRecorderList, Color.parseColor("#FFC61A"));
                helper.setBackgroundRes(R.id.app_tv_changeType_ConvertRecorderList, R.drawable.convert_wait_bg);
                helper.getView(R.id.app_tv_endTime_ConvertRecorderList).setVisibility(View.GONE);
                helper.getView(R.id.app_view_line_ConvertRecorderList).setVisibility(View.GONE);
                helper.getView(R.id.app_view_point_ConvertRecorderList).setVisibility(View.GONE);
                helper.getView(R.id.app_tv_delete_ConvertRecorderList).setVisibility(View.VISIBLE);
                break;
            // Rejected: the feedback time uses updateTime, the point is red and delete stays
            // available.
            case 4://驳回
                helper.setText(R.id.app_tv_changeType_ConvertRecorderList, "驳回");
                helper.setTextColor(R.id.app_tv_changeType_ConvertRecorderList, Color.parseColor("#FA4D4E"));
                helper.setBackgroundRes(R.id.app_tv_changeType_ConvertRecorderList, R.drawable.convert_unpass_bg);
                helper.setText(R.id.app_tv_endTime_ConvertRecorderList, "反馈时间：" + item.getUpdateTime());
                helper.getView(R.id.app_tv_endTime_ConvertRecorderList).setVisibility(View.VISIBLE);
                helper.getView(R.id.app_tv_delete_ConvertRecorderList).setVisibility(View.VISIBLE);
                helper.getView(R.id.app_view_line_ConvertRecorderList).setVisibility(View.VISIBLE);
                helper.getView(R.id.app_view_point_ConvertRecorderList).setVisibility(View.VISIBLE);
                helper.setBackgroundRes(R.id.app_view_point_ConvertRecorderList, R.drawable.convert_point_red);
                break;
            // Approved: the point is green and delete is hidden, so only pending and rejected
            // records offer deletion.
            case 3://已通过
                helper.setText(R.id.app_tv_changeType_ConvertRecorderList, "已通过");
                helper.setTextColor(R.id.app_tv_changeType_ConvertRecorderList, Color.parseColor("#2AC397"));
                helper.setBackgroundRes(R.id.app_tv_changeType_ConvertRecorderList, R.drawable.convert_pass_bg);
                helper.setText(R.id.app_tv_endTime_ConvertRecorderList, "反馈时间：" + item.getUpdateTime());
                helper.getView(R.id.app_tv_endTime_ConvertRecorderList).setVisibility(View.VISIBLE);
                helper.getView(R.id.app_tv_delete_ConvertRecorderList).setVisibility(View.GONE);
                helper.getView(R.id.app_view_line_ConvertRecorderList).setVisibility(View.VISIBLE);
                helper.getView(R.id.app_view_point_ConvertRecorderList).setVisibility(View.VISIBLE);
                helper.setBackgroundRes(R.id.app_view_point_ConvertRecorderList, R.drawable.convert_point_green);
                break;
        }
        // Listeners are set again on every bind, so a reused row always acts on the item it
        // currently shows.
        ButtonUtils.setClickListener(helper.getView(R.id.app_tv_delete_ConvertRecorderList), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickButtonListener != null) {
                    onClickButtonListener.onClickDeleteListener(item.getId());
                }
            }
        });
        ButtonUtils.setClickListener(helper.itemView, new View.OnClickListener() {//跳转到详情页面
            @Override
            public void onClick(View v) {
                // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed
                // for startActivity to work from it.
                Intent intent = new Intent(BaseApplication.getContext(), ConvertRecordDetailActivity.class);
                // The key "creditApplyId" must match what the detail activity reads.
                intent.putExtra("creditApplyId", item.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getContext().startActivity(intent);
            }
        });
    }

    /**
     * 删除按钮点击接口
     */
    public interface OnClickButtonListener {
        /**
         * Receives the id of the record whose delete button was pressed.
         */
        void onClickDeleteListener(long creditApplyId);
    }
}
