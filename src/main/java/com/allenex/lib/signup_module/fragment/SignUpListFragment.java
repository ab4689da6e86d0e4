/*
 * Shows a paged list of system notices and opens a detail page when a row is tapped.
 * BasePageFragment drives paging through the presenter built in initPresenter, whose two
 * observables both call the announcement endpoint with prefix "lnQualificationApi", notice type
 * "1" and the presenter's current page. initData creates the Retrofit service those observables
 * use, and onViewCreated starts the first load. Each row shows the notice title, and a tap sends
 * title, path and content to DetailWebViewActivity.
 */
package com.allenex.lib.signup_module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.listview.page.BasePageFragment;
import com.allenex.lib.base_module.view.listview.page.PageContract;
import com.allenex.lib.base_module.view.listview.page.PageInterface;
import com.allenex.lib.base_module.view.listview.page.PageListPresenter;
import com.allenex.lib.signup_module.DetailsWebViewActivity;
import com.allenex.lib.signup_module.R;
import com.allenex.lib.signup_module.bean.MainListBean;
import com.allenex.lib.signup_module.http.SignUpHomeApiService;

import io.reactivex.Observable;

public class SignUpListFragment extends BasePageFragment<MainListBean.SystemNoticeVOListBean, PageContract.PageListView<MainListBean.SystemNoticeVOListBean>> {

    /**
     * Assigned in initData and read only when a request is built, so any request issued before
     * initData runs would hit a null service.
     */
    private SignUpHomeApiService apiService;

    public static SignUpListFragment getInstance() {
        SignUpListFragment fragment = new SignUpListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initData() {
        apiService = OkHttpSingleUtils.getRetrofit().create(SignUpHomeApiService.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page as soon as the view exists, without the user pulling to refresh.
        autoRefresh();
    }

    /**
     * Public entry so hosting screens can reload the list.
     */
    public void refresh() {
        autoRefresh();
    }
    @Override
    @Nullable
    protected PageListPresenter<MainListBean.SystemNoticeVOListBean, PageContract.PageListView<MainListBean.SystemNoticeVOListBean>> initPresenter() {
        return new PageListPresenter<MainListBean.SystemNoticeVOListBean, PageContract.PageListView<MainListBean.SystemNoticeVOListBean>>() {
            @Override
            public Observable<PageInterface<MainListBean.SystemNoticeVOListBean>> requestObservable() {
                // The page number is turned into text by concatenation, so page 2 is sent as
                // pageNo "2". The composed stream has the PageInterface type the presenter
                // expects.
                return apiService.announcement("lnQualificationApi", "1", mPresenter.getCurrentPage() + "")
                        .compose(RxUtils.simpleTransformer());
            }

            @Override
            public Observable<PageInterface<MainListBean.SystemNoticeVOListBean>> requestLoadMoreObservable() {
                // Identical to the refresh request; the two calls differ only in the page number
                // mPresenter holds when each one is built.
                return apiService.announcement("lnQualificationApi", "1", mPresenter.getCurrentPage() + "")
                        .compose(RxUtils.simpleTransformer());
            }
        };
    }

    @Override
    protected int getItemLayout() {
        return R.layout.signup_adapter_mianlist;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, MainListBean.SystemNoticeVOListBean item) {
        helper.setText(R.id.signup_title_MainListAdapter, item.getNoticeTitle());
        // The listener is set again on each bind, so a recycled row opens the item it currently
        // shows.
        ButtonUtils.setClickListener(helper.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到详情页
                final Intent intent = new Intent(getActivity(), DetailsWebViewActivity.class);
                intent.putExtra("title", item.getNoticeTitle());
                intent.putExtra("path", item.getPath());
                intent.putExtra("content", item.getNoticeContent());
                getActivity().startActivity(intent);
            }
        });
    }
}
