/*
 * A form row that shows a label and a chosen value, and opens one of three pickers on tap: a
 * bottom-sheet wheel of names (wheelStyle 0), a date picker (1) or a two-level linked picker (2).
 * The constructor reads the XML attributes. init then builds the label and restores the last value
 * saved in BaseSp under key. bindData must run before the first tap: it builds the picker for the
 * current style and installs the click handler, which reads stored indexes back from BaseSp to
 * preselect the last choice. Each selection writes the shown text and, where the keys are set,
 * codes and indexes into BaseSp. The arrow image is rotated to 180 while a picker is open and back
 * to 0 when it closes.
 */
package com.allenex.lib.savemessage_module.view;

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
import com.allenex.lib.savemessage_module.R;
import com.allenex.lib.savemessage_module.bean.ApplyMessageBean;
import com.allenex.lib.savemessage_module.fragment.WheelBottomDialogFragment;
import com.allenex.lib.savemessage_module.utils.Utils;
import com.allenex.lib.savemessage_module.widgets.BottomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 有可选项的控件
 */

public class ApplyMessageHaveWheelView extends FrameLayout {
    private BaseImageView app_iv_downOrUp_ApplyMessageHaveWheel;
    private BaseTextView app_tv_checkText_ApplyMessageHaveWheel;
    private BaseTextView app_tv_key_ApplyMessageHaveWheel;
    /**
     * Only created by bindData for wheelStyle 0; it hosts the wheel fragment.
     */
    private BottomDialog bottomDialog;
    private WheelBottomDialogFragment instance;  //wheelStyle==0
    private TimePickerView pvTime;//wheelStyle==1  时间选择器
    private OptionsPickerView pvOptions;//wheelStyle==2  省份 城市选择器
    /**
     * Reused on each open of the date picker to carry the stored time into it.
     */
    private Calendar calendar;  //wheelStyle==1
    /**
     * Lower and upper bounds of the date picker, set in init to 1900-01-01 and today.
     */
    private Calendar startDate;
    private Calendar endDate;

    private String keyText; // 标题文本
    /**
     * Boxed Boolean that is unboxed in init and check; both constructors give it a value, so it is
     * never null there.
     */
    private Boolean mustEdit; //必填项
    private OnSelectListener onSelectListener;
    private OnSelectAreaListener onSelectAreaListener;
    /**
     * Holds the shown text for styles 0 and 2, and the time as epoch milliseconds in string form
     * for style 1.
     */
    private String key;// sp的key值
    private String keyCode; //第一项编码的sp的key值
    private String keyCode2;//第二项编码的sp的key值
    private int wheelStyle; // 0普通 1时间 2两级联动
    /**
     * Read only in bindData; false greys the row out and disables it.
     */
    private boolean canChange; //能改变


    /**
     * Only mustEdit is set here; the other settings keep Java defaults (null strings, wheelStyle
     * 0, canChange false).
     */
    public ApplyMessageHaveWheelView(@NonNull Context context) {
        super(context);
        mustEdit = true;
        init(context);
    }

