/*
 * Shows a paged list of application records, filtered by a status passed in through getInstance.
 * initData reads the status and builds the Retrofit service, and the presenter from initPresenter
 * asks that service for the presenter's current page. convertItem fills each row and opens the
 * details screen when the row is tapped. A status of -1 calls the overload that takes no status,
 * so no status value is sent.
 */
package com.allenex.app.lnsptatistics.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.allenex.app.lnsptatistics.ApplyRecorderDetailsActivity;
import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.ApplyRecordBean;
import com.allenex.app.lnsptatistics.http.ApplyRecordApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.view.listview.page.BasePageFragment;
import com.allenex.lib.base_module.view.listview.page.PageContract;
import com.allenex.lib.base_module.view.listview.page.PageInterface;
import com.allenex.lib.base_module.view.listview.page.PageListPresenter;

import io.reactivex.Observable;

public class ApplyRecordFragment extends BasePageFragment<ApplyRecordBean.MapplyListBean.ListBean, PageContract.PageListView<ApplyRecordBean.MapplyListBean.ListBean>> {
    //申报状态
    private int status;
    /**
     * The status goes into the arguments bundle, so it is still there in initData when the system
     * recreates the fragment.
     */
    public static ApplyRecordFragment getInstance(int status) {
        ApplyRecordFragment fragment = new ApplyRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ApplyRecordApiService apiService;

    @Override
    public void initData() {
        // getArguments() is non-null only for instances built through getInstance, which is where
        // the status is put.
        status = getArguments().getInt("status");
        apiService = OkHttpUtils.getRetrofit().create(ApplyRecordApiService.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //fragment预加载机制
        if(isCreate){
            autoRefresh();
        }
        isCreate = false;
    }

    private boolean isCreate;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Nullable
    @Override
    protected PageListPresenter<ApplyRecordBean.MapplyListBean.ListBean, PageContract.PageListView<ApplyRecordBean.MapplyListBean.ListBean>> initPresenter() {
        return new PageListPresenter<ApplyRecordBean.MapplyListBean.ListBean, PageContract.PageListView<ApplyRecordBean.MapplyListBean.ListBean>>() {
            @Override
            public Observable<PageInterface<ApplyRecordBean.MapplyListBean.ListBean>> requestObservable() {
                // Both requests make the same calls, so which page is fetched depends only on the
                // value the presenter's getCurrentPage() returns, sent as a string.
                if(status == -1){
                    return apiService.findMApplys(""+mPresenter.getCurrentPage()).compose(RxUtils.simpleTransformer());
                }else{
                    return apiService.findMApplys(""+mPresenter.getCurrentPage(),""+status).compose(RxUtils.simpleTransformer());
                }
            }

            @Override
            public Observable<PageInterface<ApplyRecordBean.MapplyListBean.ListBean>> requestLoadMoreObservable() {
                if(status == -1){
                    return apiService.findMApplys(""+mPresenter.getCurrentPage()).compose(RxUtils.simpleTransformer());
                }else{
                    return apiService.findMApplys(""+mPresenter.getCurrentPage(),""+status).compose(RxUtils.simpleTransformer());
                }
            }
        };
    }
    @Override
    protected int getSpaces() {
        return getResources().getDimensionPixelSize(R.dimen.y20);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, final ApplyRecordBean.MapplyListBean.ListBean item) {
        holder.setText(R.id.app_tv_applyTime_ApplyRecorderList,"申请时间: "+Utils.formatDateOfApply(item.getApplydate()));
        holder.setText(R.id.app_tv_changeTitle_ApplyRecorderList,item.getTypeName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final, so each listener keeps its own row's type and id, which the
                // details activity receives as the "type" and "id" extras.
                Intent intent = new Intent(getActivity() , ApplyRecorderDetailsActivity.class);
                intent.putExtra("type" , item.getType());
                intent.putExtra("id" , item.getId());
                startActivity(intent);
            }
        });
        // Statuses 0 and 4 show the red icon and hide the reply time, 1 and 3 show yellow with the
        // reply time, and 2 shows green with the reply time. Any other status sets nothing here,
        // so the reused holder keeps whatever icon and reply-time visibility it had before.
        switch (item.getStatus()){
            case 0:
                holder.setImageResource(R.id.app_iv_image_ApplyRecorderList , R.mipmap.img_red);
                holder.getView(R.id.app_tv_endTime_ApplyRecorderList).setVisibility(View.GONE);
                break;
            case 1:
                holder.setText(R.id.app_tv_endTime_ApplyRecorderList,"反馈时间: "+Utils.formatDateOfApply(item.getReplydate()));
                holder.setImageResource(R.id.app_iv_image_ApplyRecorderList , R.mipmap.img_yellow);
                holder.getView(R.id.app_tv_endTime_ApplyRecorderList).setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.setText(R.id.app_tv_endTime_ApplyRecorderList,"反馈时间: "+Utils.formatDateOfApply(item.getReplydate()));
                holder.setImageResource(R.id.app_iv_image_ApplyRecorderList , R.mipmap.img_green);
                holder.getView(R.id.app_tv_endTime_ApplyRecorderList).setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.setText(R.id.app_tv_endTime_ApplyRecorderList,"反馈时间: "+Utils.formatDateOfApply(item.getReplydate()));
                holder.setImageResource(R.id.app_iv_image_ApplyRecorderList , R.mipmap.img_yellow);
                holder.getView(R.id.app_tv_endTime_ApplyRecorderList).setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.setImageResource(R.id.app_iv_image_ApplyRecorderList , R.mipmap.img_red);
                holder.getView(R.id.app_tv_endTime_ApplyRecorderList).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.app_adapter_applyrecorderlist;
    }
}
