/*
 * Builds the attachment-upload step of an application form: a grid of upload slots chosen from
 * values saved in BaseSp, and a check that each required slot has an uploaded image. Each call to
 * selected() rebuilds the shared list of EnclosureBean rows in initLayout and hands it to a new
 * ThisAdapter, which passes each row to the UploadImageView in its grid cell. check() then walks
 * that list and the grid's child views by the same index, so it relies on the grid having a child
 * view for every row.
 */
package com.allenex.app.lnsptatistics.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.view.UploadImageView;
import com.allenex.lib.savemessage_module.widgets.MyGridView;
import com.allenex.lib.base_module.data.BaseSp;

import java.util.ArrayList;
import java.util.List;

public class ApplyMessageNo_6Fragment extends BaseApplyMessageFragment {

    /**
     * 创建Fragment
     *
     * @return Fragment
     */
    public static ApplyMessageNo_6Fragment getInstance() {
        // The bundle carries nothing, but attaching it makes getArguments() return a Bundle rather
        // than null.
        ApplyMessageNo_6Fragment fragment = new ApplyMessageNo_6Fragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 布局文件
     *
     * @return 布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_applymessageno_6;
    }

    /**
     * 标题
     *
     * @return 标题
     */
    @Override
    public String name() {
        return "申报信息-附件上传";
    }

