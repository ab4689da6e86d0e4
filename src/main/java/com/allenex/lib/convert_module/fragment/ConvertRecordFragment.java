/*
 * Shows one filtered view of credit conversion records in a RecyclerView. initData reads a status
 * code and a ConvertRecordBean from the arguments, copies the matching entries into
 * creditApplyList and binds that list to a ConvertRecordAdapter. refresh later refills the same
 * list from a newer bean. Status 1 keeps every entry, and any other status keeps only the entries
 * whose own status equals it. Delete taps in the adapter open a dialog shown through the host
 * activity.
 */
package com.allenex.lib.convert_module.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.convert_module.ConvertRecordActivity;
import com.allenex.lib.convert_module.R;
import com.allenex.lib.convert_module.adapter.ConvertRecordAdapter;
import com.allenex.lib.convert_module.bean.ConvertRecordBean;
import com.allenex.lib.convert_module.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ConvertRecordFragment extends BaseFragment {
    private RecyclerView app_rv_convertRecordFragment;
    private ConvertRecordAdapter adapter;
    private ConvertRecordBean bean;
    /**
     * Filter code taken from the arguments. The value 1 keeps every entry, and any other value
     * must equal an entry's getStatus() for that entry to be kept.
     */
    private int status;
    /**
     * The single list instance handed to the adapter. refresh changes it in place instead of
     * replacing it, so the adapter keeps reading current data.
     */
    private List<ConvertRecordBean.CreditApplyListBean> creditApplyList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_convertrecord;
    }

    @Override
    public void initView() {
        app_rv_convertRecordFragment = (RecyclerView) mView.findViewById(R.id.app_rv_ConvertRecordFragment);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        status = arguments.getInt("status");
        bean = (ConvertRecordBean) arguments.getSerializable("bean");
        creditApplyList = new ArrayList<>();
        // Example: with status 2 and entries whose statuses are 1, 2 and 2, the two entries with
        // status 2 are kept, in their original order.
        for (int i = 0; i < bean.getCreditApplyList().size(); i++) {
            if (status == 1) {
                creditApplyList.add(bean.getCreditApplyList().get(i));
            } else if (status == bean.getCreditApplyList().get(i).getStatus()) {
                creditApplyList.add(bean.getCreditApplyList().get(i));
            }
        }
        adapter = new ConvertRecordAdapter(R.layout.app_adapter_convertrecorderlist, creditApplyList, new ConvertRecordAdapter.OnClickButtonListener() {
            @Override
            public void onClickDeleteListener(long id) {
                // The host must be a ConvertRecordActivity, because the activity is cast to that
                // type before the delete dialog is shown.
                Utils.showUDeleteDialog((ConvertRecordActivity) getActivity(), id);
            }
        });

        // Uses the RecyclerView found in initView, so initView must have run before initData.
        adapter.setEmptyView(R.layout.empty_view_empty, app_rv_convertRecordFragment);
        app_rv_convertRecordFragment.setAdapter(adapter);
    }

    public void refresh(ConvertRecordBean bean) {
        creditApplyList.clear();
        for (int i = 0; i < bean.getCreditApplyList().size(); i++) {
            if (status == 1) {
                creditApplyList.add(bean.getCreditApplyList().get(i));
            } else if (status == bean.getCreditApplyList().get(i).getStatus()) {
                creditApplyList.add(bean.getCreditApplyList().get(i));
            }
        }
        // The list was cleared and refilled, so a full change notification is used instead of
        // per-item notifications.
        adapter.notifyDataSetChanged();
    }
}
