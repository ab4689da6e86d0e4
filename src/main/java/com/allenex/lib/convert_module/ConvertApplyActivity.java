/*
 * Runs the credit conversion application form. On start it looks up the student by the stored ID
 * number and user name. It then fills the year and way wheels, and once both are chosen it fetches
 * the form fields and passes them to ConvertApplyAdapter, which renders each row. Rows and the
 * activity exchange events over the shared MyEventBus subject: integer 99 announces the attachment
 * grid, 97 a quantity change, and EventBus_DeleteImageBean asks to delete an image. Picked images
 * are compressed and uploaded through the presenter. On save every field is checked and collected
 * into a JSON map, then submitted with the comma-joined image ids.
 */
package com.allenex.lib.convert_module;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.convert_module.adapter.ConvertApplyAdapter;
import com.allenex.lib.convert_module.bean.ApplyCreditInfoBean;
import com.allenex.lib.convert_module.bean.ApplyMessageBean;
import com.allenex.lib.convert_module.bean.EventBus_DeleteImageBean;
import com.allenex.lib.convert_module.bean.StudentIdBean;
import com.allenex.lib.convert_module.bean.UploadImgFileBean;
import com.allenex.lib.convert_module.bean.YearAndCreditListBean;
import com.allenex.lib.convert_module.http.ConvertApiService;
import com.allenex.lib.convert_module.http.ConvertOkHttpUtils;
import com.allenex.lib.convert_module.utils.MyEventBus;
import com.allenex.lib.convert_module.utils.Utils;
import com.allenex.lib.convert_module.view.AloneUploadImageAndDeleteView;
import com.allenex.lib.convert_module.view.ApplyMessageHaveWheelView;
import com.allenex.lib.convert_module.view.ConvertHaveEditTextView;
import com.allenex.lib.convert_module.widgets.MyGridView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 学分申请
 */
public class ConvertApplyActivity extends BaseMvpActivity<ConvertApplyPresenter, ConvertApplyContract.ConvertApplyView> implements ConvertApplyContract.ConvertApplyView {
    /**
     * Toolbar right-hand text view; it becomes the history link only after the student lookup
     * succeeds.
     */
    private BaseTextView mTvRight;
    private ApplyMessageHaveWheelView convert_hw_year_ConvertActivity;
    private ApplyMessageHaveWheelView convert_hw_way_ConvertActivity;
    private LinearLayout convert_ll_way_ConvertActivity;
    private BaseTextView convert_btv_creditHour_ConvertActivity;
    private BaseTextView convert_tv_save_ConvertActivity;
    private RecyclerView convert_rcv_ConvertApplyActivity;
    private MyGridView convert_mgv_recycleview_ConvertActivity;
    private BaseTextView convert_btv_creditNote_ConvertActivity;
    private String year;
    /**
     * way and wayId come from the way wheel; wayId is the credit configuration id that is sent as
     * creditId.
     */
    private String way;
    private String wayId;
    //学籍号
    private String studentId;
    /**
     * Shared by the submit loop and the quantity handler, so it holds whichever row view was
     * fetched last.
     */
    private ConvertHaveEditTextView convertHaveEditTextView;
    private ApplyMessageHaveWheelView applyMessageHaveWheelView;

    /**
     * The three MyEventBus subscriptions are kept so they can be disposed in onDestroy or through
     * dispose().
     */
    private Disposable subscribe;
    private Disposable subscribe1;
    private Disposable subscribe2;
    @Override
    @Nullable
    protected ConvertApplyPresenter initPresenter() {
        // The presenter is built on a Retrofit ConvertApiService taken from ConvertOkHttpUtils.
        return new ConvertApplyPresenter(ConvertOkHttpUtils.getRetrofit().create(ConvertApiService.class));
    }

