/*
 * Shows the details of one application record. initView reads a type and an id from the launching
 * intent and finds the views, initData asks the presenter to fetch that id, and the presenter
 * calls back getDataSuccess with the loaded bean. getDataSuccess builds one or two
 * ApplyRecorderDetailsFragment pages from the same bean, depending on type, and puts them in a
 * ViewPager linked to a TabLayout. It also shows the bean's reason text when the status is 1 or 3
 * and the reason is non-empty. ThisAdapter pairs key and value strings by position for a list, and
 * ThisPagerAdapter supplies the pages and their two fixed tab titles.
 */
package com.allenex.app.lnsptatistics;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.allenex.app.lnsptatistics.bean.ApplyRecorderDetailsBean;
import com.allenex.app.lnsptatistics.fragment.ApplyRecorderDetailsFragment;
import com.allenex.app.lnsptatistics.http.ApplyRecorderDetailsApiService;
import com.allenex.lib.signup_module.utils.GlideUtils;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.savemessage_module.widgets.CenterImageDialog;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请履历详情
 */

public class ApplyRecorderDetailsActivity extends BaseMvpActivity<ApplyRecorderDetailsPresenter, ApplyRecorderDetailsContract.ApplyRecorderDetailsView> implements ApplyRecorderDetailsContract.ApplyRecorderDetailsView {
    private RelativeLayout app_rl_noPassMessage_ApplyRecorderDetailsActivity;
    private BaseTextView app_tv_noPassMessage_ApplyRecorderDetailsActivity;
    private List<ApplyRecorderDetailsFragment> fragmentList;
    private TabLayout app_tl_ApplyRecorderDetailsActivity;
    private ViewPager app_vp_ApplyRecorderDetailsActivity;
    /**
     * Read from the intent extra "type" in initView, defaulting to 0; getDataSuccess uses it to
     * decide how many pages are built and whether the tab strip is hidden.
     */
    private int type;
    /**
     * Read from the intent extra "id", defaulting to 0, and sent to the presenter as a decimal
     * string, so a missing extra requests "0".
     */
    private int id;

