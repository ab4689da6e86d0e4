/*
 * Shows five personal-information change entries and opens the matching edit screen when an entry
 * is tapped. Each time the screen resumes, it calls clearOfApplyMessage on BaseSp and asks the
 * presenter for the current apply status. getDateSuccess then rebuilds the rows, marks each row
 * whose change is pending, and stores the status flags. ThisAdapter draws each Bean row and
 * disables the pending ones. The click listener set in initData ignores disabled rows and also
 * blocks rows 1 to 4 while isChangeRD is set.
 */
package com.allenex.app.lnsptatistics;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.app.lnsptatistics.bean.MessageChangeBean;
import com.allenex.app.lnsptatistics.http.MessageChangeApiService;
import com.allenex.app.lnsptatistics.messagechangeactivity.ImageChangeActivity;
import com.allenex.app.lnsptatistics.messagechangeactivity.IphoneChangeActivity;
import com.allenex.app.lnsptatistics.messagechangeactivity.ProfessionalQualificationActivity;
import com.allenex.app.lnsptatistics.messagechangeactivity.SchoolMessageActivity;
import com.allenex.app.lnsptatistics.messagechangeactivity.WorkChangeActivity;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/messagechangeActivity")
public class MessageChangeActivity extends BaseMvpActivity<MessageChangePresenter, MessageChangeContract.MessageChangeView>
        implements MessageChangeContract.MessageChangeView {

    private ListView app_lv_MessageChangeActivity;
    private ThisAdapter adapter;
    /**
     * Row data owned by the activity: getDateSuccess clears and refills this same list object and
     * hands it to the adapter, so the activity and the adapter share one instance.
     */
    private List<Bean> list = new ArrayList<>();
    /**
     * Status flags copied from the last server reply in getDateSuccess; they start false, so
     * before the first reply no row is blocked by isChangeRD.
     */
    private boolean isChangeWork, isChangeCulture, isChangeQU, isChangeRD, changeImage;

    @Override
    @Nullable
    protected MessageChangePresenter initPresenter() {
        // The presenter gets a MessageChangeApiService created from the shared Retrofit instance
        // in OkHttpUtils.
        return new MessageChangePresenter(OkHttpUtils.getRetrofit().create(MessageChangeApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_messagechange;
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseSp.getInstance().clearOfApplyMessage();
        // Fetching here rather than in initData means that returning from an edit screen redraws
        // the rows with whatever status the server now reports.
        mPresenter.getData();
    }

    @Override
    public void initView() {
        setToolBarTitle("信息变更");
        initEmptyViewLayout(R.id.empty);
        app_lv_MessageChangeActivity = (ListView) findViewById(R.id.app_lv_MessageChangeActivity);
    }

    @Override
    public void initData() {
        // The adapter starts with an empty list and must exist before getDateSuccess calls setList
        // on it.
        adapter = new ThisAdapter(this);
        app_lv_MessageChangeActivity.setAdapter(adapter);

        app_lv_MessageChangeActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // getView disables the row view of any Bean marked as changing, so a tap
                        // on such a row does nothing.
                        if (view.isEnabled()) {
                            // Positions follow the order in which getDateSuccess adds rows: 0
                            // phone, 1 avatar, 2 work unit, 3 education, 4 professional
                            // qualification. Reordering the rows there needs the same change here.
                            switch (position) {
                                //手机号变更
                                case 0:
                                    Intent intent = new Intent(MessageChangeActivity.this, IphoneChangeActivity.class);
                                    startActivity(intent);
                                    break;

                                //头像变更
                                case 1:
                                    // While isChangeRD is true, rows 1 to 4 show a toast and open
                                    // nothing; row 0 is not checked against this flag.
                                    if (isChangeRD) {
                                        Utils.commonToast("人员调转申请处理中，暂时不能信息变更！");
                                        return;
                                    }

                                    Intent imageIntent = new Intent(MessageChangeActivity.this, ImageChangeActivity.class);
                                    startActivity(imageIntent);
                                    break;

                                //工作单位变更
                                case 2:
                                    if (isChangeRD) {
                                        Utils.commonToast("人员调转申请处理中，暂时不能信息变更！");
                                        return;
                                    }

                                    Intent widgetIntent = new Intent(MessageChangeActivity.this, WorkChangeActivity.class);
                                    startActivity(widgetIntent);
                                    break;

                                //学历学位变更
                                case 3:
                                    if (isChangeRD) {
                                        Utils.commonToast("人员调转申请处理中，暂时不能信息变更！");
                                        return;
                                    }
                                    Intent schoolIntent = new Intent(MessageChangeActivity.this, SchoolMessageActivity.class);
                                    startActivity(schoolIntent);
                                    break;

                                //专技资格变更
                                case 4:
                                    if (isChangeRD) {
                                        Utils.commonToast("人员调转申请处理中，暂时不能信息变更！");
                                        return;
                                    }
                                    Intent professionalQualificationIntent = new Intent(
                                            MessageChangeActivity.this, ProfessionalQualificationActivity.class);
                                    startActivity(professionalQualificationIntent);
                                    break;
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void getDateSuccess(MessageChangeBean bean) {
        // Clearing first keeps exactly five rows across repeated resumes, instead of appending
        // five more each time.
        list.clear();
        // The phone row is always built with change false, so the adapter never disables it.
        list.add(new Bean(R.mipmap.icon_iphone, "手机号修改", false));
        list.add(new Bean(R.mipmap.icon_person, "头像修改", bean.getMApplyStatus().isChangeImage()));
        list.add(new Bean(R.mipmap.icon_job, "工作单位修改", bean.getMApplyStatus().isChangeWork()));
        list.add(new Bean(R.mipmap.icon_edu, "学历学位修改", bean.getMApplyStatus().isChangeCulture()));
        list.add(new Bean(R.mipmap.icon_major, "专业资格修改", bean.getMApplyStatus().isChangeQU()));
        // The same list object is passed every time; setList calls notifyDataSetChanged, so the
        // ListView redraws from the refilled contents.
        adapter.setList(list);

        // The flags are copied after the rows are built; isChangeRD is the flag the click listener
        // reads to gate rows 1 to 4.
        isChangeWork = bean.getMApplyStatus().isChangeWork();
        isChangeCulture = bean.getMApplyStatus().isChangeCulture();
        isChangeQU = bean.getMApplyStatus().isChangeQU();
        isChangeRD = bean.getMApplyStatus().isChangeRD();
        changeImage = bean.getMApplyStatus().isChangeImage();
    }

    /**
     * Adapter over Bean rows that inflates app_adapter_messagechangeactivity and reuses row views
     * through a ViewHolder kept in the view tag.
     */
    public static class ThisAdapter extends BaseAdapter {
        private Context context;

        private List<Bean> list = new ArrayList<>();

        private LayoutInflater inflater;

        public ThisAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the passed reference rather than copying it, so later edits to that list appear on
         * the next redraw.
         */
        public void setList(List<Bean> l) {
            list = l;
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
            ViewHolder holder;
            // A null convertView means there is no recycled row, so one is inflated and its four
            // child views are looked up once and cached in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.app_adapter_messagechangeactivity, parent, false);
                holder.image = (BaseImageView) convertView.findViewById(R.id.app_iv_type_MessageChangeAdapter);
                holder.text = (BaseTextView) convertView.findViewById(R.id.app_tv_type_MessageChangeAdapter);
                holder.change = (BaseTextView) convertView.findViewById(R.id.app_tv_isPass_MessageChangeAdapter);
                holder.enter = (BaseImageView) convertView.findViewById(R.id.app_iv_enter_MessageChangeAdapter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(list.get(position).getText());
            holder.image.setImageResource(list.get(position).getImageId());

            // Both branches set every property because a recycled row keeps the visibility, colour
            // and enabled state of the row it last showed.
            if (list.get(position).isChange()) {
                holder.change.setVisibility(View.VISIBLE);
                holder.enter.setVisibility(View.GONE);
                holder.text.setTextColor(context.getResources().getColor(R.color.c666));
                // Disabling the row view makes the activity's click listener skip it, because that
                // listener checks view.isEnabled() first.
                convertView.setEnabled(false);
            } else {
                holder.change.setVisibility(View.GONE);
                holder.enter.setVisibility(View.VISIBLE);
                holder.text.setTextColor(context.getResources().getColor(R.color.c333));
                convertView.setEnabled(true);
            }
            return convertView;
        }

        /**
         * Caches a row's four child views so getView does not call findViewById again for reused
         * rows.
         */
        public static class ViewHolder {
            BaseTextView text;

            BaseTextView change;

            BaseImageView image;

            BaseImageView enter;
        }
    }


    /**
     * One list row, made of an image resource id, a label and whether a change of that kind is
     * pending; the pending flag decides whether the adapter disables the row.
     */
    public static class Bean {
        private String text;

        private int imageId;

        private boolean change = false;

        public Bean(int resImageId, String text, boolean change) {
            this.imageId = resImageId;
            this.text = text;
            this.change = change;
        }

        public String getText() {
            return text;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public int getImageId() {
            return imageId;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isChange() {
            return change;
        }

        public void setChange(boolean change) {
            this.change = change;
        }
    }
}