    public ApplyMessageHaveWheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so attribute parsing and init run once.
        this(context, attrs, 0);

    }

    public ApplyMessageHaveWheelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Absent attributes fall back to defaults: mustEdit and canChange true, wheelStyle 0, and
        // null for the strings.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ApplyMessageHaveWheelView);
        keyText = typedArray.getString(R.styleable.ApplyMessageHaveWheelView_keyText);
        key = typedArray.getString(R.styleable.ApplyMessageHaveWheelView_key);
        mustEdit = typedArray.getBoolean(R.styleable.ApplyMessageHaveWheelView_mustEdit, true);
        canChange = typedArray.getBoolean(R.styleable.ApplyMessageHaveWheelView_canChange, true);
        wheelStyle = typedArray.getInt(R.styleable.ApplyMessageHaveWheelView_wheelStyle, 0);
        keyCode = typedArray.getString(R.styleable.ApplyMessageHaveWheelView_keyCode);
        keyCode2 = typedArray.getString(R.styleable.ApplyMessageHaveWheelView_keyCode2);
        typedArray.recycle();
        // init must come after the fields are read, because it uses keyText, mustEdit, key and
        // wheelStyle.
        init(context);
    }

    private void init(Context context) {

        calendar = Calendar.getInstance();
        // Inflates the layout directly into this FrameLayout, so the findViewById calls below
        // search its children.
        inflate(context, R.layout.save_view_applymessagehavewheel, this);
        app_iv_downOrUp_ApplyMessageHaveWheel = (BaseImageView) findViewById(R.id.app_iv_downOrUp_ApplyMessageHaveWheel);
        app_tv_checkText_ApplyMessageHaveWheel = (BaseTextView) findViewById(R.id.app_tv_checkText_ApplyMessageHaveWheel);
        app_tv_key_ApplyMessageHaveWheel = (BaseTextView) findViewById(R.id.app_tv_key_ApplyMessageHaveWheel);
        // Required rows get a red asterisk through HTML, e.g. keyText "Name" shows as "Name*".
        if (mustEdit) {
            app_tv_key_ApplyMessageHaveWheel.setText(Html.fromHtml(keyText + "<font color='#FF4C4C'>*</font>"));
        } else {
            app_tv_key_ApplyMessageHaveWheel.setText(keyText);
        }


        // Restores the saved value. Style 1 keeps epoch milliseconds, so it is parsed and
        // formatted; a non-numeric stored value makes Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(key)) {
            String valueForKey = BaseSp.getInstance().getValueForKey(key);
            if (!TextUtils.isEmpty(valueForKey)) {
                if (wheelStyle == 0) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(valueForKey);
                } else if (wheelStyle == 1) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(new Date(Long.parseLong(valueForKey))));
                } else if (wheelStyle == 2) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(valueForKey);
                }
            }
        }

        Date date = new Date(System.currentTimeMillis());
        int year = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        int month = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date));
        int day = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(date));
        //  时间选择器 ，自定义时间范围
        startDate = Calendar.getInstance();
        // Calendar.set changes only year, month and day; the time of day stays at the current
        // time.
        startDate.set(1900, 0, 1);
        endDate = Calendar.getInstance();
        // endDate is today; it serves as both the upper bound and the date the picker first shows.
        endDate.set(year, month - 1, day);

    }

    /**
     * activity is used only for style 0's fragment manager, wheelList only for style 0 and
     * cityList only for style 2.
     */
    public void bindData(final AppCompatActivity activity, final ArrayList<ApplyMessageBean.Bean> wheelList, final ArrayList<ApplyMessageBean.CitysBean> cityList) {
        if (wheelStyle == 0) {
            bottomDialog = new BottomDialog();
            ArrayList<String> names = new ArrayList<>();
            // Names keep wheelList's order, so the wheel position can index wheelList to find the
            // code.
            for (int i = 0; i < wheelList.size(); i++) {
                names.add(wheelList.get(i).getName());
            }
            instance = WheelBottomDialogFragment.getInstance(names, keyText);
            instance.setOnWheelItemSelectedListener(new WheelBottomDialogFragment.OnWheelItemSelectedListener() {
                @Override
                public void onWheelItemSelectedListener(int position, String data) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(data);
                    if (!TextUtils.isEmpty(key)) {
                        BaseSp.getInstance().setValueForKey(key, data);
                        // Saves the chosen index under "type1index" + key so the next open can
                        // restore it; e.g. key "edu" and position 2 store "2" under
                        // "type1indexedu".
                        BaseSp.getInstance().setValueForKey("type1" + "index" + key, position + "");

                    }
                    if (!TextUtils.isEmpty(keyCode)) {
                        // Stores the chosen bean's code under keyCode.
                        BaseSp.getInstance().setCodeForKeyCode(keyCode, wheelList.get(position).getCode());
                    }
                    if (onSelectListener != null) {
                        onSelectListener.onSelectListener(data, position);
                    }
                }
            });
            bottomDialog.setFragment(instance);
            bottomDialog.setOnCancelListener(new BottomDialog.OnCancelListener() {
                @Override
                public void onCancelListener() {
                    // Cancelling the sheet turns the arrow back down.
                    app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(0);
                }
            });
        } else if (wheelStyle == 1) {
            // The cast needs the view's context to be an Activity, or it throws
            // ClassCastException. The picker opens on today, limited to 1900-01-01 up to today.
            pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(date));
                    if (!TextUtils.isEmpty(key)) {
                        // Stored as a millisecond string so init, the click handler and setCanEdit
                        // can parse it back with Long.parseLong.
                        BaseSp.getInstance().setValueForKey(key, date.getTime() + "");
                    }
                }
            })
                    .setDecorView((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content))//添加到activity中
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
            // Builds parallel lists: first-level names and codes, plus one list of second-level
            // names and codes for each first-level entry. Because they are index-aligned, options1
            // and options2 select both the name and the code, e.g. (1, 0) reads
            // cityNames3.get(1).get(0) and codeLists.get(1).get(0).
            final List<String> codeList = new ArrayList<>();
            final List<List<String>> codeLists = new ArrayList<>();
            final List<String> cityNames2 = new ArrayList<>();
            final List<List<String>> cityNames3 = new ArrayList<>();
            for (int i = 0; i < cityList.size(); i++) {
                List<String> cityName = new ArrayList<>();
                List<String> cityCode = new ArrayList<>();
                cityNames2.add(cityList.get(i).getName());
                codeList.add(cityList.get(i).getCode());
                for (int j = 0; j < cityList.get(i).getCitys().size(); j++) {
                    cityName.add(cityList.get(i).getCitys().get(j).getName());
                    cityCode.add(cityList.get(i).getCitys().get(j).getCode());
                }
                cityNames3.add(cityName);
                codeLists.add(cityCode);

            }
            pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String txt = cityNames3.get(options1).get(options2);
                    // The row shows only the second-level name.
                    app_tv_checkText_ApplyMessageHaveWheel.setText(txt);
                    if (!TextUtils.isEmpty(key)) {
                        BaseSp.getInstance().setValueForKey(key, txt);
                    }
                    if (!TextUtils.isEmpty(keyCode)) {
                        BaseSp.getInstance().setCodeForKeyCode(keyCode, codeList.get(options1));
                        // The first-level index is saved under "options1" + keyCode so the click
                        // handler can preselect it.
                        BaseSp.getInstance().setValueForKey("options1" + keyCode, options1 + "");
                    }
                    if (!TextUtils.isEmpty(keyCode2)) {
                        BaseSp.getInstance().setCodeForKeyCode(keyCode2, codeLists.get(options1).get(options2));
                        BaseSp.getInstance().setValueForKey("options2" + keyCode, options2 + "");
                    }
                    if (onSelectAreaListener != null) {
                        onSelectAreaListener.onSelectAreaListener(options1, options2, options3);
                    }

                }
            }).setDecorView((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content))//添加到activity中
                    .build();
            // Second-level choices are listed per first-level entry, so the second wheel changes
            // with the first.
            pvOptions.setPicker(cityNames2, cityNames3);
            pvOptions.setTitleText(keyText);
            pvOptions.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(0);
                }
            });
        }
        // On tap the arrow turns up, and the last saved selection is loaded into the picker before
        // it is shown; each picker's cancel or dismiss listener turns the arrow back.
        ButtonUtils.setClickListener(this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                app_iv_downOrUp_ApplyMessageHaveWheel.setRotation(180);

                if (wheelStyle == 0) {
                    if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("type1" + "index" + key))) {
                        // A non-numeric stored index makes Integer.parseInt throw.
                        instance.setIndex(Integer.parseInt(BaseSp.getInstance().getValueForKey("type1" + "index" + key)));
                    }
                    bottomDialog.show(activity.getSupportFragmentManager(), "BottomDialog");
                } else if (wheelStyle == 1) {
                    if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey(key))) {
                        // Opens on the stored time instead of today.
                        calendar.setTime(new Date(Long.parseLong(BaseSp.getInstance().getValueForKey(key))));
                        pvTime.setDate(calendar);
                    }
                    pvTime.show();
                } else if (wheelStyle == 2) {
                    if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("options1" + keyCode))) {
                        String options2 = BaseSp.getInstance().getValueForKey("options2" + keyCode);
                        // If no second-level index is stored, it defaults to 0.
                        pvOptions.setSelectOptions(Integer.parseInt(BaseSp.getInstance().getValueForKey("options1" + keyCode)), TextUtils.isEmpty(options2) ? 0 : Integer.parseInt(options2));
                    }
                    pvOptions.show();
                }


            }
        });
        // The same disabling as setNoCanChange, applied after the listener is set.
        if (!canChange) {
            app_tv_checkText_ApplyMessageHaveWheel.setTextColor(Color.parseColor("#ffaeb2bd"));
            app_iv_downOrUp_ApplyMessageHaveWheel.setVisibility(GONE);
            setEnabled(false);
        }


    }

    /**
     * Greys the text, hides the arrow and disables the view; BaseSp is left as it is.
     */
    public void setNoCanChange() {
        app_tv_checkText_ApplyMessageHaveWheel.setTextColor(Color.parseColor("#ffaeb2bd"));
        app_iv_downOrUp_ApplyMessageHaveWheel.setVisibility(GONE);
        setEnabled(false);
    }

    /**
     * A required row passes only if the shown text is not blank after trimming; an optional row
     * always passes.
     */
    public boolean check() {
        if (mustEdit) {
            if (TextUtils.isEmpty(app_tv_checkText_ApplyMessageHaveWheel.getText().toString().trim())) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Changes the flag that check reads and rebuilds the label so the asterisk appears or goes
     * away.
     */
    public void setMustEdit(Boolean mustEdit) {
        this.mustEdit = mustEdit;
        if (mustEdit) {
            app_tv_key_ApplyMessageHaveWheel.setText(Html.fromHtml(keyText + "<font color='#FF0000'>*</font>"));
        } else {
            app_tv_key_ApplyMessageHaveWheel.setText(keyText);
        }
    }

    /**
     * For style 1, txt must be a millisecond string, and an empty txt clears the row. The raw txt
     * is stored under key and the code under keyCode through setValueForKey. The saved picker
     * indexes are not touched, so the next open may preselect an earlier position.
     */
    public void setText(String txt, String code) {
        if (wheelStyle == 1) {
            if (TextUtils.isEmpty(txt)) {
                app_tv_checkText_ApplyMessageHaveWheel.setText("");
            } else {
                app_tv_checkText_ApplyMessageHaveWheel.setText(Utils.formatDate(new Date(Long.parseLong(txt))));
            }
        } else {
            app_tv_checkText_ApplyMessageHaveWheel.setText(txt);
        }
        if (!TextUtils.isEmpty(key)) {
            BaseSp.getInstance().setValueForKey(key, txt);
        }
        if (!TextUtils.isEmpty(keyCode)) {
            BaseSp.getInstance().setValueForKey(keyCode, code);
        }
    }

    /**
     * Returns the shown text, so for style 1 this is the formatted date, not the milliseconds.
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
     * Only changes the display; nothing is written to BaseSp.
     */
    public void setNoEdit(String text) {
        app_tv_checkText_ApplyMessageHaveWheel.setText(text);
        app_tv_checkText_ApplyMessageHaveWheel.setTextColor(Color.parseColor("#ffaeb2bd"));
        app_iv_downOrUp_ApplyMessageHaveWheel.setVisibility(GONE);
        setEnabled(false);
    }

    /**
     * Also stores the text under key and the code under keyCode before disabling.
     */
    public void setNoEdit(String text, String code) {
        app_tv_checkText_ApplyMessageHaveWheel.setText(text);
        app_tv_checkText_ApplyMessageHaveWheel.setTextColor(Color.parseColor("#ffaeb2bd"));
        app_iv_downOrUp_ApplyMessageHaveWheel.setVisibility(GONE);
        BaseSp.getInstance().setValueForKey(keyCode, code);
        BaseSp.getInstance().setValueForKey(key, text);
        setEnabled(false);
    }


    /**
     * Undoes the disabling and reloads the shown text from BaseSp under key, formatting it as a
     * date for style 1.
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
        setEnabled(true);
    }

    /**
     * Called for style 0 after the choice has been stored, with the chosen name and its position.
     */
    public interface OnSelectListener {
        void onSelectListener(String data, int position);

    }

    /**
     * Called for style 2 with the raw picker indexes after the choice has been stored.
     */
    public interface OnSelectAreaListener {
        void onSelectAreaListener(int options1, int options2, int options3);


    }

}
