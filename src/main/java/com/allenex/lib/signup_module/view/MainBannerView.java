/*
 * Shows banner images in a ViewPager inside this FrameLayout. Every constructor path ends in init,
 * which inflates the layout and attaches an adapter built on the view's own path list. bindData
 * turns photo beans into file paths in that same list and tells the adapter to refresh.
 */
package com.allenex.lib.signup_module.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.allenex.lib.signup_module.R;
import com.allenex.lib.signup_module.adapter.MainBannerViewAdapter;
import com.allenex.lib.signup_module.bean.MainBannerListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面轮播图
 */
public class MainBannerView extends FrameLayout {
    private MainBannerViewAdapter adapter;
    /**
     * The adapter gets this instance in init, and bindData refills it in place instead of
     * replacing it, so the adapter's reference stays current.
     */
    private List<String> list = new ArrayList<>();
    private ViewPager viewPager;
    public MainBannerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Delegates with defStyleAttr 0, so init runs once through the three-argument constructor.
     */
    public MainBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        inflate(context, R.layout.signup_view_mainbanner, this);
        viewPager = findViewById(R.id.app_vp_MainBannerView);
        adapter = new MainBannerViewAdapter(list, context);
        viewPager.setAdapter(adapter);
    }

    /**
     * Clearing first makes each call replace earlier banners: binding 3 photos after 5 leaves
     * exactly 3 paths, and an empty input leaves the pager with no pages.
     */
    public void bindData(List<MainBannerListBean.PhotoBean> list){
        this.list.clear();
        for (int i = 0; i < list.size(); i++) {
            this.list.add(list.get(i).getFilePath());
        }
        adapter.notifyDataSetChanged();
    }
}
