/*
 * Renders a labelled form row that shows a chosen value and, when tapped, opens one of three
 * pickers chosen by the wheelStyle attribute: a list wheel in a bottom dialog, a date picker, or a
 * two-level area picker. The constructor reads the XML attributes, then init inflates the layout,
 * restores any value saved in BaseSp under key and sets the allowed date range. bindData must run
 * next to build the picker and attach the click handler that opens it. Each selection writes the
 * shown text back into BaseSp, plus, depending on style, the codes and wheel positions needed to
 * restore it.
 */
package com.allenex.app.lnsptatistics.view;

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
import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.app.lnsptatistics.fragment.WheelBottomDialogFragment;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.savemessage_module.widgets.BottomDialog;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ApplyNoMessageHaveWheelView extends FrameLayout {
    private BaseImageView app_iv_downOrUp_ApplyMessageHaveWheel;
    private BaseTextView app_tv_checkText_ApplyMessageHaveWheel;
    private BaseTextView app_tv_key_ApplyMessageHaveWheel;
    /**
     * Bottom dialog hosting the list wheel; it is only created for wheelStyle 0 in bindData, so it
     * stays null for the other styles.
     */
    private BottomDialog bottomDialog;
    private WheelBottomDialogFragment instance;
    /**
     * BaseSp key under which the displayed value is persisted; when it is empty the value is
     * neither stored nor restored.
     */
    private String key;
    /**
     * When true, check() demands non-blank text and setMustEdit marks the label with a red
     * asterisk; it stays true when the attribute is absent.
     */
    private Boolean mustEdit = true;
    private String keyText;
    /**
     * Any other value builds no picker in bindData, and a click then only turns the arrow.
     */
    private int wheelStyle;//0表示字符串滚轮,1表示时间滚轮,2表示地区滚轮
    /**
     * Upper bound of the date picker and its initial date: the current day as computed in init.
     */
    private Calendar endDate;
    /**
     * Lower bound of the date picker, fixed in init to 1 January 1900.
     */
    private Calendar startDate;
    private TimePickerView pvTime;
    /**
     * Reused on each click to turn a saved millisecond timestamp into the date preselected in
     * pvTime.
     */
    private Calendar calendar;
    /**
     * Receives the selected item's code for style 0 or the top-level area code for style 2; for
     * style 2 it also prefixes the keys holding the two saved wheel positions.
     */
    private String keyCode;
    /**
     * Receives the second-level area code for style 2.
     */
    private String keyCode2;
    private OnSelectListener onSelectListener;
    private OptionsPickerView pvOptions;
    private OnSelectAreaListener onSelectAreaListener;

    /**
     * Built without attributes, so key, keyCode and keyText stay null and wheelStyle is 0: the row
     * uses a list wheel and persists nothing.
     */
    public ApplyNoMessageHaveWheelView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ApplyNoMessageHaveWheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApplyNoMessageHaveWheelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index before init runs, because init depends on mustEdit, key and
        // wheelStyle already being set.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ApplyMessageHaveWheelView);
        keyText = ta.getString(4);
        key = ta.getString(1);
        mustEdit = ta.getBoolean(5, true);
        wheelStyle = ta.getInt(6, 0);
        keyCode = ta.getString(2);
        keyCode2 = ta.getString(3);
        // Recycling hands the TypedArray back to its pool, so it must not be read after this.
        ta.recycle();
        init(context);
    }

    private void init(Context context) {
        calendar = Calendar.getInstance();
        inflate(context, R.layout.app_view_applynomessagehavewheel, this);
        app_iv_downOrUp_ApplyMessageHaveWheel = (BaseImageView) findViewById(R.id.app_iv_downOrUp_ApplyMessageHaveWheel);
        app_tv_checkText_ApplyMessageHaveWheel = (BaseTextView) findViewById(R.id.app_tv_checkText_ApplyMessageHaveWheel);
        app_tv_key_ApplyMessageHaveWheel = (BaseTextView) findViewById(R.id.app_tv_key_ApplyMessageHaveWheel);
        if (mustEdit) {
            app_tv_key_ApplyMessageHaveWheel.setText("");
        } else {
            app_tv_key_ApplyMessageHaveWheel.setText("");
        }

        // Restores the last saved value so the row shows it again; style 1 values are epoch
        // milliseconds stored as text and are shown through Utils.formatDate.
        if (!TextUtils.isEmpty(key)) {
            String value = BaseSp.getInstance().getValueForKey(key);
            if (!TextUtils.isEmpty(value)) {
                if (wheelStyle == 0) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(value);
                } else if (wheelStyle == 1) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(new Date(Long.parseLong(value))));
                } else if (wheelStyle == 2) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(value);
                }
            }
        }
        //获取时间
        //因为是Date类型的.所以要是用SimpleDateFormat把他转换成String类型,也叫Date类型格式化
        Date date = new Date(System.currentTimeMillis());
        // Each pattern ends with a space; Double.parseDouble trims whitespace, so "05 " parses to
        // 5.
        String time = new SimpleDateFormat("yyyy ").format(date);
        String yearTime = new SimpleDateFormat("MM ").format(date);
        String dayTime = new SimpleDateFormat("dd ").format(date);
        //把年、月、日字符串解析成数字
        int year = (int) Double.parseDouble(time);
        int month = (int) Double.parseDouble(yearTime);
        int day = (int) Double.parseDouble(dayTime);
        startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the parsed month is lowered by one: month 5 (May)
        // becomes 4, making the range end on the current day.
        endDate.set(year, month - 1, day);
    }

    /**
     * Builds the picker for the current wheelStyle and installs the click listener that opens it,
     * so tapping the row does nothing until this runs. list is read only for style 0 and citysList
     * only for style 2, each entry giving a display name and a code. The activity supplies the
     * fragment manager for the bottom dialog, while the date and area pickers attach to the
     * content view of the Activity the view's context is cast to, so the view needs an Activity
     * context.
     */
    public void bindData(final AppCompatActivity activity, final ArrayList<ApplyMessageBean.Bean> list, final ArrayList<ApplyMessageBean.CitysBean> citysList) {
        if (wheelStyle == 0) {
            bottomDialog = new BottomDialog();
            final ArrayList<String> strings = new ArrayList<>();
            // Names are copied in order, so a wheel position indexes the same entry of list when
            // its code is looked up.
            for (int i = 0; i < list.size(); i++) {

                strings.add(list.get(i).getName());
            }
            instance = WheelBottomDialogFragment.getInstance(strings, keyText);
            instance.setOnWheelItemSelectedListener(new WheelBottomDialogFragment.OnWheelItemSelectedListener() {
                @Override
                public void onWheelItemSelectedListener(int position, String text) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(text);
                    if (!TextUtils.isEmpty(key)) {
                        BaseSp.getInstance().setValueForKey(key, text);
                        // The position is saved beside the text so the next click can preselect
                        // the same wheel row.
                        BaseSp.getInstance().setValueForKey("type1index" + key, position + "");
                    }
                    if (!TextUtils.isEmpty(keyCode)) {
                        // The code is taken from list at the selected position, which matches only
                        // because strings was built in the same order.
                        BaseSp.getInstance().setCodeForKeyCode(keyCode, list.get(position).getCode());
                    }
                    if (onSelectListener != null) {
                        onSelectListener.onSelectListener(text, position);
                    }
                }
            });
            bottomDialog.setFragment(instance);
            bottomDialog.setOnCancelListener(new BottomDialog.OnCancelListener() {
                @Override
                public void onCancelListener() {
                    // Cancelling without a choice turns the arrow back to its closed orientation.
                    app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(0);
                }
            });
        } else if (wheelStyle == 1) {
            // The picker opens on the current day and only allows dates from 1 January 1900 up to
            // that day.
            pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(date));
                    if (!TextUtils.isEmpty(key)) {
                        // Stored as epoch milliseconds text, the form that init, onClick and
                        // setCanEdit parse back with Long.parseLong.
                        BaseSp.getInstance().setValueForKey(key, date.getTime() + "");
                    }
                }
            }).setDecorView((ViewGroup) (((Activity) getContext()).findViewById(android.R.id.content))).
                    setDate(endDate).setRangDate(startDate, endDate).build();
            pvTime.setTitleText(keyText);
            pvTime.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(0);
                }
            });
        } else if (wheelStyle == 2) {
            // Parallel lists: names and codes share indexes, the outer index being a top-level
            // area and each inner list its child areas, so one pair of picker positions finds both
            // the label and the codes.
            final List<String> codeLists = new ArrayList<>();
            final List<List<String>> codeLists2 = new ArrayList<>();
            final List<String> stringLists = new ArrayList<>();
            final List<List<String>> stringLists2 = new ArrayList<>();

            for (int i = 0; i < citysList.size(); i++) {
                List<String> child = new ArrayList<>();
                List<String> code = new ArrayList<>();
                stringLists.add(citysList.get(i).getName());
                codeLists.add(citysList.get(i).getCode());
                for (int j = 0; j < citysList.get(i).getCountrys().size(); j++) {
                    child.add(citysList.get(i).getCountrys().get(j).getName());
                    code.add(citysList.get(i).getCountrys().get(j).getCode());
                }
                stringLists2.add(child);
                codeLists2.add(code);
            }

            pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = stringLists.get(options1) + "  " + stringLists2.get(options1).get(options2);
                    // The text joins the two level names with two spaces, e.g. positions 1 and 0
                    // give the second top-level name, two spaces, then that area's first child
                    // name.
                    app_tv_checkText_ApplyMessageHaveWheel.setText(tx);
                    if (!TextUtils.isEmpty(key)) {
                        BaseSp.getInstance().setValueForKey(key, tx);
                    }
                    if (!TextUtils.isEmpty(keyCode)) {
                        BaseSp.getInstance().setCodeForKeyCode(keyCode, codeLists.get(options1));
                        // Both wheel positions are saved under keys prefixed by keyCode, so with
                        // keyCode empty nothing is preselected on the next open.
                        BaseSp.getInstance().setValueForKey("options1" + keyCode, options1 + "");
                        BaseSp.getInstance().setValueForKey("options2" + keyCode, options2 + "");
                    }
                    if (!TextUtils.isEmpty(keyCode2)) {
                        BaseSp.getInstance().setCodeForKeyCode(keyCode2, codeLists2.get(options1).get(options2));
                    }
                    if (onSelectAreaListener != null) {
                        onSelectAreaListener.onSelectAreaListener(options1, options2, options3);
                    }
                }
            })
                    .setDecorView((ViewGroup) (((Activity) getContext()).findViewById(android.R.id.content)))
                    .build();
            // Only two levels are supplied, so the third position reported to onSelectAreaListener
            // has no list behind it here.
            pvOptions.setPicker(stringLists, stringLists2);
            pvOptions.setTitleText(keyText);
            pvOptions.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(0);
                }
            });
        }
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow turns to the open orientation; each picker's cancel or dismiss
                // listener turns it back.
                app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(180);
                if (wheelStyle == 0) {
                    // Preselects the row saved by the last selection; with no saved index the
                    // wheel keeps its own default.
                    if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("type1index" + key))) {
                        instance.setIndex(Integer.parseInt(BaseSp.getInstance().getValueForKey("type1index" + key)));
                    }
                    bottomDialog.show(activity.getSupportFragmentManager(), "BottomDialog");
                } else if (wheelStyle == 1) {
                    if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(key))) {
                        // The saved timestamp replaces the default of the current day so the
                        // picker reopens on the last chosen date.
                        calendar.setTime(new Date(Long.parseLong(BaseSp.getInstance().getValueForKey(key))));
                        pvTime.setDate(calendar);
                    }
                    pvTime.show();
                } else if (wheelStyle == 2) {
                    if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("options1" + keyCode))) {
                        // Restores the two positions saved by the last area selection.
                        pvOptions.setSelectOptions(Integer.parseInt(BaseSp.getInstance().getValueForKey("options1" + keyCode)), Integer.parseInt(BaseSp.getInstance().getValueForKey("options2" + keyCode)));
                    }
                    pvOptions.show();
                }
            }
        });
    }

    /**
     * Returns true when the field is optional or its shown text is non-blank after trimming, so
     * text of only spaces fails a required field.
     */
    public boolean check() {
        return !mustEdit || !TextUtils.isEmpty(app_tv_checkText_ApplyMessageHaveWheel.getText().toString().trim());
    }

    /**
     * Unlike the constructor, which only stores the flag, this also redraws the label: a required
     * label gets a red asterisk appended through HTML.
     */
    public void setMustEdit(Boolean mustEdit) {
        this.mustEdit = mustEdit;
        if (mustEdit) {
            app_tv_key_ApplyMessageHaveWheel.setText(Html.fromHtml(keyText + "<font color='#FF0000'>*</font>"));
        } else {
            app_tv_key_ApplyMessageHaveWheel.setText(keyText);
        }
    }

    //在放入这个View里面的界面类中(设置值)
    public void setText(String value, String code) {
        // For style 1 the value must be epoch milliseconds as text and an empty value clears the
        // row; other styles show it verbatim. Value and code go to BaseSp under key and keyCode
        // when those are set, while the saved wheel positions are left unchanged.
        if (wheelStyle == 1) {
            if (TextUtils.isEmpty(value)) {
                app_tv_checkText_ApplyMessageHaveWheel.setText("");
            } else {
                app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(new Date(Long.parseLong(value))));
            }
        } else {
            app_tv_checkText_ApplyMessageHaveWheel.setText(value);
        }
        if (!TextUtils.isEmpty(key)) {
            BaseSp.getInstance().setValueForKey(key, value);
        }
        if (!TextUtils.isEmpty(keyCode)) {
            BaseSp.getInstance().setValueForKey(keyCode, code);
        }
    }

    //在放入这个View里面的界面类中(获取值)
    public String getText() {
        // Returns the displayed text, so for style 1 this is the formatted date, not the stored
        // milliseconds.
        return app_tv_checkText_ApplyMessageHaveWheel.getText().toString();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnSelectAreaListener(OnSelectAreaListener onSelectAreaListener) {
        this.onSelectAreaListener = onSelectAreaListener;
    }

    /**
     * Notified after a list-wheel selection (style 0) with the chosen text and its index in list.
     */
    public interface OnSelectListener {
        void onSelectListener(String text, int position);
    }

    /**
     * Notified after an area selection (style 2) with the picker positions.
     */
    public interface OnSelectAreaListener {
        void onSelectAreaListener(int options1Position, int options2Position, int options3Position);
    }

    /**
     * Shows fixed text in grey, hides the arrow and disables the view, so the click listener from
     * bindData no longer runs; the text is not saved to BaseSp.
     */
    public void setNoEdit(String text) {
        app_tv_checkText_ApplyMessageHaveWheel.setText(text);
        app_tv_checkText_ApplyMessageHaveWheel.setTextColor(Color.parseColor("#ffaeb2bd"));
        app_iv_downOrUp_ApplyMessageHaveWheel.setVisibility(GONE);
        this.setEnabled(false);
    }

    /**
     * Reverses setNoEdit: reloads the value saved under key instead of the text shown while
     * disabled, formatting style 1 timestamps, then restores dark text, the arrow and clicks.
     */
    public void setCanEdit() {
        if (wheelStyle == 1) {
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(key))) {
                app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(new Date(Long.parseLong(BaseSp.getInstance().getValueForKey(key)))));
            } else {
                app_tv_checkText_ApplyMessageHaveWheel.setText("");
            }
        } else {
            app_tv_checkText_ApplyMessageHaveWheel.setText(BaseSp.getInstance().getValueForKey(key));
        }
        app_tv_checkText_ApplyMessageHaveWheel.setTextColor(Color.parseColor("#ff333333"));
        app_iv_downOrUp_ApplyMessageHaveWheel.setVisibility(VISIBLE);
        this.setEnabled(true);
    }
}
