/*
 * A labelled single-line text field whose label, hint, persistence key, required flag, numeric
 * mode and maximum length come from XML attributes. init applies those settings, filters the
 * input, and shows any value previously stored in BaseSp under the key. When the field has a key,
 * its value is written back to BaseSp on focus loss and on setText. check enforces the required
 * flag by turning the hint red, and the setNoEdit/setCanEdit pair locks the field or restores it
 * from storage.
 */
package com.allenex.app.lnsptatistics.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.utils.MaxTextLengthFilter;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.view.BaseTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApplyMessageHaveEditTextView extends FrameLayout {
    /**
     * Defaults to 100 and 'mustEdit' to true when no XML attribute overrides them; init reads
     * both, so they must be set before it runs.
     */
    private int maxLength;
    private int inputType;
    private String key, keyText, hint;
    private Boolean mustEdit;
    private BaseTextView app_tv_keyText_ApplyMessageHaveEditText;
    private EditText app_et_value_ApplyMessageHaveEditText;

    public ApplyMessageHaveEditTextView(@NonNull Context context) {
        // No attributes are read here, so key, keyText and hint stay null and inputType stays 0.
        super(context);
        mustEdit = true;
        maxLength = 100;
        init(context);
    }

    public ApplyMessageHaveEditTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each field is read by styleable index with the default shown; this has to happen before
        // init, which uses every one of these fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ApplyMessageHaveEditTextView);
        keyText = typedArray.getString(4);
        key = typedArray.getString(3);
        hint = typedArray.getString(1);
        mustEdit = typedArray.getBoolean(6, true);
        inputType = typedArray.getInt(2, 0);
        maxLength = typedArray.getInt(5, 100);
        typedArray.recycle();
        init(context);
    }

    public ApplyMessageHaveEditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Holds only the edit text; it is the list passed to hideSoftKeyboard.
     */
    private List<View> viewList = new ArrayList<>();
    private void init(final Context context) {
        inflate(context, R.layout.app_view_applymessagehaveedittext, this);

        app_tv_keyText_ApplyMessageHaveEditText = (BaseTextView) findViewById(R.id.app_tv_keyText_ApplyMessageHaveEditText);
        app_et_value_ApplyMessageHaveEditText = (EditText) findViewById(R.id.app_et_value_ApplyMessageHaveEditText);

        //设置最大输入长度
        app_et_value_ApplyMessageHaveEditText.setFilters(new InputFilter[]{
                new MaxTextLengthFilter((Activity) context, maxLength),
                new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);  //过滤表情符号

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A single match anywhere in the inserted text rejects the whole insertion by
                // returning "", while null keeps the input unchanged.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        }});
        app_et_value_ApplyMessageHaveEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Strips every space by rebuilding the text; for example, typing a space into "ab"
                // at offset 1 gives "a b", start 1, then "ab" with the cursor at 1. Calling
                // setText fires this watcher again, but the new text has no spaces, so it stops.
                if (charSequence.toString().contains(" ")) {
                    String str[] = charSequence.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    app_et_value_ApplyMessageHaveEditText.setText(str1);
                    app_et_value_ApplyMessageHaveEditText.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit restores the normal hint colour, undoing the red hint that check sets
                // on an empty required field.
                app_et_value_ApplyMessageHaveEditText.setHintTextColor(getResources().getColor(R.color.cC0C));
            }
        });

        app_et_value_ApplyMessageHaveEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The Enter key is consumed so it neither adds a line nor triggers an action; IME
                // actions with a null event fall through to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        viewList.add(app_et_value_ApplyMessageHaveEditText);

        // Only the value 1 switches to a numeric keyboard; any other value keeps the layout's
        // input type.
        if (inputType == 1) {
            app_et_value_ApplyMessageHaveEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (mustEdit) {
            // Required fields get a red asterisk appended to the label through HTML.
            app_tv_keyText_ApplyMessageHaveEditText.setText(Html.fromHtml(keyText + "<font color='#FF4C4C'>*</font>"));
        } else {
            app_tv_keyText_ApplyMessageHaveEditText.setText(keyText);
        }
        //如果有保存，也先展示保存的
        String saveData = BaseSp.getInstance().getValueForKey(key);
        // A stored non-empty value replaces the layout's initial text; an empty stored value
        // leaves it untouched.
        if (!TextUtils.isEmpty(saveData)) {
            app_et_value_ApplyMessageHaveEditText.setText(saveData);
        }
        app_et_value_ApplyMessageHaveEditText.setHint(hint);

        // Without a key the field is never persisted, so typed text is lost once the view is gone.
        if (!TextUtils.isEmpty(key)) {
            /**
             * 设置焦点变化事件
             */
            app_et_value_ApplyMessageHaveEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // On losing focus it hides the keyboard and stores the current text, so only
                    // committed edits reach storage.
                    if (!b) {
                        //失去焦点,保存数值
                        Utils.hideSoftKeyboard(context, viewList);
                        BaseSp.getInstance().setValueForKey(key, ""+app_et_value_ApplyMessageHaveEditText.getText().toString());
                    }
                }
            });
        }
    }

    /**
     * 校验是否为NULL
     * @return
     */
    public boolean check() {
        // Optional fields always pass; a required field passes only when its text is non-empty,
        // and on failure the hint turns red.
        if (mustEdit) {
            if (TextUtils.isEmpty(app_et_value_ApplyMessageHaveEditText.getText().toString())) {
                app_et_value_ApplyMessageHaveEditText.setHintTextColor(getResources().getColor(R.color.cFF4));
                return false;
            }
        }
        app_et_value_ApplyMessageHaveEditText.setHintTextColor(getResources().getColor(R.color.cC0C));

        return true;
    }

    public boolean getMustEdit() {
        return mustEdit;
    }

    public void setMustEdit(Boolean mustEdit) {
        this.mustEdit = mustEdit;
        if (mustEdit) {
            app_tv_keyText_ApplyMessageHaveEditText.setText(Html.fromHtml(keyText + "<font color='#FF4C4C'>*</font>"));
        } else {
            app_tv_keyText_ApplyMessageHaveEditText.setText(keyText);
        }
    }

    public String getText() {
        return app_et_value_ApplyMessageHaveEditText.getText().toString();
    }

    public void setText(String str) {
        app_et_value_ApplyMessageHaveEditText.setText(str);
        // Stores the value immediately when a key exists, unlike typed text, which is saved only
        // on focus loss.
        if (!TextUtils.isEmpty(key)) {
            BaseSp.getInstance().setValueForKey(key, str);
        }
    }

    /**
     * 设置为不可编辑
     */
    public void setNoEdit(String value) {
        // The locked value is shown but never stored, so setCanEdit brings back the stored value
        // instead of this one.
        app_et_value_ApplyMessageHaveEditText.setText(value);
        app_et_value_ApplyMessageHaveEditText.setTextColor(Color.parseColor("#ffaeb2bd"));
        app_et_value_ApplyMessageHaveEditText.setEnabled(false);
    }

    /**
     * 设置为可编辑状态
     */
    public void setCanEdit() {
        // Reloads the text from BaseSp under the key, discarding whatever setNoEdit displayed.
        app_et_value_ApplyMessageHaveEditText.setText(BaseSp.getInstance().getValueForKey(key));
        app_et_value_ApplyMessageHaveEditText.setTextColor(Color.parseColor("#ff333333"));
        app_et_value_ApplyMessageHaveEditText.setEnabled(true);
    }
}