    /**
     * 资源的解析以及view控件的获取
     */
    @Override
    public void initView() {
        // Both views must be found here before selected() runs, because initLayout writes to the
        // grid and to the panel.
        app_gv_ApplyMessageNo_6Fragment = mView.findViewById(R.id.app_gv_ApplyMessageNo_6Fragment);
        app_ll_ApplyMessageNo_6Fragment = mView.findViewById(R.id.app_ll_ApplyMessageNo_6Fragment);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    /**
     * Rebuilds the rows each time the step is selected, so values saved to BaseSp on earlier steps
     * change which uploads are listed.
     */
    @Override
    public void selected() {
        super.selected();
        initLayout();
    }

    /**
     * Returns an empty string when every row has an upload, otherwise the must_edit_text message.
     * The variable culture holds the value under jobcultureCode and jobculturecode holds the one
     * under cultureCode, the same keys initLayout reads into jobdegree and culture.
     */
    @Override
    public String check() {
        String culture = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.jobcultureCode));
        String jobculturecode = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.cultureCode));
        for (int i = 0; i < list.size(); i++) {
            if (!((UploadImageView) app_gv_ApplyMessageNo_6Fragment.getChildAt(i).findViewById(R.id.app_uv_uploadImage_ApplyMessageNo_6Adapter)).isUploadSuccess()) {                                      // 当前adapter未上传图片
                // A row without an upload passes only if it is type 4 and the cultureCode value is
                // 1 or less, or type 5 and the jobcultureCode value is non-empty and 1 or less.
                // The getType() test runs first, so the first parseInt is reached only for type 4
                // rows, which initLayout adds only when cultureCode is non-empty and not 99. For
                // example, cultureCode "1" makes an empty type 4 slot optional, while "3" keeps it
                // required.
                if (!(((UploadImageView) app_gv_ApplyMessageNo_6Fragment.getChildAt(i).findViewById(R.id.app_uv_uploadImage_ApplyMessageNo_6Adapter)).getType() == 4 && Integer.parseInt(jobculturecode) <= 1) &&
                        !(((UploadImageView) app_gv_ApplyMessageNo_6Fragment.getChildAt(i).findViewById(R.id.app_uv_uploadImage_ApplyMessageNo_6Adapter)).getType() == 5 && !TextUtils.isEmpty(culture) && Integer.parseInt(culture) <= 1)) {                    // 上传的图片并不是可以不用上传的
                    return getResources().getString(R.string.must_edit_text);                                                                                  // 提示
                }
            }
        }

        return "";
    }

    private GridView app_gv_ApplyMessageNo_6Fragment;
    private LinearLayout app_ll_ApplyMessageNo_6Fragment;

    /**
     * Example: cultureCode "3", jobcultureCode "99", jobdegreeCode "2", isatwork "1", economy "8",
     * qualificationslevel "99" gives three rows, of types 17, 4 and 5, and hides the panel.
     */
    private void initLayout() {
        // Cleared in place because the adapter built on the previous call still holds this same
        // list object.
        list.clear();
        String jobdegree = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.jobcultureCode));
        String culture = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.cultureCode));
        String degree = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.jobdegreeCode));
        String isatwork = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.isatworkCode));
        String qualificationslevel = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.qualificationslevelCode));
        String economy = BaseSp.getInstance().getValueForKey(getResources().getString(R.string.workuniteconomytypeCode));

        // Always listed first; every row reads its saved image path from the key "uploadImageUrl"
        // followed by its type number, here 17.
        list.add(new EnclosureBean("会计专业技术人员信息表", "下载个人信息表", 0, 17, BaseSp.getInstance().getValueForKey("uploadImageUrl17")));

        if (!(TextUtils.isEmpty(culture) || Integer.parseInt(culture) == 99)) {        // 全日
            list.add(new EnclosureBean("全日制最高学历\n（学位）证书", "（查看示例）", R.mipmap.xuelixuewei, 4, BaseSp.getInstance().getValueForKey("uploadImageUrl4")));
        }

        // This condition and the next one are opposites, so exactly one branch runs and at most
        // one type 5 row is added: taken from jobcultureCode when it holds a value other than 99,
        // otherwise from jobdegreeCode.
        if (!(TextUtils.isEmpty(jobdegree) || Integer.parseInt(jobdegree) == 99)) {        // 非全日
            list.add(new EnclosureBean("非全日制最高学历\n（学位）证书", "（查看示例）", R.mipmap.xuelixuewei, 5, BaseSp.getInstance().getValueForKey("uploadImageUrl5")));
        }

        if (TextUtils.isEmpty(jobdegree) || Integer.parseInt(jobdegree) == 99) {           // 无学历
            if (!(TextUtils.isEmpty(degree) || Integer.parseInt(degree) == 99)) {
                list.add(new EnclosureBean("非全日制最高学历\n（学位）证书", "（查看示例）", R.mipmap.xuelixuewei, 5, BaseSp.getInstance().getValueForKey("uploadImageUrl5")));       //  取degree
            }
        }

        if (!TextUtils.isEmpty(isatwork) && isatwork.equals("1")) {                // 有工作
            // economy is parsed only inside this branch, so it must hold a number whenever
            // isatwork is "1"; the value 8 drops the work-proof and licence rows, but the panel is
            // still hidden.
            if (8 != Integer.parseInt(economy)) {
                list.add(new EnclosureBean("单位工作证明", "（查看工作单位证明模板）", R.mipmap.gongzuozhengming, 6, BaseSp.getInstance().getValueForKey("uploadImageUrl6")));
                list.add(new EnclosureBean("单位营业执照照片", "", 0, 16, BaseSp.getInstance().getValueForKey("uploadImageUrl16")));       // 只有非无工作情况才显示
            }
            app_ll_ApplyMessageNo_6Fragment.setVisibility(View.GONE);   // 提前准备的界面为隐藏
        }
        if (!(TextUtils.isEmpty(qualificationslevel) || Integer.parseInt(qualificationslevel) == 99)) {        // 会计系列
            list.add(new EnclosureBean("会计专业技术资格证书", "（查看示例）", R.mipmap.qulity, 7, BaseSp.getInstance().getValueForKey("uploadImageUrl7")));
        }

        // An isatwork of "1" hides the panel and "0" shows it; any other value leaves its
        // visibility as it was.
        if (!TextUtils.isEmpty(isatwork) && isatwork.equals("0")) {                // 无工作
            list.add(new EnclosureBean("户籍（居住证）或学生证", "", 0, 19, BaseSp.getInstance().getValueForKey("uploadImageUrl19")));
            app_ll_ApplyMessageNo_6Fragment.setVisibility(View.VISIBLE);   // 提前准备的界面展示
        }

        // A new adapter is made on each rebuild, and setList stores the fragment's own list rather
        // than a copy.
        adapter = new ThisAdapter((AppCompatActivity) getActivity());
        app_gv_ApplyMessageNo_6Fragment.setAdapter(adapter);
        adapter.setList(list);
    }

    private List<EnclosureBean> list = new ArrayList<>();
    private ThisAdapter adapter;

    @Override
    public void clickLeft() {
        super.clickLeft();
        dispose();
    }

    @Override
    public void dispose() {

    }

    /**
     * Grid adapter over EnclosureBean rows; getView reuses cells through ViewHolder and passes
     * each row's fields to the cell's UploadImageView through bindData.
     */
    public static class ThisAdapter extends BaseAdapter {

        public ThisAdapter(AppCompatActivity activity) {
            inflater = LayoutInflater.from(activity);
            this.activity = activity;
        }

        private LayoutInflater inflater;
        private AppCompatActivity activity;
        private List<EnclosureBean> list = new ArrayList<>();

        /**
         * Keeps the given reference, so later changes to that list are seen once the grid redraws.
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

        public static class ViewHolder {
            private UploadImageView app_uv_uploadImage_ApplyMessageNo_6Adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.app_adapter_gridview_applymessageno_6, parent, false);

                viewHolder.app_uv_uploadImage_ApplyMessageNo_6Adapter = convertView.findViewById(R.id.app_uv_uploadImage_ApplyMessageNo_6Adapter);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // While the parent MyGridView reports isOnMeasure, the cell is returned without
            // binding, so bindData runs only when that flag is false.
            if (((MyGridView) parent).isOnMeasure) {
                return convertView;
            }

            viewHolder.app_uv_uploadImage_ApplyMessageNo_6Adapter.bindData(activity, list.get(position).type, list.get(position).title, list.get(position).title2, list.get(position).title2Id, list.get(position).imagePath);

            return convertView;
        }
    }

    /**
     * One upload slot: title and title2 are the two labels, title2Id is a drawable resource passed
     * with them (0 where no example image is given), type is the slot number checked by check()
     * and used in the image key, and imagePath is the path saved for it.
     */
    public static class EnclosureBean {
        public EnclosureBean(String title, String title2, int title2Id, int type, String imagePath) {
            this.title = title;
            this.title2 = title2;
            this.title2Id = title2Id;
            this.type = type;
            this.imagePath = imagePath;
        }

        String title;
        String title2;
        int title2Id;
        int type;
        String imagePath;
    }
}
