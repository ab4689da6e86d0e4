// Stand-in for XBanner (com.stx.xhb.xbanner.XBanner), which no registry serves. Only the members the
// app calls; pages are built in code.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable row of pages, one ImageView per model. The adapter fills each page (it is called for
 * every page once both the data and the adapter are set); a tap on a page reports its position.
 */
public class XBanner extends FrameLayout {

    private final ViewPager viewPager;
    private final List<ImageView> pages = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // Pages here turn only by swiping, because this stub has no timed auto-play or endless
        // looping, both of which the library offers.
        viewPager.setAdapter(new PagesAdapter());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** One page per model; the tips (page captions) are not shown by the stand-in. */
    public void setData(List<?> models, List<String> tips) {
        pages.clear();
        int count = models == null ? 0 : models.size();
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            pages.add(page);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        loadPages();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        loadPages();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void loadPages() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            // Every page is filled here as soon as both the data and the adapter are set, while
            // the library fills each page when its pager creates it.
            adapter.loadBanner(this, pages.get(i), i);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int index = pages.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }
    }
}
