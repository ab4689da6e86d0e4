/*
 * Shows one enrollment record, passed in as a serialized argument, and sets up its action buttons
 * according to its audit and order status. getInstance packs the record into the arguments.
 * initView reads it back and binds the views, and initData, which needs both of these to have
 * happened, fills the labels and chooses click handlers. Audit status 1 or 2, and audit status 3
 * with order status 1, send edit clicks to the listener set through setOnClickSignUpListener.
 * Other branches open payment, subject selection or another screen through RouterUtils. Each
 * handler first stores the record's bkjb as the exam type in BaseSp.
 */
package com.allenex.lib.order_module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.SelectSubjectActivity;
import com.allenex.lib.order_module.adapter.EnrollStatusDetailAdapter;
import com.allenex.lib.order_module.bean.EnrollStatusBean;

import java.util.List;

public class EnrollStatusDetailsFragment extends BaseFragment {


    /**
     * These view references are filled once in initView and written in initData, so they are null
     * until initView has run.
     */
    private BaseTextView app_tv_name_EnrollStatus;
    private BaseTextView app_tv_examNumber_EnrollStatus;
    private BaseTextView app_tv_registerNumber_EnrollStatus;
    private BaseTextView app_tv_examLevel_EnrollStatus;
    private BaseTextView app_tv_examSubject_EnrollStatus;
    private BaseTextView app_tv_manageDepartment_EnrollStatus;
    private BaseTextView app_tv_photoStatus_EnrollStatus;
    private BaseTextView app_tv_payStatus_EnrollStatus;
    private BaseTextView app_tv_signStatus_EnrollStatus;
    private BaseTextView app_tv_reUpload_EnrollStatus;
    private BaseTextView app_tv_change_EnrollStatus;
    private BaseTextView app_tv_tip_EnrollStatus;
    private RecyclerView app_rv_EnrollStatusActivity;
    /**
     * Receives the edit clicks from the audit 1 and 2 branches and from the approved,
     * order-status-1 branch. It is set through setOnClickSignUpListener.
     */
    private OnClickSignUpListener onSureListener;
    /**
     * The record being shown, restored from the arguments in initView.
     */
    private EnrollStatusBean.InformationBean bean;

    /**
     * Puts the record in the arguments under the key "bean", so it is restored when the system
     * recreates the fragment. The record type must be Serializable for putSerializable.
     */
    public static EnrollStatusDetailsFragment getInstance(EnrollStatusBean.InformationBean bean) {
        EnrollStatusDetailsFragment fragment = new EnrollStatusDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_enrollstatusdetails;
    }

    @Override
    public void initView() {
        // Reads the record before any view binding. initData uses it directly, so the fragment
        // must be created through getInstance for the "bean" argument to exist.
        bean = (EnrollStatusBean.InformationBean) getArguments().getSerializable("bean");
        // Each lookup is cast to BaseTextView, so the layout's views with these ids must be of
        // that type or a ClassCastException is thrown.
        app_tv_name_EnrollStatus = (BaseTextView) mView.findViewById(R.id.app_tv_name_EnrollStatus);
        app_tv_examNumber_EnrollStatus = (BaseTextView) mView.findViewById(R.id.app_tv_examNumber_EnrollStatus);
        app_tv_registerNumber_EnrollStatus = (BaseTextView) mView.findViewById(R.id.app_tv_registerNumber_EnrollStatus);
        app_tv_examLevel_EnrollStatus = (BaseTextView) mView.findViewById(R.id.app_tv_examLevel_EnrollStatus);
        app_tv_examSubject_EnrollStatus = (BaseTextView) mView.findViewById(R.id.app_tv_examSubject_EnrollStatus);
        app_tv_manageDepartment_EnrollStatus = (BaseTextView) mView.findViewById(R.id.app_tv_manageDepartment_EnrollStatus);
        app_tv_photoStatus_EnrollStatus = (BaseTextView) mView.findViewById(R.id.app_tv_photoStatus_EnrollStatus);
        app_tv_payStatus_EnrollStatus = (BaseTextView) mView.findViewById(R.id.app_tv_payStatus_EnrollStatus);
        app_tv_signStatus_EnrollStatus = (BaseTextView) mView.findViewById(R.id.app_tv_signStatus_EnrollStatus);
        app_tv_reUpload_EnrollStatus = (BaseTextView) mView.findViewById(R.id.app_tv_reUpload_EnrollStatus);
        app_tv_change_EnrollStatus = (BaseTextView) mView.findViewById(R.id.app_tv_change_EnrollStatus);
        app_tv_tip_EnrollStatus = (BaseTextView) mView.findViewById(R.id.app_tv_tip_EnrollStatus);
        app_rv_EnrollStatusActivity = (RecyclerView) mView.findViewById(R.id.app_rv_EnrollStatusActivity);
    }

