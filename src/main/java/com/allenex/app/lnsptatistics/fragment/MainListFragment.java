/*
 * Shows a paged list of announcements whose rows open a detail screen. initData builds a Retrofit
 * MainApiService. The anonymous PageListPresenter uses that service to fetch the presenter's
 * current page, filtered by the stored area code when one exists. convertItem binds each item's
 * title and click handler. Loading starts through autoRefresh once the view is created, and
 * refresh() lets a host repeat it.
 */
package com.allenex.app.lnsptatistics.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.allenex.app.lnsptatistics.DetailsWebViewActivity;
import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.MainListBean;
import com.allenex.app.lnsptatistics.http.MainApiService;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.view.listview.page.BasePageFragment;
import com.allenex.lib.base_module.view.listview.page.PageContract;
import com.allenex.lib.base_module.view.listview.page.PageInterface;
import com.allenex.lib.base_module.view.listview.page.PageListPresenter;

import io.reactivex.Observable;

/**
 * 首页公告
 */
public class MainListFragment extends BasePageFragment<MainListBean.AnnouncementBean, PageContract.PageListView<MainListBean.AnnouncementBean>> {
    /**
     * Set in initData. Both request methods call it, so it must exist before any load runs.
     */
    private MainApiService apiService;


    /**
     * The arguments Bundle is empty because the fragment takes no inputs.
     */
    public static MainListFragment getInstance() {
        MainListFragment mainListFragment = new MainListFragment();
        Bundle bundle = new Bundle();
        mainListFragment.setArguments(bundle);
        return mainListFragment;
    }

    @Override
    public void initData() {
        // Builds the service from the shared Retrofit instance that OkHttpSingleUtils returns.
        apiService = OkHttpSingleUtils.getRetrofit().create(MainApiService.class);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load as soon as the view exists, with no user action needed.
        autoRefresh();
    }

    /**
     * Public entry so a host can reload the list; it reruns autoRefresh.
     */
    public void refresh() {
        autoRefresh();
    }

    @Nullable
    @Override
    protected PageListPresenter<MainListBean.AnnouncementBean, PageContract.PageListView<MainListBean.AnnouncementBean>> initPresenter() {
        // The presenter only supplies the request Observables; paging and list updates are left to
        // PageListPresenter and BasePageFragment.
        return new PageListPresenter<MainListBean.AnnouncementBean, PageContract.PageListView<MainListBean.AnnouncementBean>>() {
            @Override
            public Observable<PageInterface<MainListBean.AnnouncementBean>> requestObservable() {
                // An empty or missing saved area code selects the overload without an area
                // argument; otherwise the area code is sent too. The page number is sent as a
                // string, so page 2 becomes "2".
                if (TextUtils.isEmpty(BaseSp.getInstance().getAreaCode())) {
                    return apiService.announcement("lnPersonApi", "" + mPresenter.getCurrentPage())
                            .compose(RxUtils.simpleTransformer());
                }
                return apiService.announcement("lnPersonApi", BaseSp.getInstance().getAreaCode(), "" + mPresenter.getCurrentPage())
                        .compose(RxUtils.simpleTransformer());
            }

            @Override
            public Observable<PageInterface<MainListBean.AnnouncementBean>> requestLoadMoreObservable() {
                // Builds the same request as a refresh. Which page is fetched depends only on
                // getCurrentPage at call time.
                if (TextUtils.isEmpty(BaseSp.getInstance().getAreaCode())) {
                    return apiService.announcement("lnPersonApi", "" + mPresenter.getCurrentPage())
                            .compose(RxUtils.simpleTransformer());
                }
                return apiService.announcement("lnPersonApi", BaseSp.getInstance().getAreaCode(), "" + mPresenter.getCurrentPage())
                        .compose(RxUtils.simpleTransformer());
            }
        };
    }

    @Override
    protected int getItemLayout() {
        // Row layout that must contain app_title_MainListAdapter, which convertItem fills.
        return R.layout.app_adapter_mianlist;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, final MainListBean.AnnouncementBean item) {
        helper.setText(R.id.app_title_MainListAdapter, item.getTitle());
        // Tapping a row opens DetailsWebViewActivity with the item's path, title and content as
        // extras, read from the item captured for this row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DetailsWebViewActivity.class);
                intent.putExtra("path", item.getPath());
                intent.putExtra("title",item.getTitle());
                intent.putExtra("content",item.getContent());
                getActivity().startActivity(intent);

            }
        });
    }
}
