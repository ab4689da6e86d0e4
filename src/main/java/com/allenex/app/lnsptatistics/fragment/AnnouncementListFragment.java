/*
 * Shows a pull-to-refresh list of announcements for one category and opens a detail screen for a
 * tapped item. initViews binds the views. lazyInit reads the "type" argument, starts the first
 * refresh and installs a listener that only publishes an EventBus_AnnListBean carrying that type
 * on MyEventBus.sub. The list is filled and the spinner stopped only when refresh(bean) is called,
 * so each pull keeps spinning until that call arrives.
 */
package com.allenex.app.lnsptatistics.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allenex.app.lnsptatistics.AnnouncementDetailsActivity;
import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.adapter.AnnouncementListAdapter;
import com.allenex.app.lnsptatistics.bean.AnnouncementContentBean;
import com.allenex.app.lnsptatistics.bean.AnnouncementDocXmlBean;
import com.allenex.app.lnsptatistics.bean.AnnouncementXmlBean;
import com.allenex.app.lnsptatistics.bean.EventBus_AnnListBean;
import com.allenex.app.lnsptatistics.utils.MyEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AnnouncementListFragment extends LazyFragment {

    private String type;
    private AnnouncementXmlBean bean;
    private RecyclerView app_rv_AnnouncementFragment;
    private AnnouncementListAdapter adapter;
    private SmartRefreshLayout swipe_refresh;//刷新


    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        app_rv_AnnouncementFragment = (RecyclerView) view.findViewById(R.id.app_rv_AnnouncementFragment);
        swipe_refresh = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipe_refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Only pull-down refresh is offered; refresh(bean) replaces the whole list at once, so
        // there is no paging step.
        swipe_refresh.setEnableLoadMore(false);
        swipe_refresh.setHeaderHeight(55);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    @Override
    public void lazyInit(View rootView, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments() must carry a "type" string; a fragment created without arguments fails
        // here because bundle is null.
        type = bundle.getString("type");
        // The first refresh starts on first lazy load; the listener registered just below turns
        // each refresh into a data request for type.
        swipe_refresh.autoRefresh();//第一次进入触发自动刷新
        swipe_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                MyEventBus.sub.onNext(new EventBus_AnnListBean(type));
            }

        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    //加载数据
    public void refresh(AnnouncementXmlBean bean) {
        // A new adapter is built on every call, so each result replaces the previous list rather
        // than appending to it; the bean parameter, not the field, supplies the items.
        adapter = new AnnouncementListAdapter(R.layout.app_adapter_announcementlist, bean.getXmlBeanArrayList());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), AnnouncementDetailsActivity.class);
                // Extras are read from the same list the adapter was given, at the tapped
                // position; title and time go as plain strings, and the content goes wrapped in an
                // AnnouncementContentBean under "bean".
                intent.putExtra("title", ((AnnouncementDocXmlBean) bean.getXmlBeanArrayList().get(position)).getItemXmlBean().getTitle());
                intent.putExtra("time", ((AnnouncementDocXmlBean) bean.getXmlBeanArrayList().get(position)).getItemXmlBean().getTime());
                AnnouncementContentBean bean1 = new AnnouncementContentBean();
                bean1.setContent(((AnnouncementDocXmlBean) bean.getXmlBeanArrayList().get(position)).getItemXmlBean().getContent());
                intent.putExtra("bean", bean1);
                startActivity(intent);
            }
        });
        // With an empty list the adapter shows empty_view_empty inside the RecyclerView instead of
        // rows.
        adapter.setEmptyView(R.layout.empty_view_empty, app_rv_AnnouncementFragment);
        app_rv_AnnouncementFragment.setAdapter(adapter);
        // Ends the spinner started by autoRefresh or by a pull.
        swipe_refresh.finishRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_announcement;
    }
}
