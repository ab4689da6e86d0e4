/*
 * Builds the attachment upload page (附件上传), a grid with one upload widget per required photo.
 * initData does nothing; instead, every selected() call rebuilds the three rows from image URLs
 * saved in BaseSp and attaches a new ThisAdapter. check() then walks the grid's child views and
 * fails on the first upload that has not succeeded.
 */
package com.allenex.app.lnsptatistics.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.view.UploadImageView;
import com.allenex.lib.savemessage_module.widgets.MyGridView;
import com.allenex.lib.base_module.data.BaseSp;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件上传
 */
public class ApplyMessageNo_5Fragment extends BaseApplyMessageFragment {
    private GridView app_gv_ApplyMessageNo_5Fragment;
    private ThisAdapter adapter;
    /**
     * The same list object is handed to the adapter by setList, so the fragment and adapter share
     * it; initLayout clears and refills it.
     */
    private List<EnclosureBean> list = new ArrayList<>();

    /**
     * The bundle is empty; this page needs no arguments.
     */
    public static ApplyMessageNo_5Fragment getInstance() {
        ApplyMessageNo_5Fragment fragment = new ApplyMessageNo_5Fragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        app_gv_ApplyMessageNo_5Fragment = (GridView) mView.findViewById(R.id.app_gv_ApplyMessageNo_5Fragment);
    }

    @Override
    public void initData() {

    }

    @Override
    public void selected() {
        // The rows are rebuilt each time the page is selected, so URLs saved in BaseSp since the
        // last visit appear in the widgets.
        super.selected();
        initLayout();
    }

    @Override
    public String check() {
        // The loop runs over the row list but reads grid children by the same index, so it depends
        // on each row having a child view at that position in the grid.
        for (int i = 0; i < list.size(); i++) {
            UploadImageView uv = (UploadImageView) app_gv_ApplyMessageNo_5Fragment.getChildAt(i).findViewById(R.id.app_uv_uploadImage_ApplyMessageNo_5Adapter);
            if (!uv.isUploadSuccess()) {
                return getResources().getString(R.string.must_edit_text);
            }
        }
        return "";
    }

    private void initLayout() {
        // Clearing first keeps repeated selected() calls at exactly three rows. The type passed in
        // (1, 2, 3) matches the number in the BaseSp key "uploadImageUrlN" each row reads.
        list.clear();
        //图片类型 1有效证件照 2有效证件正面 3有效证件反面
        list.add(new EnclosureBean("1寸白底免冠证件照，大于10K，像素大于295*413", "", 0, 1, BaseSp.getInstance().getValueForKey("uploadImageUrl1")));
        list.add(new EnclosureBean("有效身份证件照片(正面)", "（查看示例）", R.mipmap.idcard1, 2, BaseSp.getInstance().getValueForKey("uploadImageUrl2")));
        list.add(new EnclosureBean("有效身份证件照片(反面)", "（查看示例）", R.mipmap.idcard2, 3, BaseSp.getInstance().getValueForKey("uploadImageUrl3")));


        // A new adapter is made each time. setList runs after setAdapter, and its
        // notifyDataSetChanged makes the grid draw the refilled list.
        adapter = new ThisAdapter(((AppCompatActivity) getActivity()));
        app_gv_ApplyMessageNo_5Fragment.setAdapter(adapter);
        adapter.setList(list);
    }

    /**
     * Grid adapter that inflates one upload widget per EnclosureBean; getItem and getItemId carry
     * no data, and rows are reached by position in the list only.
     */
    public static class ThisAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<EnclosureBean> list = new ArrayList<>();
        private AppCompatActivity activity;

        public ThisAdapter(AppCompatActivity activity) {
            this.inflater = LayoutInflater.from(activity);
            this.activity = activity;
        }

        /**
         * Keeps a reference to the caller's list rather than a copy, then asks the grid to redraw.
         */
        public void setList(List<EnclosureBean> list) {
            this.list = list;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder is stored in each new row's tag, so reused rows skip findViewById.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.app_adapter_gridview_applymessageno_5, parent, false);
                viewHolder.app_uv_uploadImage_ApplyMessageNo_5Adapter = (UploadImageView) convertView.findViewById(R.id.app_uv_uploadImage_ApplyMessageNo_5Adapter);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            // The parent is cast to MyGridView; while its isOnMeasure flag is set, the row is
            // returned without binding, so bindData runs only on layout passes.
            if (((MyGridView) parent).isOnMeasure) {
                return convertView;
            }
            viewHolder.app_uv_uploadImage_ApplyMessageNo_5Adapter.bindData(activity, list.get(position).type, list.get(position).title, list.get(position).title2, list.get(position).title2Id, list.get(position).imagePath);
            return convertView;
        }

        public static class ViewHolder {
            private UploadImageView app_uv_uploadImage_ApplyMessageNo_5Adapter;
        }
    }

    /**
     * Row data: title and second caption, the example image resource, the upload type code and the
     * saved image path from BaseSp.
     */
    public static class EnclosureBean {
        String title, title2, imagePath;
        int title2Id, type;

        public EnclosureBean(String title, String title2, int title2Id, int type, String imagePath) {
            this.title = title;
            this.title2 = title2;
            this.title2Id = title2Id;
            this.type = type;
            this.imagePath = imagePath;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_applymessageno_5;
    }


    @Override
    public void clickLeft() {
        // Calls the base handling first, then dispose(), which is empty in this fragment.
        super.clickLeft();
        dispose();
    }

    @Override
    public void dispose() {
    }

    @Override
    public String name() {
        // Page title returned to the hosting code.
        return "申报信息-附件上传";
    }
}