    @Override
    public void initView() {
        setToolBarTitle("详情");
        initEmptyViewLayout(R.id.empty);
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);
        app_tv_noPassMessage_ApplyRecorderDetailsActivity = (BaseTextView) findViewById(R.id.app_tv_noPassMessage_ApplyRecorderDetailsActivity);
        app_rl_noPassMessage_ApplyRecorderDetailsActivity = (RelativeLayout) findViewById(R.id.app_rl_noPassMessage_ApplyRecorderDetailsActivity);
        // Zero elevation removes the action bar's shadow above the tab strip.
        getSupportActionBar().setElevation(0);
        app_tl_ApplyRecorderDetailsActivity = (TabLayout) findViewById(R.id.app_tl_ApplyRecorderDetailsActivity);
        app_vp_ApplyRecorderDetailsActivity = (ViewPager) findViewById(R.id.app_vp_ApplyRecorderDetailsActivity);
    }

    @Override
    public void initData() {
        // Relies on id having been read in initView; concatenating with "" turns an id of 42 into
        // "42".
        mPresenter.getData(id + "");
    }

    @Override
    @Nullable
    protected ApplyRecorderDetailsPresenter initPresenter() {
        // The presenter is built around a Retrofit implementation of
        // ApplyRecorderDetailsApiService taken from OkHttpUtils.
        return new ApplyRecorderDetailsPresenter(OkHttpUtils.getRetrofit().create(ApplyRecorderDetailsApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_applyrecorderdetails;
    }

    @Override
    public void getDataSuccess(ApplyRecorderDetailsBean bean) {
        //设置fragment
        fragmentList = new ArrayList<>();
        // Types 8 and 11 get a single page built with third argument 1, and the tabs are hidden;
        // every other type gets two pages, argument 0 then 1, titled in that order by
        // ThisPagerAdapter's list.
        switch (type) {
            case 8:
                app_tl_ApplyRecorderDetailsActivity.setVisibility(View.GONE);
                fragmentList.add(ApplyRecorderDetailsFragment.getInstance(8, bean, 1));
                break;
            case 11:
                app_tl_ApplyRecorderDetailsActivity.setVisibility(View.GONE);
                fragmentList.add(ApplyRecorderDetailsFragment.getInstance(11, bean, 1));
                break;
            default:
                fragmentList.add(ApplyRecorderDetailsFragment.getInstance(type, bean, 0));
                fragmentList.add(ApplyRecorderDetailsFragment.getInstance(type, bean, 1));
                break;
        }

        //设置viewpager
        ThisPagerAdapter adapter = new ThisPagerAdapter(getSupportFragmentManager(), fragmentList);
        app_vp_ApplyRecorderDetailsActivity.setAdapter(adapter);
        // Creates one tab per adapter page, titled from getPageTitle.
        app_tl_ApplyRecorderDetailsActivity.setupWithViewPager(app_vp_ApplyRecorderDetailsActivity);
        // Posting defers the indicator adjustment to a later pass of the UI thread's message
        // queue, after the tabs added just above.
        app_tl_ApplyRecorderDetailsActivity.post(new Runnable() {
            @Override
            public void run() {
                Utils.setIndicator(app_tl_ApplyRecorderDetailsActivity, 20, 20);
            }
        });

        //判断是否为没有通过
        if (bean.getMApply().getStatus() == 1 || bean.getMApply().getStatus() == 3) {
            if (!TextUtils.isEmpty(bean.getMApply().getReason())) {
                app_rl_noPassMessage_ApplyRecorderDetailsActivity.setVisibility(View.VISIBLE);
                app_tv_noPassMessage_ApplyRecorderDetailsActivity.setText(bean.getMApply().getReason());
            } else {
                app_rl_noPassMessage_ApplyRecorderDetailsActivity.setVisibility(View.GONE);
            }
        } else {
            app_rl_noPassMessage_ApplyRecorderDetailsActivity.setVisibility(View.GONE);
        }
    }

    //适配器
    public static class ThisAdapter extends BaseAdapter {
        private CenterImageDialog dialog;
        private List<String> keyList;
        private List<String> valuesList;
        private LayoutInflater inflater;
        private int type;
        private Context context;

        /**
         * keyList and valuesList are matched by index, and getCount uses keyList's size, so
         * valuesList needs at least as many entries or getView throws IndexOutOfBoundsException;
         * type 14 switches rows to image mode.
         */
        public ThisAdapter(Context context, List<String> keyList, List<String> valuesList, int type) {
            this.keyList = keyList;
            this.valuesList = valuesList;
            this.type = type;
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return keyList.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return fixed null and 0; rows are built in getView directly
            // from the two lists.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder = null;

            // A new row is inflated and its child views are cached in a ViewHolder set as the tag;
            // a recycled row reuses that tag, so findViewById runs only once per row view.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.app_adapter_applyrecorderdetailsactivity, viewGroup, false);
                holder.image = (BaseImageView) view.findViewById(R.id.app_iv_valuse_ApplyRecorderDetailsAdapter);
                holder.key = (BaseTextView) view.findViewById(R.id.app_tv_key_ApplyRecorderDetailsAdapter);
                holder.valuse = (BaseTextView) view.findViewById(R.id.app_tv_valuse_ApplyRecorderDetailsAdapter);
                // Saves the gravity the layout gave the value text before any change, so
                // single-line values can return to it after a recycled row was switched to left
                // alignment.
                holder.gravity = holder.valuse.getGravity();
                holder.rl = (RelativeLayout) view.findViewById(R.id.app_rl_ApplyRecorderDetailsAdapter);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            if (i <= 1 || i != keyList.size() - 1) {
                holder.valuse.setVisibility(View.VISIBLE);
            }
            holder.valuse.setText(valuesList.get(i));
            // Multi-line values are left-aligned; single-line ones go back to the layout gravity
            // saved in the holder.
            if (holder.valuse.getLineCount() > 1) {
                holder.valuse.setGravity(Gravity.LEFT);
            } else {
                holder.valuse.setGravity(holder.gravity);
            }
            holder.key.setText(keyList.get(i));
            // For type 14 the value is used as an image address: the text row is hidden and
            // GlideUtils loads valuesList.get(i) into the image view.
            if(type==14){
                holder.rl.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(context,valuesList.get(i),holder.image);
            }

            return view;
        }

        public static class ViewHolder {
            BaseImageView image;
            BaseTextView key, valuse;
            int gravity;
            RelativeLayout rl;
        }
    }

    /**
     * Pages are the given fragments in list order; titles come from a fixed two-entry list, so
     * getPageTitle covers positions 0 and 1.
     */
    public static class ThisPagerAdapter extends FragmentPagerAdapter {
        private List<ApplyRecorderDetailsFragment> fragmentList;
        private List<String> list = new ArrayList<>();

        public ThisPagerAdapter(FragmentManager fm, List<ApplyRecorderDetailsFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;

            list.add("变更前");
            list.add("变更后");
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }
    }
}