    /**
     * Null checks let this run even before initData has created the subscriptions.
     */
    public void dispose(){
        if (subscribe!=null){
            subscribe.dispose();
        }
        if (subscribe1!=null){
            subscribe1.dispose();
        }
        if (subscribe2!=null){
            subscribe2.dispose();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.conver_apply_convertapplyactivity;
    }

    @Override
    public void initView() {
        setToolBarTitle("折算申请");
        convert_hw_year_ConvertActivity = (ApplyMessageHaveWheelView) findViewById(R.id.convert_hw_year_ConvertActivity);//年份
        convert_hw_way_ConvertActivity = (ApplyMessageHaveWheelView) findViewById(R.id.convert_hw_way_ConvertActivity);//方式
        convert_ll_way_ConvertActivity = (LinearLayout) findViewById(R.id.convert_ll_way_ConvertActivity);//最上面容器
        convert_btv_creditHour_ConvertActivity = (BaseTextView) findViewById(R.id.convert_btv_creditHour_ConvertActivity);//申请学分
        convert_btv_creditNote_ConvertActivity = (BaseTextView) findViewById(R.id.convert_btv_creditNote_ConvertActivity);
        convert_rcv_ConvertApplyActivity = (RecyclerView) findViewById(R.id.convert_rcv_ConvertApplyActivity);
        convert_tv_save_ConvertActivity = (BaseTextView) findViewById(R.id.convert_tv_save_ConvertActivity);
        mTvRight = (BaseTextView) findViewById(R.id.tv_right);
        ButtonUtils.setClickListener(convert_tv_save_ConvertActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run top to bottom, and the first failure shows a toast and ends the
                // submit without sending anything.
                if (!convert_hw_year_ConvertActivity.check()) {
                    showToast("请选择折算年度");
                    return;
                }
                if (!convert_hw_way_ConvertActivity.check()) {
                    showToast("请选择折算方式");
                    return;
                }

                // Field type "1" or "3" is read from its row's wheel view. Field type "2" with
                // content type "1" or "2" is read from its row's edit text. Content type "3" is the
                // image attachment field.
                for (int i = 0; i < creditContentListBeans.size(); i++) {
                    // Fields are checked in the order of creditContentListBeans, which puts
                    // attachment fields last, so the image check comes after every wheel and text
                    // check.
                    if (creditContentListBeans.get(i).getFieldType().getValue().equals("1") || creditContentListBeans.get(i).getFieldType().getValue().equals("3")) {
                        // The adapter is asked for the row at the same index i, because setDate
                        // received this same list.
                        applyMessageHaveWheelView = convertApplyAdapter.getApplyMessageHaveWheelView(i);
                        if (!applyMessageHaveWheelView.check()) {
                            ConvertApplyActivity.this.showToast("请选择" + creditContentListBeans.get(i).getName());
                            return;
                        }
                        // Values are keyed by field code; the LinkedHashMap keeps field order in
                        // the JSON sent below.
                        convertInfoMap.put(creditContentListBeans.get(i).getCode(), applyMessageHaveWheelView.getText());

                    } else if (creditContentListBeans.get(i).getFieldType().getValue().equals("2")) {
                        if (creditContentListBeans.get(i).getContentType().getValue().equals("1") || creditContentListBeans.get(i).getContentType().getValue().equals("2")) {
                            convertHaveEditTextView = convertApplyAdapter.getConvertHaveEditTextView(i);
                            if (!convertHaveEditTextView.check()) {
                                ConvertApplyActivity.this.showToast("请输入" + creditContentListBeans.get(i).getName());
                                return;
                            }

                            convertInfoMap.put(creditContentListBeans.get(i).getCode(), convertHaveEditTextView.getText());
                        } else if (creditContentListBeans.get(i).getContentType().getValue().equals("3")) {
                            if (imagelist.size() == 0) {
                                showToast("请添加相关附件照片");
                                return;
                            }
                            // The attachment field gets an empty value here; the image ids go
                            // separately as the images argument.
                            convertInfoMap.put(creditContentListBeans.get(i).getCode(), "");
                        }

                    }
                }
                // "0" is also what the quantity handler shows for a number that does not parse, so
                // such input is refused here.
                if (convert_btv_creditHour_ConvertActivity.getText().toString().equals("0")) {
                    showToast("折算分数不能为零");
                    return;
                }
                String imageContent = "";
                // For example, image ids 11 and 12 build "11,12,", and the trim below turns that
                // into "11,12".
                for (int i = 0; i < imagelist.size(); i++) {
                    imageContent = imageContent + imagelist.get(i).getImgId() + ",";
                }
                // 去掉末尾逗号，没有图片时为空串
                String imageId = imageContent.isEmpty() ? "" : imageContent.substring(0, imageContent.length() - 1);
                // The year is read from the wheel's current text, not from the year field.
                mPresenter.saveCreditApply(convert_hw_year_ConvertActivity.getText(), wayId, studentId, convert_btv_creditHour_ConvertActivity.getText().toString(), JSON.toJSONString(convertInfoMap), imageId);
            }
        });
    }


    /**
     * Grid slots: image URLs, optionally followed by one empty string for the add slot, with three
     * entries at most.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Uploaded images in upload order, index-aligned with the URL entries of list;
     * deleteImageSuccess removes the same index from both.
     */
    private List<UploadImgFileBean> imagelist = new ArrayList<>();


    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any result carrying the picker's result code is
        // handled.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                final ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageItems != null) {
                    // Compression and upload start on a new thread, and only the first picked item
                    // is uploaded.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            uploadFile(imageItems.get(0).path, contentCode);
                        }
                    }.start();
                    // The index of the last grid slot is published on MyEventBus as an Integer.
                    int currentPosition = list.size()-1;
                    MyEventBus.sub.onNext(currentPosition);
                }
            }
        }
    }

    /**
     * isDegree receives contentCode, the attachment field's code taken from the adapter on event
     * 99.
     */
    private void uploadFile(String imageItems, String isDegree) {
        mPresenter.uploadFile(Utils.yaBitmap(imageItems,this), isDegree);
    }

    /**
     * One adapter instance is reused for every year and way selection; setDate replaces its rows.
     */
    private ConvertApplyAdapter convertApplyAdapter = new ConvertApplyAdapter();


    /**
     * Reordered copy of the server's field list, replaced on each form load.
     */
    private List<ApplyCreditInfoBean.CreditContentListBean> creditContentListBeans=new ArrayList<>();
    /**
     * An empty configuration until the first form load, so the quantity handler can read
     * getCreditHour before then.
     */
    private ApplyCreditInfoBean.CreditConfBean creditConfBean=new ApplyCreditInfoBean.CreditConfBean();
    private GridViewAdapter adapter;
    private String contentCode;
    private Map<String, String> convertInfoMap = new LinkedHashMap<>();

    @Override
    public void initData() {
        // Starts the chain getIdCard, then getIdCardSuccess, getYearAndCreditList,
        // getYearAndCreditListSuccess, and after both wheels are chosen getApplyCreditViewInfo.
        mPresenter.getIdCard(BaseSp.getInstance().getIDNumber(), BaseSp.getInstance().getUserName());

        convert_hw_year_ConvertActivity.setMustEdit(true);
        convert_hw_way_ConvertActivity.setMustEdit(true);

        // Images are matched by URL. deleteposition records the index so deleteImageSuccess
        // removes that entry. If several images share the URL, each gets a delete request and
        // deleteposition ends at the last match.
        subscribe = MyEventBus.sub.ofType(EventBus_DeleteImageBean.class).subscribe(new Consumer<EventBus_DeleteImageBean>() {
            @Override
            public void accept(EventBus_DeleteImageBean needOperatePosition) throws Exception {
                for (int i = 0; i < imagelist.size(); i++) {
                    if (imagelist.get(i).getImgUrl().equals(needOperatePosition.img)) {
                        deleteposition=i;
                        mPresenter.deleteImage(imagelist.get(i).getImgId()+"");
                    }
                }

            }
        });


        subscribe1 = MyEventBus.sub.ofType(Integer.class).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer needOperatePosition) throws Exception {
                // Code 99 means the attachment grid is bound. It takes that field's code and grid
                // from the adapter and adds the add slot unless the grid has one or is full.
                if (99 == needOperatePosition) {
                    contentCode = convertApplyAdapter.getContentCode();
                    convert_mgv_recycleview_ConvertActivity = convertApplyAdapter.getMyGridView();
                    // For example, [u1, u2] becomes [u1, u2, ""], while [u1, u2, u3] stays full
                    // with no add slot.
                    if (!list.contains("") && list.size() < 3) {
                        list.add("");
                    }
                    // The new adapter wraps this same list instance, so later edits to list show
                    // after notifyDataSetChanged.
                    adapter = new GridViewAdapter(list, ConvertApplyActivity.this);
                    convert_mgv_recycleview_ConvertActivity.setAdapter(adapter);

                }
            }
        });
        subscribe2 = MyEventBus.sub.ofType(Integer.class).subscribe(new Consumer<Integer>() {

            @Override
            public void accept(Integer integer) throws Exception {
                // Code 97 means the quantity text changed. It is read from the numeric quantity row.
                if (97 == integer) {
                    // The no-argument getter returns the quantity row, unlike the indexed getter
                    // used on submit.
                    convertHaveEditTextView = convertApplyAdapter.getConvertHaveEditTextView();
                    if (!TextUtils.isEmpty(convertHaveEditTextView.getText())) {

                        // For example, credit hour 2 and input "3" show "6". Empty input shows the
                        // bare credit hour; a quantity too large for an int shows 0, which submit refuses.
                        try {
                            convert_btv_creditHour_ConvertActivity.setText(creditConfBean.getCreditHour() * Integer.parseInt(convertHaveEditTextView.getText()) + "");
                        } catch (NumberFormatException e) {
                            convert_btv_creditHour_ConvertActivity.setText("0");
                        }
                    } else {
                        convert_btv_creditHour_ConvertActivity.setText(creditConfBean.getCreditHour() + "");
                    }
                }
            }
        });
    }





    /**
     * Stays -1 until a delete event matches an image URL.
     */
    private int deleteposition=-1;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscribe.dispose();
        subscribe1.dispose();
        subscribe2.dispose();
    }

    @Override
    public void getIdCardSuccess(StudentIdBean studentIdBean) {
        // The id is turned into a string by concatenation and stored both in the field and in
        // BaseSp.
        studentId = studentIdBean.getStudentId() + "";
        BaseSp.getInstance().setStudentId(studentIdBean.getStudentId() + "");
        mPresenter.getYearAndCreditList(studentIdBean.getStudentId() + "");
        //历史记录
        setRightView("历史记录");
        // The history entry is attached only after the student id is known.
        ButtonUtils.setClickListener(mTvRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ConvertRecordActivity.class);
                ConvertApplyActivity.this.startActivity(intent);
            }
        });
    }


    @Override
    public void getYearAndCreditListSuccess(YearAndCreditListBean yearAndCreditListBean) {
        // Year entries have an empty code, and the year string serves as the name.
        final ArrayList<ApplyMessageBean.Bean> yearList = new ArrayList<>();
        for (int i = 0; i < yearAndCreditListBean.getYearList().size(); i++) {
            yearList.add(new ApplyMessageBean.Bean("", yearAndCreditListBean.getYearList().get(i)));
        }
        convert_hw_year_ConvertActivity.bindData(this, yearList, null);
        convert_hw_year_ConvertActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String value, int position) {
                year = (yearList.get(position)).getName();
                // The form is requested only when both wheels have a choice. The field container
                // and save button stay hidden until getApplyCreditViewInfoSuccess shows them
                // again.
                if (convert_hw_way_ConvertActivity.check()) {
                    convert_ll_way_ConvertActivity.setVisibility(View.GONE);
                    convert_tv_save_ConvertActivity.setVisibility(View.GONE);
                    mPresenter.getApplyCreditViewInfo(year,wayId,studentId);
                }
            }
        });
        final ArrayList<ApplyMessageBean.Bean> wayList = new ArrayList<>();
        for (int i = 0; i < yearAndCreditListBean.getCreditConfList().size(); i++) {
            // Way entries use the configuration id as code and the credit name as name.
            wayList.add(new ApplyMessageBean.Bean(yearAndCreditListBean.getCreditConfList().get(i).getId()+"", yearAndCreditListBean.getCreditConfList().get(i).getCreditName()));
        }
        convert_hw_way_ConvertActivity.bindData(this, wayList, null);
        convert_hw_way_ConvertActivity.setOnSelectListener(new ApplyMessageHaveWheelView.OnSelectListener() {
            @Override
            public void onSelectListener(String value, int position) {
                way = (wayList.get(position)).getName();
                wayId = (wayList.get(position)).getCode();
                if (convert_hw_year_ConvertActivity.check()) {
                    convert_ll_way_ConvertActivity.setVisibility(View.GONE);
                    convert_tv_save_ConvertActivity.setVisibility(View.GONE);
                    mPresenter.getApplyCreditViewInfo(year,wayId,studentId);
                }
            }
        });
    }

    @Override
    public void getApplyCreditViewInfoSuccess(ApplyCreditInfoBean applyCreditInfoBean) {
        // Working on a copy lets the remove and add below run while the server list is looped
        // over.
        creditContentListBeans = new ArrayList<>(applyCreditInfoBean.getCreditContentList());
        creditConfBean=applyCreditInfoBean.getCreditConf();
        // A new year or way discards the images, grid slots and field values of the previous selection.
        list.clear();
        imagelist.clear();
        convertInfoMap.clear();
        // For example, fields [A, IMG, B] become [A, B, IMG].
        for (int i = 0; i < applyCreditInfoBean.getCreditContentList().size(); i++) {

            // Each field of field type "2" and content type "3" is removed from its place and
            // appended at the end of creditContentListBeans, a copy of the list looped over.
            if (applyCreditInfoBean.getCreditContentList().get(i).getFieldType().getValue().equals("2")) {
                if (applyCreditInfoBean.getCreditContentList().get(i).getContentType().getValue().equals("3")) {
                    ApplyCreditInfoBean.CreditContentListBean creditContentListBean=new ApplyCreditInfoBean.CreditContentListBean();
                    creditContentListBean=applyCreditInfoBean.getCreditContentList().get(i);
                    creditContentListBeans.remove(creditContentListBean);
                    creditContentListBeans.add(creditContentListBean);
                }
            }
        }
        convert_ll_way_ConvertActivity.setVisibility(View.VISIBLE);
        convert_tv_save_ConvertActivity.setVisibility(View.VISIBLE);
        // Before any quantity is typed, the base credit hour of the configuration is shown.
        convert_btv_creditHour_ConvertActivity.setText(applyCreditInfoBean.getCreditConf().getCreditHour()+"");
        if (!TextUtils.isEmpty(applyCreditInfoBean.getCreditConf().getCreditNote())) {

            // The note is treated as HTML, reduced to plain text and trimmed.
            convert_btv_creditNote_ConvertActivity.setText(Html.fromHtml(applyCreditInfoBean.getCreditConf().getCreditNote()).toString().trim());
        } else {
            convert_btv_creditNote_ConvertActivity.setText("");
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        convert_rcv_ConvertApplyActivity.setLayoutManager(mLayoutManager);
        convert_rcv_ConvertApplyActivity.setAdapter(convertApplyAdapter);
        // setDate is called after the adapter is attached to the RecyclerView.
        convertApplyAdapter.setDate(this, creditContentListBeans);
    }

    @Override
    public void uploadFileSuccess(UploadImgFileBean bean) {
        imagelist.add(bean);
        // The new URL goes before the trailing add slot: [""] becomes [u1, ""], then [u1, u2, ""],
        // then [u1, u2, u3] once the slot at index 3 is removed.
        if (list.size() == 1) {
            list.add(0, bean.getImgUrl());
        } else if (list.size() == 2) {
            list.add(1, bean.getImgUrl());
        } else if (list.size() == 3) {
            list.add(2, bean.getImgUrl());
            list.remove(3);
        }
        // adapter is the one created on event 99 when the attachment grid was bound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void uploadFileFail() {
        adapter.notifyDataSetChanged();
        showToast("上传折算附件失败，请重新上传");
    }

    @Override
    public void deleteImageSuccess() {
        // The same index is removed from both lists, which relies on their alignment.
        imagelist.remove(deleteposition);
        list.remove(deleteposition);

            // The add slot comes back when the last entry is a URL: deleting u2 from [u1, u2, u3]
            // leaves [u1, u3], which becomes [u1, u3, ""].
            if (!TextUtils.isEmpty(list.get(list.size() - 1))) {
                list.add("");
            }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void saveCreditApplySuccess() {
        // After a successful submit the activity closes.
        showToast("折算申请提交成功,等待审核");
        finish();
    }


    /**
     * Renders each string in list as an AloneUploadImageAndDeleteView, passing an empty string for
     * the add slot. It keeps the caller's list reference instead of a copy.
     */
    public static class GridViewAdapter extends BaseAdapter {

        private List<String> list;
        private Context context;
        private LayoutInflater inflater;

        //构造器
        public GridViewAdapter(List<String> list, Context context) {
            this.list = list;
            // getView casts this context to AppCompatActivity, so it must be one.
            this.context = context;
            this.inflater = LayoutInflater.from(context);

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new view is inflated only when no recycled view is given; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                //绑定项布局
                convertView = inflater.inflate(R.layout.convert_adapter_imagelist, parent, false);
                holder.conver_headuploadImageAnddelete_aidv = (AloneUploadImageAndDeleteView) convertView.findViewById(R.id.conver_headuploadImageAnddelete_aidv);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //给图片资源赋值
            holder.conver_headuploadImageAnddelete_aidv.bindData((AppCompatActivity) context, position, list.get(position));

            return convertView;
        }

        //静态类
        public static class ViewHolder {
            /**
             * The image-with-delete view for one grid cell.
             */
            AloneUploadImageAndDeleteView conver_headuploadImageAnddelete_aidv;

        }
    }

}
