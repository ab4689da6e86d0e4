/*
 * Supplies a ViewPager with one image page per string in the list. instantiateItem inflates a
 * page, passes the string at that position to GlideUtils, attaches the page and returns it as the
 * page's key. destroyItem removes that same view later, and isViewFromObject matches pages by
 * identity.
 */
package com.allenex.app.lnsptatistics.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allenex.app.lnsptatistics.R;
import com.allenex.lib.signup_module.utils.GlideUtils;

import java.util.List;

public class MainBannerViewAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> list;

    /**
     * The list is kept by reference, so the page count follows later changes to the caller's list.
     */
    public MainBannerViewAdapter(List<String> list, Context context) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With no parent given, the root's layout attributes from XML are dropped, and addView
        // then applies the container's default layout params.
        View view = inflater.inflate(R.layout.app_adapter_mainbanner, null);
        ImageView ivImage = view.findViewById(R.id.app_iv_image_MainBannerAdapter);
        GlideUtils.loadImage(context, list.get(position), ivImage);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
