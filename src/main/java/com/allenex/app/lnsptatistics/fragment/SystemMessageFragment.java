/*
 * A paged, pull-to-refresh list of system messages built on BasePageFragment. initData creates the
 * Retrofit service. The presenter from initPresenter builds both the refresh request and the
 * load-more request from message(), using the presenter's current page number. convertItem fills
 * each row with the name and content in one text view and the publish date in another.
 * onViewCreated starts a refresh as soon as the view exists. apiService is null until initData
 * runs, so no request observable may be built before then.
 */
package com.allenex.app.lnsptatistics.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.SystemMessageListBean;
import com.allenex.app.lnsptatistics.http.SystemMessageApiService;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.view.listview.page.BasePageFragment;
import com.allenex.lib.base_module.view.listview.page.PageContract;
import com.allenex.lib.base_module.view.listview.page.PageInterface;
import com.allenex.lib.base_module.view.listview.page.PageListPresenter;

import io.reactivex.Observable;

public class SystemMessageFragment extends BasePageFragment<SystemMessageListBean.PMessageVoListBean, PageContract.PageListView<SystemMessageListBean.PMessageVoListBean>> {

    private SystemMessageApiService apiService;

    /**
     * No arguments are needed, so the bundle stays empty.
     */
    public static SystemMessageFragment getInstance() {
        SystemMessageFragment fragment = new SystemMessageFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        apiService = OkHttpUtils.getRetrofit().create(SystemMessageApiService.class);
    }

    @Nullable
    @Override
    protected PageListPresenter<SystemMessageListBean.PMessageVoListBean, PageContract.PageListView<SystemMessageListBean.PMessageVoListBean>> initPresenter() {
        return new PageListPresenter<SystemMessageListBean.PMessageVoListBean, PageContract.PageListView<SystemMessageListBean.PMessageVoListBean>>() {

            @Override
            public Observable<PageInterface<SystemMessageListBean.PMessageVoListBean>> requestObservable() {
                // The page number is sent as a decimal string, so page 3 becomes "3". mPresenter
                // is cast to reach getCurrentPage, and the presenter's own page counter decides
                // which page is requested.
                return apiService.message(((PageListPresenter) mPresenter).getCurrentPage() + "")
                        .compose(RxUtils.simpleTransformer());
            }

            @Override
            public Observable<PageInterface<SystemMessageListBean.PMessageVoListBean>> requestLoadMoreObservable() {
                // This is identical to the refresh request; any difference between refresh and
                // load-more comes only from the current page value at call time.
                return apiService.message(((PageListPresenter) mPresenter).getCurrentPage() + "")
                        .compose(RxUtils.simpleTransformer());
            }
        };
    }

    @Override
    protected void convertItem(BaseViewHolder helper, SystemMessageListBean.PMessageVoListBean item) {
        // For example, a name "Notice" and a content "Body" show as "Notice" and "Body" on two
        // lines in a single text view.
        helper.setText(R.id.app_tv_content_SystemMessageItem, item.getName() + "\n" + item.getContent());
        helper.setText(R.id.app_tv_time_SystemMessageItem, item.getShowPublishDate());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.app_adapter_item_systemmessage;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh runs after super.onViewCreated, so the list views exist when the first page
        // loads.
        autoRefresh();
    }
}
