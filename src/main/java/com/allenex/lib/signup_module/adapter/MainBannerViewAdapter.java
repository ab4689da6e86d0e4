/*
 * Supplies the pages of a banner pager: one inflated view per string in the list, each filled by
 * passing that string to GlideUtils.loadImage. The view returned from instantiateItem is also the
 * page key, which is why isViewFromObject compares by identity and destroyItem casts the key back
 * to a View.
 */
package com.allenex.lib.signup_module.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allenex.lib.signup_module.R;
import com.allenex.lib.signup_module.utils.GlideUtils;

import java.util.List;

public class MainBannerViewAdapter extends PagerAdapter {

    private List<String> list;
    private LayoutInflater inflater;
    private Context context;

    public MainBannerViewAdapter(List<String> list, Context context) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The constructor stores the caller's list reference, so the list must be non-null, and
        // its current size is read on each call; an empty list yields no pages.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.signup_adapter_mainbanner, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.app_iv_image_MainBannerAdapter);
        GlideUtils.loadImage(context, list.get(position), imageView);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
