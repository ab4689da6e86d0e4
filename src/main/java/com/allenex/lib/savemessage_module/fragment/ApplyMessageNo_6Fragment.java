/*
 * Upload step of the application wizard. Each selected() call rebuilds four upload items and binds
 * them to the grid through ThisAdapter, whose rows are UploadImageView widgets. Each item is
 * seeded with the image URL saved in BaseSp under "uploadImageUrl" plus its type. check() passes
 * only when every item counts as uploaded, and tipUnSelectedSubject() always returns "".
 */
package com.allenex.lib.savemessage_module.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.savemessage_module.R;
import com.allenex.lib.savemessage_module.view.UploadImageView;
import com.allenex.lib.savemessage_module.widgets.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证上传
 */
public class ApplyMessageNo_6Fragment extends BaseFragment implements BaseApplyMessageFragment{

    public static ApplyMessageNo_6Fragment getInstance() {
        ApplyMessageNo_6Fragment activity = new ApplyMessageNo_6Fragment();
        Bundle bundle = new Bundle();
        activity.setArguments(bundle);
        return activity;
    }

    /**
     * 页面布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.save_fragment_applymessageno_6;
    }
    /**
     * Grid of upload rows. ThisAdapter casts it to MyGridView, so the layout must declare that
     * widget.
     */
    private GridView save_gv_ApplyMessageNo_6Fragment;
    /**
     * 初始化view
     */
    @Override
    public void initView() {
        save_gv_ApplyMessageNo_6Fragment = mView.findViewById(R.id.save_gv_ApplyMessageNo_6Fragment);
    }

    /**
     * 设置数据
     */
    @Override
    public void initData() {
    }

    private ThisAdapter adapter;
    /**
     * Upload items in grid order; check() indexes it in step with the grid's children.
     */
    private List<EnclosureBean> list = new ArrayList<>();
    @Override
    public void selected() {
        // Runs on every tab selection, so the items and their saved URLs are reloaded each time.
        initLayout();
    }

    @Override
    public String tipUnSelectedSubject() {
        return "";
    }



    @Override
    public String check() {
        // Matches list items to grid children by index. An item without a laid-out child view is
        // judged by its saved "uploadImageUrl" + type. It returns the required-field message at
        // the first item not uploaded.
        for (int i = 0; i < list.size(); i++) {
            View childAt = save_gv_ApplyMessageNo_6Fragment.getChildAt(i);
            if (childAt == null) {
                // The key matches the one initLayout reads; for example, type 14 gives
                // "uploadImageUrl14". A missing or empty value counts as not uploaded.
                if (TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("uploadImageUrl" + list.get(i).type))) {
                    return getResources().getString(R.string.must_edit_text);
                }
                continue;
            }
            UploadImageView imagePath = childAt.findViewById(R.id.save_uv_uploadImage_ApplyMessageNo_6Adapter);
            if (!imagePath.isUploadSuccess()) {
                return getResources().getString(R.string.must_edit_text);
            }
        }

        return "";
    }


    private void initLayout() {
        // Cleared first so that repeated selections don't append the four items again.
        list.clear();

        // Types 1, 14, 15 and 16 form the saved-URL keys and are passed to bindData. The photo
        // item carries no example drawable (0) and no link text, unlike the other three.
        list.add(new EnclosureBean("1寸白底免冠证件照，大于10K，像素大于295*413", "", 0, 1, BaseSp.getInstance().getValueForKey("uploadImageUrl1")));
        list.add(new EnclosureBean("有效身份证件原件正面照片", "（查看示例）", R.mipmap.idcard1, 14,BaseSp.getInstance().getValueForKey("uploadImageUrl14")));
        list.add(new EnclosureBean("有效身份证件原件反面照片", "（查看示例）", R.mipmap.idcard2, 15,BaseSp.getInstance().getValueForKey("uploadImageUrl15")));
        list.add(new EnclosureBean("最高学历证书原件照片", "（查看示例）", R.mipmap.xuelixuewei, 16,BaseSp.getInstance().getValueForKey("uploadImageUrl16")));

        // Casts the host activity to AppCompatActivity, so this step works only in such an
        // activity. A new adapter replaces the old one on each selection.
        adapter = new ThisAdapter((AppCompatActivity) getActivity());
        save_gv_ApplyMessageNo_6Fragment.setAdapter(adapter);

        adapter.setList(list);
    }

    /**
     * ThisAdapter
     */
    public static class ThisAdapter extends BaseAdapter {
        /**
         * Starts empty, so getCount returns 0 until setList is called.
         */
        private List<EnclosureBean> list = new ArrayList<>();
        private LayoutInflater inflater;
        private AppCompatActivity activity;

        public ThisAdapter(AppCompatActivity activity) {
            this.inflater = LayoutInflater.from(activity);
            this.activity = activity;
        }

        public void setList(List<EnclosureBean> list) {
            this.list = list;
            // Makes the grid redraw with the new items.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.save_adapter_gridview_applymessageno_6, parent, false);
                holder.save_uv_uploadImage_ApplyMessageNo_6Adapter =
                        (UploadImageView) view.findViewById(R.id.save_uv_uploadImage_ApplyMessageNo_6Adapter);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // While MyGridView reports isOnMeasure, the row is returned without binding, so a
            // measuring pass doesn't rebind the UploadImageView.
            MyGridView mygv = (MyGridView) parent;
            if (mygv.isOnMeasure) {
                return view;
            }
            // Passes the item's type, titles, example drawable and saved URL, plus BaseSp's
            // getExamExise value.
            holder.save_uv_uploadImage_ApplyMessageNo_6Adapter.bindData(activity,list.get(position).type, list.get(position).title, list.get(position).title2,
                    list.get(position).title2Id,list.get(position).imagePath, BaseSp.getInstance().getExamExise());

            return view;
        }

        public static class ViewHolder {
            private UploadImageView save_uv_uploadImage_ApplyMessageNo_6Adapter;
        }
    }


    /**
     * 上传项数据
     */
    public static class EnclosureBean {
        /**
         * title is the label, title2 the example link text, and title2Id its drawable. type is the
         * upload code used in the BaseSp key, and imagePath the saved URL.
         */
        String title;
        String title2;
        int title2Id;
        int type;
        String imagePath;
        public EnclosureBean(String title, String title2, int title2Id, int type,String imagePath) {
            this.title = title;
            this.title2 = title2;
            this.title2Id = title2Id;
            this.type = type;
            this.imagePath = imagePath;
        }


    }
}
