/*
 * A form row that shows a label and a chosen value, and opens one of three pickers on tap: a
 * single-column list (style 0), a date wheel (style 1) or a two-level region wheel (style 2). Each
 * choice is written to the BaseSp store under the key and code attributes, and the next tap reads
 * it back to preselect the wheel. init fills the row from that store when it is built. bindData
 * must be called before the first tap, because the click handler uses the picker objects it
 * creates. check, setNoEdit and setCanEdit then validate the row, lock it or unlock it.
 */
package com.allenex.lib.convert_module.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.convert_module.R;
import com.allenex.lib.convert_module.bean.ApplyMessageBean;
import com.allenex.lib.convert_module.fragment.WheelBottomDialogFragment;
import com.allenex.lib.convert_module.utils.Utils;
import com.allenex.lib.convert_module.widgets.BottomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description : 有滚轮的控件   年月日控件，省市县区控件，其他（学位，学历，民族）
 */
public class ApplyMessageHaveWheelView extends FrameLayout {

    /**
     * The value text shows the current selection and is what check and getText read; the key text
     * is the label.
     */
    private BaseTextView app_tv_checkText_ApplyMessageHaveWheel, app_tv_key_ApplyMessageHaveWheel;
    /**
     * Arrow icon turned to 180 while a picker is open and back to 0 when it is dismissed or
     * cancelled.
     */
    private BaseImageView app_iv_downOrUp_ApplyMessageHaveWheel;
    /**
     * Label text, also used as the picker title and as the HTML prefix for the required-field
     * star.
     */
    private String keyText;
    private String key;
    /**
     * When true, the label gets a red star and check fails on a blank value.
     */
    private Boolean mustEdit;
    /**
     * Picks both the picker built in bindData and how stored values are read: 0 list, 1 date
     * stored as epoch millis, 2 region.
     */
    private int wheelStyle;
    /**
     * Code keys in BaseSp; keyCode also prefixes the saved wheel indices for style 2, and keyCode2
     * takes the second-level code.
     */
    private String keyCode;
    private String keyCode2;
    /**
     * List fragment for style 0, kept so the click handler can preselect the saved index before
     * showing it.
     */
    private WheelBottomDialogFragment instance;
    private OnSelectListener onSelectListener;
    private BottomDialog bottomDialog;
    private OnSelectAreaListener onSelectAreaListener;
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;
    /**
     * Date bounds for style 1: startDate is the first day of 1900 and endDate is today at build
     * time, so future dates cannot be picked.
     */
    private Calendar calendar, startDate, endDate;

    public ApplyMessageHaveWheelView(@NonNull Context context) {
        super(context);
        // This constructor reads no attributes, so keyText, key and the codes stay null and
        // wheelStyle stays 0.
        mustEdit = true;
        init(context);
    }

