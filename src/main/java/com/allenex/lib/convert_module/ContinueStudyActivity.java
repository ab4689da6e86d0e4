/*
 * Continuing-education home screen: shows a banner pager, fetches the user's student id and stores
 * it in BaseSp, and opens the credit-conversion screen on tap. initView builds the adapter over
 * the shared banners list before initData starts the two requests. The banner reply refills that
 * list; the student-id reply writes to BaseSp. Both subscriptions live in one CompositeDisposable
 * that onDestroy disposes.
 */
package com.allenex.lib.convert_module;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.lib.base_module.core.BaseEmptyViewActivity;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.convert_module.adapter.MainBannerViewAdapter;
import com.allenex.lib.convert_module.bean.MainBannerListBean;
import com.allenex.lib.convert_module.http.ContinueStudyApiService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 继续教育：轮播图、当前用户的学籍号（存入BaseSp），以及学分折算申请的入口
 */
@Route(path = "/convert/ContinueStudyActivity")
public class ContinueStudyActivity extends BaseEmptyViewActivity {
    /**
     * Path argument passed to both API calls.
     */
    private static final String PATH = "jxjyUser";
    /**
     * Owned by this activity and shared with the adapter, so it is refilled in place, never
     * replaced.
     */
    private final List<String> banners = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MainBannerViewAdapter bannerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.convert_activity_continuestudy;
    }

    @Override
    public void initView() {
        setToolBarTitle("继续教育");
        bannerAdapter = new MainBannerViewAdapter(banners, this);
        ((ViewPager) findViewById(R.id.convert_vp_banner_ContinueStudyActivity)).setAdapter(bannerAdapter);
        ButtonUtils.setClickListener(findViewById(R.id.convert_tv_apply_ContinueStudyActivity),
                v -> startActivity(new Intent(this, ConvertApplyActivity.class)));
    }

    @Override
    public void initData() {
        ContinueStudyApiService api = OkHttpSingleUtils.getRetrofit().create(ContinueStudyApiService.class);
        disposables.add(api.findPBannerPhotos(PATH)
                .compose(RxUtils.simpleTransformer())
                .subscribe(bean -> {
                    // Cleared first so that a repeated reply does not duplicate banners.
                    banners.clear();
                    for (MainBannerListBean.PhotoBean photo : bean.getPhoto()) {
                        banners.add(photo.getFilePath());
                    }
                    bannerAdapter.notifyDataSetChanged();
                }, new RxUtils.SimpleToastThrowable(this)));
        BaseSp sp = BaseSp.getInstance();
        // The ID number and user name read from BaseSp identify the student; the returned id is
        // stored in its text form.
        disposables.add(api.getStudentId(PATH, sp.getIDNumber(), sp.getUserName())
                .compose(RxUtils.simpleTransformer())
                .subscribe(bean -> sp.setStudentId(bean.getStudentId() + ""), new RxUtils.SimpleToastThrowable(this)));
    }

    @Override
    protected void onDestroy() {
        // dispose rather than clear, since the activity is ending and a late reply would otherwise
        // touch its adapter.
        disposables.dispose();
        super.onDestroy();
    }
}
