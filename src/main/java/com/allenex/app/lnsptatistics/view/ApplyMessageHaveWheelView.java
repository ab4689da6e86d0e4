/*
 * A form field that shows a label and a chosen value, and lets the user pick that value with one
 * of three pickers chosen by wheelStyle. Style 0 is a single wheel of names in a bottom dialog,
 * style 1 is a date picker, and style 2 is a two-level city and county picker. The constructors
 * read attributes, then init inflates the layout and shows any value already saved through BaseSp
 * under key. bindData must run before any tap, because it builds the picker for the current style
 * and installs the click handler that opens it. Each picker callback writes the display text and
 * codes back through BaseSp, so reopening the picker or calling setCanEdit restores the same
 * choice.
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
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ApplyMessageHaveWheelView extends FrameLayout {

    /**
     * Arrow icon, turned to 180 degrees while a picker is open and back to 0 when the picker is
     * cancelled or dismissed.
     */
    private BaseImageView app_iv_downOrUp_ApplyMessageHaveWheel;
    private BaseTextView app_tv_checkText_ApplyMessageHaveWheel;
    private BaseTextView app_tv_key_ApplyMessageHaveWheel;
    private BottomDialog bottomDialog;
    /**
     * BaseSp key for the shown value: plain text for styles 0 and 2, and epoch milliseconds as a
     * decimal string for style 1. Save steps guarded by an emptiness check on it are skipped when
     * it is empty.
     */
    private String key;
    /**
     * Key for the code of the selection, which is the list item code or, in style 2, the city
     * code; in style 2 it also follows the "options1" and "options2" prefixes that store the wheel
     * positions.
     */
    private String keyCode;
    /**
     * Style 2 only: key for the code of the county chosen on the second wheel.
     */
    private String keyCode2;
    private WheelBottomDialogFragment instance;
    /**
     * Picker mode read from the attributes; a value other than 0, 1 or 2 builds no picker, and a
     * tap then only rotates the arrow.
     */
    private int wheelStyle;
    private String keyText;
    private OnSelectListener onSelectListener;
    private TimePickerView pvTime;
    private OnSelectAreaListener onSelectAreaListener;
    /**
     * Reused to carry a saved timestamp into the date picker each time it opens.
     */
    private Calendar calendar;
    private OptionsPickerView pvOptions;
    /**
     * Lower bound of the date picker, January 1, 1900; endDate is the upper bound, the day init
     * ran.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Boxed flag that must be set before init runs, because init unboxes it to choose the label
     * form.
     */
    private Boolean mustEdit;

    /**
     * Code-only construction makes the field required, while keyText, key and both codes stay null
     * and wheelStyle stays 0.
     */
    public ApplyMessageHaveWheelView(@NonNull Context context) {
        super(context);
        mustEdit = true;
        init(context);
    }

    public ApplyMessageHaveWheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attribute values are read by their position in the R.styleable.ApplyMessageHaveWheelView
     * array, so these indexes must match that styleable's attribute order. mustEdit defaults to
     * true and wheelStyle to 0. All of them are read before init, which depends on keyText, key,
     * mustEdit and wheelStyle.
     */
    public ApplyMessageHaveWheelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ApplyMessageHaveWheelView);
        keyText = typedArray.getString(4);
        key = typedArray.getString(1);
        mustEdit = typedArray.getBoolean(5, true);
        wheelStyle = typedArray.getInt(6, 0);
        keyCode = typedArray.getString(2);
        keyCode2 = typedArray.getString(3);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        calendar = Calendar.getInstance();
        inflate(context, R.layout.app_view_applymessagehavewheel, this);
        app_iv_downOrUp_ApplyMessageHaveWheel = (BaseImageView) findViewById(R.id.app_iv_downOrUp_ApplyMessageHaveWheel);
        app_tv_checkText_ApplyMessageHaveWheel = (BaseTextView) findViewById(R.id.app_tv_checkText_ApplyMessageHaveWheel);
        app_tv_key_ApplyMessageHaveWheel = (BaseTextView) findViewById(R.id.app_tv_key_ApplyMessageHaveWheel);
        // A required field shows its label followed by a colored asterisk, built as HTML.
        if (mustEdit) {
            app_tv_key_ApplyMessageHaveWheel.setText(Html.fromHtml(keyText + "<font color='#FF4C4C'>*</font>"));
        } else {
            app_tv_key_ApplyMessageHaveWheel.setText(keyText);
        }


        // Restores a saved value: style 1 stored milliseconds, which are parsed back to a Date and
        // formatted with Utils.formatDate, while styles 0 and 2 stored display text.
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


        // Each pattern ends with a space, so March formats as "03 "; Double.parseDouble ignores
        // surrounding whitespace and gives 3.0, which the cast turns into 3.
        Date date = new Date(System.currentTimeMillis());
        int year = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        int month = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date));
        int day = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(date));
        startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        endDate = Calendar.getInstance();
        // Calendar months count from zero, so month 3 becomes 2; likewise month 0 in startDate is
        // January. The time-of-day fields keep the current values from getInstance.
        endDate.set(year, month - 1, day);


    }


    /**
     * list feeds style 0 and citys feeds style 2, and the other argument is not read. Styles 1 and
     * 2 cast the view's context to Activity to attach the picker to its content view, so the view
     * needs an Activity context.
     */
    public void bindData(final AppCompatActivity activity, final ArrayList<ApplyMessageBean.Bean> list, final ArrayList<ApplyMessageBean.CitysBean> citys) {
        if (wheelStyle == 0) {
            bottomDialog = new BottomDialog();
            ArrayList<String> dataList = new ArrayList<>();
            // Wheel rows are item names in list order, so a wheel position is also an index into
            // list for the code lookup below.
            for (int i = 0; i < list.size(); i++) {
                dataList.add(list.get(i).getName());
            }
            instance = WheelBottomDialogFragment.getInstance(dataList, keyText);
            instance.setOnWheelItemSelectedListener(new WheelBottomDialogFragment.OnWheelItemSelectedListener() {
                @Override
                public void onWheelItemSelectedListener(int position, String text) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(text);
                    if (!TextUtils.isEmpty(key)) {
                        BaseSp.getInstance().setValueForKey(key, text);
                        // The row position is saved so that the next tap reopens the wheel at the
                        // same row.
                        BaseSp.getInstance().setValueForKey("type1index" + key, position + "");
                    }
                    if (!TextUtils.isEmpty(keyCode)) {
                        BaseSp.getInstance().setCodeForKeyCode(keyCode, list.get(position).getCode());
                    }
                    if (onSelectListener != null)
                        onSelectListener.onSelectListener(text, position);
                }
            });
            bottomDialog.setFragment(instance);
            // Cancelling the dialog turns the arrow back even when nothing was picked.
            bottomDialog.setOnCancelListener(new BottomDialog.OnCancelListener() {
                @Override
                public void onCancelListener() {
                    app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(0);
                }
            });
        } else if (wheelStyle == 1) {

            // The chosen date is saved as epoch milliseconds, the form that init, setText,
            // setCanEdit and the click handler parse back with Long.parseLong.
            pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(date));
                    if (!TextUtils.isEmpty(key))
                        BaseSp.getInstance().setValueForKey(key, date.getTime() + "");
                }
            })
                    .setDecorView((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content))
                    .setDate(endDate)
                    .setRangDate(startDate, endDate)
                    .build();
            pvTime.setTitleText(keyText);
            pvTime.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(0);
                }
            });

        } else if (wheelStyle == 2) {
            // Names for display and codes for storage are kept as parallel lists: the options1
            // lists have one entry per city, and each options2 list holds that city's counties in
            // the same order. An index pair (options1, options2) therefore addresses both a name
            // and its code.
            final List<List<String>> options2Items = new ArrayList<>();
            final List<List<String>> options2Items2 = new ArrayList<>();
            final List<String> options1Items = new ArrayList<>();
            final List<String> options1Items2 = new ArrayList<>();
            for (int i = 0; i < citys.size(); i++) {
                List<String> mItemsModels = new ArrayList<>();
                List<String> mItemsModels2 = new ArrayList<>();
                options1Items.add(citys.get(i).getName());
                options1Items2.add(citys.get(i).getCode());
                for (int j = 0; j < citys.get(i).getCountrys().size(); j++) {
                    mItemsModels.add(citys.get(i).getCountrys().get(j).getName());
                    mItemsModels2.add(citys.get(i).getCountrys().get(j).getCode());
                }
                options2Items.add(mItemsModels);
                options2Items2.add(mItemsModels2);
            }
            pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(options1) + "  " + options2Items.get(options1).get(options2);
                    // The shown text joins the two names with two spaces; city A with county B
                    // gives "A  B".
                    app_tv_checkText_ApplyMessageHaveWheel.setText(tx);
                    if (!TextUtils.isEmpty(key))
                        BaseSp.getInstance().setValueForKey(key, tx);
                    if (!TextUtils.isEmpty(keyCode)) {
                        // The city code and both wheel positions are saved under keyCode, and the
                        // click handler reads the positions back to reselect the wheels.
                        BaseSp.getInstance().setCodeForKeyCode(keyCode, options1Items2.get(options1));
                        BaseSp.getInstance().setValueForKey("options1" + keyCode, options1 + "");
                        BaseSp.getInstance().setValueForKey("options2" + keyCode, options2 + "");
                    }
                    if (!TextUtils.isEmpty(keyCode2)) {
                        // The county code comes from the same index pair as the county name shown.
                        BaseSp.getInstance().setCodeForKeyCode(keyCode2, options2Items2.get(options1).get(options2));
                    }
                    if (onSelectAreaListener != null)
                        onSelectAreaListener.onSelectAreaListener(options1, options2, options3);
                }
            })
                    .setDecorView((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content))
                    .build();
            // Only the name lists go to the picker; the codes stay in the parallel lists that the
            // callback above reads.
            pvOptions.setPicker(options1Items, options2Items);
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
                // The arrow points up while a picker is shown; the dismiss and cancel listeners
                // reset it.
                app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(180);
                if (wheelStyle == 0) {
                    // The wheel opens at the last saved row when one exists; otherwise its own
                    // default is kept.
                    if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("type1index" + key))) {
                        int index = Integer.parseInt(BaseSp.getInstance().getValueForKey("type1index" + key));
                        instance.setIndex(index);
                    }
                    bottomDialog.show(activity.getSupportFragmentManager(), "BottomDialog");
                } else if (wheelStyle == 1) {
                    if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(key))) {
                        // The last saved millisecond value becomes the picker's starting date;
                        // without one it keeps endDate, which was set when the picker was built.
                        calendar.setTime(new Date(Long.parseLong(BaseSp.getInstance().getValueForKey(key))));
                        pvTime.setDate(calendar);
                    }
                    pvTime.show();
                } else if (wheelStyle == 2) {
                    // Only the "options1" entry is checked, and "options2" is parsed with it,
                    // because the callback always writes the two together.
                    if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("options1" + keyCode))) {
                        int index1 = Integer.parseInt(BaseSp.getInstance().getValueForKey("options1" + keyCode));
                        int index2 = Integer.parseInt(BaseSp.getInstance().getValueForKey("options2" + keyCode));
                        pvOptions.setSelectOptions(index1, index2);
                    }
                    pvOptions.show();
                }

            }
        });


    }

    /**
     * Returns false only when the field is required and its shown text is empty or whitespace; an
     * optional field always passes.
     */
    public boolean check() {
        if (mustEdit && TextUtils.isEmpty(app_tv_checkText_ApplyMessageHaveWheel.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the label the same way init does, so the asterisk follows changes made after
     * construction.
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
     * Sets and saves a value from outside. For style 1 the value must be a millisecond string or
     * empty, and empty clears the text. The code is saved under keyCode through setValueForKey.
     * The saved row index is reset to 0, so a style 0 wheel then reopens at its first row.
     */
    public void setText(String value, String code) {
        if (wheelStyle == 1) {
            if (TextUtils.isEmpty(value)) {
                app_tv_checkText_ApplyMessageHaveWheel.setText("");
            } else
                app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(new Date(Long.parseLong(value))));
        } else
            app_tv_checkText_ApplyMessageHaveWheel.setText(value);
        if (!TextUtils.isEmpty(key))
            BaseSp.getInstance().setValueForKey(key, value);
        if (!TextUtils.isEmpty(keyCode))
            BaseSp.getInstance().setValueForKey(keyCode, code);
        BaseSp.getInstance().setValueForKey("type1index" + key, "0");
    }

    /**
     * Returns the shown text, which for style 1 is the formatted date rather than the saved
     * milliseconds.
     */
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
     * Style 0 callback: receives the row text and its index in the list passed to bindData.
     */
    public interface OnSelectListener {
        void onSelectListener(String text, int index);
    }

    /**
     * Style 2 callback: receives the city and county wheel positions; options3 is whatever the
     * picker reports for a third wheel, which setPicker here never fills.
     */
    public interface OnSelectAreaListener {
        void onSelectAreaListener(int options1, int options2, int options3);
    }


    /**
     * 禁止点击
     *
     * @param text
     */
    public void setNoEdit(String text) {
        app_tv_checkText_ApplyMessageHaveWheel.setText(text);
        // Grey text and a hidden arrow mark the field as read-only.
        app_tv_checkText_ApplyMessageHaveWheel.setTextColor(Color.parseColor("#ffaeb2bd"));
        app_iv_downOrUp_ApplyMessageHaveWheel.setVisibility(GONE);
        setEnabled(false);
    }

    /**
     * 禁止点击
     *
     * @param text
     * @param code
     */
    public void setNoEdit(String text, String code) {
        app_tv_checkText_ApplyMessageHaveWheel.setText(text);
        app_tv_checkText_ApplyMessageHaveWheel.setTextColor(Color.parseColor("#ffaeb2bd"));
        app_iv_downOrUp_ApplyMessageHaveWheel.setVisibility(GONE);
        // Also saves the text and code, so the fixed value is stored as if it had been picked.
        BaseSp.getInstance().setValueForKey(keyCode, code);
        BaseSp.getInstance().setValueForKey(key, text);
        setEnabled(false);
    }

    /**
     * 可以点击
     */
    public void setCanEdit() {
        // Shows the saved value from BaseSp again, formatting milliseconds for style 1, then
        // restores the normal text color, the arrow and the enabled state.
        if (wheelStyle == 1) {
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(key))) {
                app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(new Date(Long.parseLong(BaseSp.getInstance().getValueForKey(key)))));
            } else {
                app_tv_checkText_ApplyMessageHaveWheel.setText("");
            }
        } else
            app_tv_checkText_ApplyMessageHaveWheel.setText(BaseSp.getInstance().getValueForKey(key));

        app_tv_checkText_ApplyMessageHaveWheel.setTextColor(Color.parseColor("#ff333333"));
        app_iv_downOrUp_ApplyMessageHaveWheel.setVisibility(VISIBLE);
        setEnabled(true);
    }
}