    @Override
    public void initData() {
        // Each label is a fixed prefix plus a record field. A null field shows as the text "null"
        // because of string concatenation.
        app_tv_name_EnrollStatus.setText("考生姓名：" + bean.getName());
        app_tv_examLevel_EnrollStatus.setText("身份证号：" + bean.getCredentialsno());
        app_tv_examSubject_EnrollStatus.setText("报考科目：" + bean.getZjbkkmname());
        app_tv_manageDepartment_EnrollStatus.setText("考试所在地：" + bean.getBmddhName());
        // Order status 1 and order status 99 both show the awaiting-payment text. Status 2 shows
        // paid and 3 shows cancelled. Any other value leaves the label as the layout set it.
        if (bean.getOrderStatus() == 1) {
            app_tv_payStatus_EnrollStatus.setText("缴费状态：待付款");
        } else if (bean.getOrderStatus() == 2) {
            app_tv_payStatus_EnrollStatus.setText("缴费状态：已付款");
        } else if (bean.getOrderStatus() == 3) {
            app_tv_payStatus_EnrollStatus.setText("缴费状态：已取消");
        } else if (bean.getOrderStatus() == 99) {
            app_tv_payStatus_EnrollStatus.setText("缴费状态：待付款");
        }
        // Enrollment status follows the same pattern: 1 is incomplete, 2 is complete and 3 is
        // cancelled. Other values leave the label untouched.
        if (bean.getStatus() == 1) {
            app_tv_signStatus_EnrollStatus.setText("报名状态：未完成");
        } else if (bean.getStatus() == 2) {
            app_tv_signStatus_EnrollStatus.setText("报名状态：已完成");
        } else if (bean.getStatus() == 3) {
            app_tv_signStatus_EnrollStatus.setText("报名状态：已取消");
        }
        // Audit status decides which buttons show and where they lead. For 1 and 2 the second
        // button is hidden, and the first is relabelled as an edit action that hands the click to
        // the listener.
        if (bean.getAuditStatus() == 1) {
            app_tv_photoStatus_EnrollStatus.setText("审核状态：待审核");
            app_tv_change_EnrollStatus.setVisibility(View.GONE);
            app_tv_reUpload_EnrollStatus.setText("修改报名信息");
            ButtonUtils.setClickListener(app_tv_reUpload_EnrollStatus, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores this record's bkjb as the shared exam type before handing off. The
                    // listener must have been set by the time the user taps.
                    BaseSp.getInstance().setExamType(bean.getBkjb());
                    onSureListener.OnClickSignUpListerer(view);
                }
            });
        } else if (bean.getAuditStatus() == 2) {
            app_tv_photoStatus_EnrollStatus.setText("审核状态：审核中");
            app_tv_change_EnrollStatus.setVisibility(View.GONE);
            app_tv_reUpload_EnrollStatus.setText("修改报名信息");
            ButtonUtils.setClickListener(app_tv_reUpload_EnrollStatus, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseSp.getInstance().setExamType(bean.getBkjb());
                    onSureListener.OnClickSignUpListerer(view);
                }
            });
        } else if (bean.getAuditStatus() == 3) {
            app_tv_photoStatus_EnrollStatus.setText("审核状态：审核通过");
            // Once the record is approved, the behaviour depends on order status. With order
            // status 1 both buttons stay visible: the first moves on toward payment and the second
            // edits the entry.
            if (bean.getOrderStatus() == 1) {
                app_tv_change_EnrollStatus.setText("修改报名信息");
                ButtonUtils.setClickListener(app_tv_reUpload_EnrollStatus, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseSp.getInstance().setExamType(bean.getBkjb());
                        // Level "2" with subject selection pending goes to subject selection before paying
                        if (bean.getSelectSubject() == 1 && bean.getBkjb().equals("2") ) {
                            // infoId is passed as a String by prefixing an empty string. The host
                            // activity is then finished, so pressing back does not return to this
                            // status screen. By contrast, bkjb "1" with any selectSubject value
                            // goes straight to payment.
                            Intent intent = new Intent(getActivity(), SelectSubjectActivity.class);
                            intent.putExtra("infoId", "" + bean.getInfoId());
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            RouterUtils.goPay();
                        }
                    }
                });
                ButtonUtils.setClickListener(app_tv_change_EnrollStatus, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseSp.getInstance().setExamType(bean.getBkjb());
                        // Editing an approved but unpaid entry goes through the same listener as
                        // the audit 1 and 2 branches.
                        onSureListener.OnClickSignUpListerer(view);
                    }
                });
            } else if (bean.getOrderStatus() == 99) {
                // With order status 99 the edit button is hidden and the first button only opens
                // payment.
                app_tv_change_EnrollStatus.setVisibility(View.GONE);
                ButtonUtils.setClickListener(app_tv_reUpload_EnrollStatus, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseSp.getInstance().setExamType(bean.getBkjb());
                        RouterUtils.goPay();
                    }
                });
            } else {
                // Any other order status after approval, such as 2 or 3, hides the tip and both
                // buttons, so no action remains.
                app_tv_tip_EnrollStatus.setVisibility(View.GONE);
                app_tv_reUpload_EnrollStatus.setVisibility(View.GONE);
                app_tv_change_EnrollStatus.setVisibility(View.GONE);
            }
        } else if (bean.getAuditStatus() == 4) {
            // Audit status 4 lists the record's error messages in the RecyclerView instead of a
            // status word. The first button opens the screen reached through RouterUtils.goADT.
            List<EnrollStatusBean.InformationBean.ErrorMsgBean> errorMsg = bean.getErrorMsg();
            app_tv_photoStatus_EnrollStatus.setText("审核状态：");
            EnrollStatusDetailAdapter adapter = new EnrollStatusDetailAdapter(R.layout.app_adapter_enrollstatuslist, errorMsg);
            app_rv_EnrollStatusActivity.setAdapter(adapter);
            app_tv_change_EnrollStatus.setVisibility(View.GONE);
            app_tv_reUpload_EnrollStatus.setText("修改报名信息");
            ButtonUtils.setClickListener(app_tv_reUpload_EnrollStatus, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseSp.getInstance().setExamType(bean.getBkjb());
                    RouterUtils.goADT();
                }
            });
        }
    }

    /**
     * Keeps only the latest listener. It must be called before the user taps an edit button.
     */
    public void setOnClickSignUpListener(OnClickSignUpListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    /**
     * Implemented by the host to handle edit clicks. It receives the clicked view.
     */
    public interface OnClickSignUpListener {
        void OnClickSignUpListerer(View view);
    }

}
