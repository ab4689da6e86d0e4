/*
 * Shows a swipeable banner of images whose file paths are supplied through bindData. init inflates
 * the layout and connects a ViewPager to a MainBannerViewAdapter built on the list field. bindData
 * then refills that list and tells the adapter that its data changed.
 */
package com.allenex.app.lnsptatistics.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.adapter.MainBannerViewAdapter;
import com.allenex.app.lnsptatistics.bean.MainBannerListBean;

import java.util.ArrayList;
import java.util.List;

public class MainBannerView extends FrameLayout {

    private ViewPager viewPager;
    private MainBannerViewAdapter adapter;
    /**
     * Created once and handed to the adapter in init; bindData refills this same instance rather
     * than replacing it.
     */
    private List<String> list=new ArrayList<>();

    public MainBannerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MainBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MainBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates to the three-argument constructor, so init runs exactly once on each
        // constructor path.
        this(context, attrs,0);
    }

    private void init(Context context) {
        inflate(context,R.layout.app_view_mainbanner,this);
        viewPager = (ViewPager) findViewById(R.id.app_vp_MainBannerView);
        adapter=new MainBannerViewAdapter(list,context);
        viewPager.setAdapter(adapter);
    }
    //注入数据
    public void bindData(List<MainBannerListBean.PhotoBean> photo){
        // Old paths are cleared first, so each call replaces the banner content, and an empty
        // photo list leaves the banner empty.
        list.clear();
        for (int i=0;i<photo.size();i++){
            list.add(photo.get(i).getFilePath());
        }
        // Without this notification the pager would keep the page count from before the refill.
        adapter.notifyDataSetChanged();
    }
}
