/*
 * Builds an application form from a list of field descriptions and picks one of three row layouts
 * for each item from its field-type and content-type codes. Text and number rows and picker rows
 * are stored by position in rowViews, and callers read them back through the position getters. The
 * adapter also exposes the last grid and wheel holders created, the last number row bound and the
 * code of the last image row bound. setDate has to be called first: the item count is zero until
 * then, and binding uses the stored context, which picker rows cast to AppCompatActivity.
 */
package com.allenex.lib.convert_module.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.convert_module.R;
import com.allenex.lib.convert_module.bean.ApplyCreditInfoBean;
import com.allenex.lib.convert_module.bean.ApplyMessageBean;
import com.allenex.lib.convert_module.utils.MyEventBus;
import com.allenex.lib.convert_module.view.ApplyMessageHaveWheelView;
import com.allenex.lib.convert_module.view.ConvertHaveEditTextView;
import com.allenex.lib.convert_module.widgets.MyGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请认证条目适配器
 */
public class ConvertApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Field descriptions from setDate; while this is null getItemCount returns 0 and nothing is
     * bound.
     */
    private List<ApplyCreditInfoBean.CreditContentListBean> creditContentListBeans;
    /**
     * The context from setDate, used for setMaxLength and cast to AppCompatActivity when binding
     * picker rows.
     */
    private Context context;
    /**
     * The grid and wheel views are overwritten by each new holder of their type, so with several
     * rows of one type only the most recently created one is kept. The edit text is the numeric
     * quantity row bound last.
     */
    private MyGridView myGridView;
    /**
     * Assigned only while binding a row whose content type is "2"; the setter lets a caller
     * replace it.
     */
    private ConvertHaveEditTextView convertHaveEditTextView;
    private ApplyMessageHaveWheelView applyMessageHaveWheelView;
    /**
     * Each text and wheel row's view by position, set on bind.
     */
    private SparseArray<View> rowViews = new SparseArray<>();
    /**
     * Code of the image row bound last; with several image rows each bind overwrites it.
     */
    private String contentCode;

    public ConvertHaveEditTextView getConvertHaveEditTextView() {
        return convertHaveEditTextView;
    }

    /**
     * Returns the view stored at that position, or null if no text or picker row has been bound
     * there; the cast fails if the position holds a picker row.
     */
    public ConvertHaveEditTextView getConvertHaveEditTextView(int position) {
        return (ConvertHaveEditTextView) rowViews.get(position);
    }

    /**
     * Same lookup as the edit-text version, so the cast fails if the position holds a text row.
     */
    public ApplyMessageHaveWheelView getApplyMessageHaveWheelView(int position) {
        return (ApplyMessageHaveWheelView) rowViews.get(position);
    }

    public void setConvertHaveEditTextView(ConvertHaveEditTextView convertHaveEditTextView) {
        this.convertHaveEditTextView = convertHaveEditTextView;
    }

    public ApplyMessageHaveWheelView getApplyMessageHaveWheelView() {
        return applyMessageHaveWheelView;
    }

    public void setApplyMessageHaveWheelView(ApplyMessageHaveWheelView applyMessageHaveWheelView) {
        this.applyMessageHaveWheelView = applyMessageHaveWheelView;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public MyGridView getMyGridView() {
        return myGridView;
    }

    public void setMyGridView(MyGridView myGridView) {
        this.myGridView = myGridView;
    }

    /**
     * View types 1 to 3, which are kept apart from the 0 that super.getItemViewType returns.
     */
    private int ITEM_ONE = 1;
    private int ITEM_TWO = 2;
    private int ITEM_THREE = 3;

    /**
     * Replaces both the list and the context and refreshes every row.
     */
    public void setDate(Context context, List<ApplyCreditInfoBean.CreditContentListBean> creditContentListBeans) {
        this.context = context;
        this.creditContentListBeans = creditContentListBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The branch follows the type returned by getItemViewType for that position.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_ONE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.convert_edittext_view, viewGroup, false);
            viewHolder = new ViewHolderEditext(view);
        } else if (viewType == ITEM_TWO) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.convert_uploadimage_view, viewGroup, false);
            viewHolder = new ViewHolderImage(view);
        } else if (viewType == ITEM_THREE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.convert_down_view, viewGroup, false);
            viewHolder = new ViewHolderDown(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolderEditext) {
            ViewHolderEditext viewHolderEditext = (ViewHolderEditext) viewHolder;
            // The view is stored before it is configured, so the position getters see it even
            // while it is being set up.
            rowViews.put(i, viewHolderEditext.convert_he_ConvertActivity);
            viewHolderEditext.convert_he_ConvertActivity.setMustEdit(true);
            viewHolderEditext.convert_he_ConvertActivity.setKeyText(creditContentListBeans.get(i).getName());
            viewHolderEditext.convert_he_ConvertActivity.setHint("请输入" + creditContentListBeans.get(i).getName());
            // The maximum input length comes from the field's fieldLength and needs the context
            // passed to setDate.
            viewHolderEditext.convert_he_ConvertActivity.setMaxLength(context, creditContentListBeans.get(i).getFieldLength());
            // Content type "1" switches the input type with setInputType, while type "2" only
            // remembers the view as the number row. For two number rows, the one bound later wins.
            if (creditContentListBeans.get(i).getContentType().getValue().equals("1")) {//如果editext是正常的string文本
                viewHolderEditext.convert_he_ConvertActivity.setInputType();
            } else if (creditContentListBeans.get(i).getContentType().getValue().equals("2")) {//如果是number类型的
                convertHaveEditTextView = viewHolderEditext.convert_he_ConvertActivity;
            }
        } else if (viewHolder instanceof ViewHolderImage) {
            ViewHolderImage viewHolderImage = (ViewHolderImage) viewHolder;
            // The field name is followed by a red asterisk, rendered through Html.fromHtml.
            viewHolderImage.convert_btv_image_adapter.setText(Html.fromHtml(creditContentListBeans.get(i).getName() + "<font color='#FF4C4C'>*</font>"));
            contentCode = creditContentListBeans.get(i).getCode();
            // Emits 99 on MyEventBus.sub on every bind of an image row, including rebinds after
            // scrolling.
            MyEventBus.sub.onNext(99);
        } else if (viewHolder instanceof ViewHolderDown) {
            ViewHolderDown viewHolderDown = (ViewHolderDown) viewHolder;
            rowViews.put(i, viewHolderDown.convert_hw_ConvertActivity);
            viewHolderDown.convert_hw_ConvertActivity.setKeyText(creditContentListBeans.get(i).getName());
            // Field type "3" gets wheel style 1 with no option data, and field type "1" gets wheel
            // style 0 with options built from selectInfo.
            if (creditContentListBeans.get(i).getFieldType().getValue().equals("3")) {//日期选择器
                viewHolderDown.convert_hw_ConvertActivity.setMustEdit(true);
                viewHolderDown.convert_hw_ConvertActivity.setWheelStyle(1);
                viewHolderDown.convert_hw_ConvertActivity.bindData((AppCompatActivity) context, null, null);
            } else if (creditContentListBeans.get(i).getFieldType().getValue().equals("1")) {//下拉选择框
                viewHolderDown.convert_hw_ConvertActivity.setWheelStyle(0);
                ArrayList<ApplyMessageBean.Bean> beans = new ArrayList<>();
                try {
                    JSONObject jsonObject;
                    // Each key and value pair of the selectInfo JSON becomes a Bean(key, value),
                    // in the order keys() yields them. For example {"a":"X","b":"Y"} gives two
                    // beans, a/X and b/Y. If parsing throws, the stack trace is printed and the
                    // beans built so far, possibly none, are still bound.
                    jsonObject = new JSONObject(creditContentListBeans.get(i).getSelectInfo().toString());
                    for (Iterator iterator = jsonObject.keys(); iterator.hasNext();) {
                        String key = (String) iterator.next();
                        // optString gives the value as a string, or an empty string if the key has
                        // no value.
                        String value = jsonObject.optString(key);
                        ApplyMessageBean.Bean bean = new ApplyMessageBean.Bean(key, value);
                        beans.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewHolderDown.convert_hw_ConvertActivity.setMustEdit(true);
                viewHolderDown.convert_hw_ConvertActivity.bindData((AppCompatActivity) context, beans, null);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Field type "1" or "3" gives a picker row. Field type "2" gives a text row for content
        // type "1" or "2" and an image row for content type "3". For example, field "2" with
        // content "3" returns ITEM_TWO.
        if (creditContentListBeans.get(position).getFieldType().getValue().equals("1") || creditContentListBeans.get(position).getFieldType().getValue().equals("3")) {
            return ITEM_THREE;
        } else if (creditContentListBeans.get(position).getFieldType().getValue().equals("2")) {
            if (creditContentListBeans.get(position).getContentType().getValue().equals("1") || creditContentListBeans.get(position).getContentType().getValue().equals("2")) {
                return ITEM_ONE;
            } else if (creditContentListBeans.get(position).getContentType().getValue().equals("3")) {
                return ITEM_TWO;
            }
        }
        // Any other combination falls back to the default type of 0.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return creditContentListBeans == null ? 0 : creditContentListBeans.size();
    }

    class ViewHolderEditext extends RecyclerView.ViewHolder {
        ConvertHaveEditTextView convert_he_ConvertActivity;

        public ViewHolderEditext(View view) {
            super(view);
            convert_he_ConvertActivity = view.findViewById(R.id.convert_he_ConvertActivity);
        }
    }

    class ViewHolderImage extends RecyclerView.ViewHolder {
        BaseTextView convert_btv_image_adapter;
        MyGridView convert_mgv_ConvertActivity;

        public ViewHolderImage(View view) {
            super(view);
            convert_btv_image_adapter = view.findViewById(R.id.convert_btv_image_adapter);
            convert_mgv_ConvertActivity = view.findViewById(R.id.convert_mgv_ConvertActivity);
            // Set in the holder constructor, so this tracks the grid of the image holder created
            // most recently, not the one bound most recently.
            myGridView = convert_mgv_ConvertActivity;
        }
    }

    class ViewHolderDown extends RecyclerView.ViewHolder {
        ApplyMessageHaveWheelView convert_hw_ConvertActivity;

        public ViewHolderDown(View view) {
            super(view);
            convert_hw_ConvertActivity = view.findViewById(R.id.convert_hw_ConvertActivity);
            applyMessageHaveWheelView = convert_hw_ConvertActivity;
        }
    }

}