    public ApplyMessageHaveWheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApplyMessageHaveWheelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes must be read before init runs, since init uses keyText, key, mustEdit and
        // wheelStyle.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ApplyMessageHaveWheelView);
        keyText = typedArray.getString(R.styleable.ApplyMessageHaveWheelView_keyText);
        key = typedArray.getString(R.styleable.ApplyMessageHaveWheelView_key);
        mustEdit = typedArray.getBoolean(R.styleable.ApplyMessageHaveWheelView_mustEdit, true);
        wheelStyle = typedArray.getInt(R.styleable.ApplyMessageHaveWheelView_wheelStyle, 0);
        keyCode = typedArray.getString(R.styleable.ApplyMessageHaveWheelView_keyCode);
        keyCode2 = typedArray.getString(R.styleable.ApplyMessageHaveWheelView_keyCode2);
        typedArray.recycle();
        init(context);
    }

    /**
     * Inflates the layout, sets the label, restores a saved value and works out the date range for
     * the time picker.
     */
    private void init(Context context) {
        calendar = Calendar.getInstance();
        inflate(context, R.layout.convert_view_applymessagehavewheel, this);
        app_iv_downOrUp_ApplyMessageHaveWheel = findViewById(R.id.app_iv_downOrUp_ApplyMessageHaveWheel);
        app_tv_checkText_ApplyMessageHaveWheel = findViewById(R.id.app_tv_checkText_ApplyMessageHaveWheel);
        app_tv_key_ApplyMessageHaveWheel = findViewById(R.id.app_tv_key_ApplyMessageHaveWheel);
        if (mustEdit) {
            // Html.fromHtml adds a red star after the label text to mark the row as required.
            app_tv_key_ApplyMessageHaveWheel.setText(Html.fromHtml(keyText + "<font color='#FF4C4C'>*</font>"));
        } else {
            app_tv_key_ApplyMessageHaveWheel.setText(keyText);
        }
        // The saved value is shown only if the key attribute is set and the store holds a
        // non-empty value.
        if (!TextUtils.isEmpty(key)) {
            String valueForKey = BaseSp.getInstance().getValueForKey(key);
            if (!TextUtils.isEmpty(valueForKey)) {
                if (wheelStyle == 0) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(valueForKey);
                } else if (wheelStyle == 1) {
                    // Style 1 stores milliseconds as a string, so it is parsed back into a Date
                    // before formatting.
                    app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(new Date(Long.parseLong(valueForKey))));

                } else if (wheelStyle == 2) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(valueForKey);
                }
            }
        }
        Date date = new Date(System.currentTimeMillis());
        // Each pattern ends in a space, and Double.parseDouble trims whitespace before parsing, so
        // "MM " with a month of 03 becomes the number 3.
        String year = new SimpleDateFormat("yyyy ").format(date);
        String month = new SimpleDateFormat("MM ").format(date);
        String day= new SimpleDateFormat("dd ").format(date);
        int year2 = (int) Double.parseDouble(year);
        int month2 = (int) Double.parseDouble(month);
        int day2 = (int) Double.parseDouble(day);
        startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        endDate = Calendar.getInstance();
        // Calendar months start at zero, so month 3 is passed as 2.
        endDate.set(year2, month2 - 1, day2);
    }

    /**
     * Builds the picker that matches wheelStyle and adds the tap handler. lists is read only for
     * style 0 and citysBeans only for style 2, so the other list is not used.
     */
    public void bindData(final AppCompatActivity activity, final ArrayList<ApplyMessageBean.Bean> lists, final ArrayList<ApplyMessageBean.CitysBean> citysBeans) {
        if (wheelStyle == 0) {
            bottomDialog = new BottomDialog();
            ArrayList<String> mList = new ArrayList<>();
            // Only names go to the wheel; the same position in lists later gives the matching
            // code.
            for (int i = 0; i < lists.size(); i++) {
                mList.add(lists.get(i).getName());
            }
            instance = WheelBottomDialogFragment.getInstance(mList, keyText);
            instance.setOnWheelItemSelectedListener(new WheelBottomDialogFragment.OnWheelItemSelectedListener() {
                @Override
                public void onWheelItemSelectedListener(final int position, String title) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(title);
                    if (!TextUtils.isEmpty(key)) {
                        BaseSp.getInstance().setValueForKey(key, title);
                        // The position is saved as text under "type1index" plus key so the next
                        // tap can reopen the wheel on it.
                        BaseSp.getInstance().setValueForKey("type1index" + key, position + "");
                    }
                    if (!TextUtils.isEmpty(keyCode)) {
                        // lists.get(position) uses the wheel position, which matches lists because
                        // mList was built in the same order.
                        BaseSp.getInstance().setCodeForKeyCode(keyCode, lists.get(position).getCode());
                    }
                    if (onSelectListener != null) {
                        onSelectListener.onSelectListener(title, position);
                    }
                }
            });
            bottomDialog.setFragment(instance);
            // Cancelling the bottom dialog only turns the arrow back; the shown value and stored
            // data stay the same.
            bottomDialog.setOnCancelListener(new BottomDialog.OnCancelListener() {
                @Override
                public void onCancelListener() {
                    app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(0);
                }
            });
        } else if (wheelStyle == 1) {
            // The decor view cast assumes the context is an Activity, so the picker attaches to
            // its content view.
            pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(date));
                    if (!TextUtils.isEmpty(key)) {
                        // The raw epoch millis are stored, not the formatted text, which is why
                        // init, setText and setCanEdit parse this value with Long.parseLong.
                        BaseSp.getInstance().setValueForKey(key, date.getTime() + "");
                    }

                }
            }).setDecorView((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content)).setDate(endDate).setRangDate(startDate, endDate).build();
            pvTime.setTitleText(keyText);
            pvTime.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(0);
                }
            });
        } else if (wheelStyle == 2) {
            // Parallel lists: nameList and codeList hold first-level entries, and nameLists and
            // codeLists hold each entry's second-level entries at the same index.
            final List<List<String>> codeLists = new ArrayList<>();
            final List<List<String>> nameLists = new ArrayList<>();
            final List<String> codeList = new ArrayList<>();
            final List<String> nameList = new ArrayList<>();
            for (int i = 0; i < citysBeans.size(); i++) {
                List<String> cityName = new ArrayList<>();
                List<String> cityCode = new ArrayList<>();
                nameList.add(citysBeans.get(i).getName());
                codeList.add(citysBeans.get(i).getCode());
                for (int j = 0; j < citysBeans.get(i).getCountrys().size(); j++) {
                    cityName.add(citysBeans.get(i).getCountrys().get(j).getName());
                    cityCode.add(citysBeans.get(i).getCountrys().get(j).getCode());
                }
                nameLists.add(cityName);
                codeLists.add(cityCode);
            }
            pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes the first level and options2 indexes that entry's sublist;
                    // for example 1 and 0 give the second entry's name, two spaces, then its first
                    // child's name.
                    String tx = nameList.get(options1) + "  " + nameLists.get(options1).get(options2);
                    app_tv_checkText_ApplyMessageHaveWheel.setText(tx);
                    if (!TextUtils.isEmpty(key)) {
                        BaseSp.getInstance().setValueForKey(key, tx);
                    }
                    if (!TextUtils.isEmpty(keyCode)) {
                        // The first-level code and both indices go under keyCode, so without
                        // keyCode neither the code nor the preselection is kept.
                        BaseSp.getInstance().setCodeForKeyCode(keyCode, codeList.get(options1));
                        BaseSp.getInstance().setValueForKey("options1" + keyCode, options1 + "");
                        BaseSp.getInstance().setValueForKey("options2" + keyCode, options2 + "");
                    }
                    if (!TextUtils.isEmpty(keyCode2)) {
                        BaseSp.getInstance().setCodeForKeyCode(keyCode2, codeLists.get(options1).get(options2));
                    }
                    if (onSelectAreaListener != null) {
                        // options3 is passed on as given; only two levels are loaded into the
                        // picker.
                        onSelectAreaListener.onSelectAreaListener(options1, options2, options3);
                    }
                }
            }).setDecorView((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content)).build();
            // The two name lists go to setPicker; the code lists stay in this closure and are read
            // only in the select callback.
            pvOptions.setPicker(nameList, nameLists);
            pvOptions.setTitleText(keyText);
            pvOptions.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(0);
                }
            });
        }
        ButtonUtils.setClickListener(this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the arrow first shows the open state; each dismiss or cancel handler
                // above turns it back to 0.
                app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(180);
                if (wheelStyle == 0) {
                    // The index is restored only if one was saved; otherwise the fragment keeps
                    // its own default position.
                    if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("type1index" + key))) {
                        instance.setIndex(Integer.parseInt(BaseSp.getInstance().getValueForKey("type1index" + key)));
                    }
                    bottomDialog.show(activity.getSupportFragmentManager(), "BottomDialog");
                } else if (wheelStyle == 1) {
                    if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(key))) {
                        // The picker is moved to the saved date; with none saved it opens on
                        // endDate, as set in bindData.
                        calendar.setTime(new Date(Long.parseLong(BaseSp.getInstance().getValueForKey(key))));
                        pvTime.setDate(calendar);
                    }
                    pvTime.show();
                } else if (wheelStyle == 2) {
                    if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("options1" + keyCode))) {
                        // Both saved indices are read together, because the select callback above
                        // always writes them as a pair.
                        pvOptions.setSelectOptions(Integer.parseInt(BaseSp.getInstance().getValueForKey("options1" + keyCode)), Integer.parseInt(BaseSp.getInstance().getValueForKey("options2" + keyCode)));
                    }
                    pvOptions.show();
                }
            }
        });

    }

    /**
     * A required row passes only when the shown value is not blank after trimming; an optional row
     * always passes.
     */
    public boolean check() {
        if (mustEdit) {
            return !TextUtils.isEmpty(app_tv_checkText_ApplyMessageHaveWheel.getText().toString().trim());
        } else {
            return true;
        }
    }

    /**
     * Redraws the label at once so the star matches the new flag.
     */
    public void setMustEdit(Boolean mustEdit) {
        this.mustEdit = mustEdit;
        if (mustEdit) {
            app_tv_key_ApplyMessageHaveWheel.setText(Html.fromHtml(keyText + "<font color='#FF4C4C'>*</font>"));
        } else {
            app_tv_key_ApplyMessageHaveWheel.setText(keyText);
        }
    }

    /**
     * Only the field changes; the label and any picker title already set keep the old text.
     */
    public void setKeyText(String keyText) {
        this.keyText = keyText;
    }

    /**
     * 0是普通的选择，1是时间选择，2是城市选择
     */
    public void setWheelStyle(int wheelStyle) {
        this.wheelStyle = wheelStyle;
    }

    /**
     * 显示的值
     */
    public void setText(String value, String code) {
        // For style 1 the value is epoch millis in text form, and an empty value clears the row
        // instead of being parsed.
        if (wheelStyle == 1){
            if (TextUtils.isEmpty(value)){
                app_tv_checkText_ApplyMessageHaveWheel.setText("");
            }else {
                app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(new Date(Long.parseLong(value))));
            }
        }else {
            app_tv_checkText_ApplyMessageHaveWheel.setText(value);
        }
        // The raw value is stored, so a later tap or setCanEdit reads it back in the same form.
        if (!TextUtils.isEmpty(key)) {
            BaseSp.getInstance().setValueForKey(key, value);
        }
        if (!TextUtils.isEmpty(keyCode)) {
            // The code is stored with setValueForKey here, while the picker callbacks use
            // setCodeForKeyCode.
            BaseSp.getInstance().setValueForKey(keyCode,code);
        }
        // The list index is reset to 0, so the next style 0 tap opens on the first item.
        BaseSp.getInstance().setValueForKey("type1index" + key,  "0");
    }

    public String getText() {
        return app_tv_checkText_ApplyMessageHaveWheel.getText().toString();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnSelectAreaListener(OnSelectAreaListener onSelectAreaListener) {
        this.onSelectAreaListener = onSelectAreaListener;
    }

    /**
     * 不可编辑
     */
    public void setNoEdit(String noEdit_name) {
        // Shows the given name in grey, hides the arrow and turns off taps; the store is not
        // touched.
        app_tv_checkText_ApplyMessageHaveWheel.setText(noEdit_name);
        app_tv_checkText_ApplyMessageHaveWheel.setTextColor(Color.parseColor("#ffaeb2bd"));
        app_iv_downOrUp_ApplyMessageHaveWheel.setVisibility(View.GONE);
        setEnabled(false);
    }

    public void setNoEdit(String noEdit_name, String noEdit_code) {
        app_tv_checkText_ApplyMessageHaveWheel.setText(noEdit_name);
        app_tv_checkText_ApplyMessageHaveWheel.setTextColor(Color.parseColor("#ffaeb2bd"));
        app_iv_downOrUp_ApplyMessageHaveWheel.setVisibility(View.GONE);
        // Same as the one-argument form, but also writes the name and code to the store so they
        // are kept like a normal selection.
        BaseSp.getInstance().setValueForKey(keyCode, noEdit_code);
        BaseSp.getInstance().setValueForKey(key, noEdit_name);
        setEnabled(false);
    }

    /**
     * Shows the stored value again, restores the dark text colour and the arrow, and turns taps
     * back on; style 1 values are formatted from millis first.
     */
    public void setCanEdit() {
        if (wheelStyle == 1){
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(key))){
                app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(new Date(Long.parseLong(BaseSp.getInstance().getValueForKey(key)))));
            }else {
                app_tv_checkText_ApplyMessageHaveWheel.setText("");
            }
        }else {
            app_tv_checkText_ApplyMessageHaveWheel.setText(BaseSp.getInstance().getValueForKey(key));
        }
        app_tv_checkText_ApplyMessageHaveWheel.setTextColor(Color.parseColor("#ff333333"));
        app_iv_downOrUp_ApplyMessageHaveWheel.setVisibility(View.VISIBLE);
        setEnabled(true);

    }

    /**
     * Called after a style 0 choice with the item's title and its position in the list.
     */
    public interface OnSelectListener {
        void onSelectListener(String type, int position_offset);
    }

    /**
     * Called after a style 2 choice with the picker's option indices.
     */
    public interface OnSelectAreaListener {
        void onSelectAreaListener(int options1, int options2, int options3);
    }
}
