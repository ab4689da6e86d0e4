/*
 * Pages through a list of image sources, with one ImageView page per entry loaded through
 * GlideUtils. Each page is inflated on demand, added to the container and returned as its own key,
 * so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.allenex.lib.convert_module.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allenex.lib.convert_module.R;
import com.allenex.lib.convert_module.utils.GlideUtils;

import java.util.List;

/**
 * banner的viewPager适配器
 */
public class MainBannerViewAdapter extends PagerAdapter {
    private List<String> list;
    private LayoutInflater inflater;
    private Context context;

    public MainBannerViewAdapter(List<String> list, Context context) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null, and the page count is exactly its size.
        return list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without a parent, so the XML root's layout attributes are not applied; the page
        // is attached by the addView below.
        View view = inflater.inflate(R.layout.app_adapter_mainbanner, null);
        ImageView mainbanner_iv_MainBannerAdapter = view.findViewById(R.id.app_iv_image_MainBannerAdapter);
        GlideUtils.loadImage(context, list.get(position), mainbanner_iv_MainBannerAdapter);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem for this page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
