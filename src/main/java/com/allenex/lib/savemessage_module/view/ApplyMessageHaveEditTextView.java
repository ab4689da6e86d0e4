/*
 * A labelled single-line text field that mirrors its content into the shared BaseSp key-value
 * store under the configured key and restores it when built. Each constructor sets the
 * configuration fields first and only then calls init, because init reads them to build the label,
 * filters, input type and enabled state. Input filters reject text matching the emoji pattern and
 * cap the length, and a watcher strips spaces and saves every change. check reports whether a
 * required field is filled and recolours the hint, while the setters switch between editable and
 * read-only display.
 */
package com.allenex.lib.savemessage_module.view;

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

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.savemessage_module.R;
import com.allenex.lib.savemessage_module.utils.MaxTextLengthFilter;
import com.allenex.lib.savemessage_module.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApplyMessageHaveEditTextView extends FrameLayout {
    private BaseTextView app_tv_keyText_ApplyMessageHaveEditText;
    private EditText app_et_value_ApplyMessageHaveEditText;
    private String keyText;
    private String hint;
    private String key;
    /**
     * Required flag: true adds an asterisk to the label and makes check fail on empty text.
     */
    private Boolean mustEdit;
    private boolean canChange;
    private int inputType;
    /**
     * Length cap handed to MaxTextLengthFilter; 100 unless the layout sets maxLength.
     */
    private int maxLength;

    /**
     * Code-only construction: key, keyText and hint stay null and inputType stays 0, so no number
     * keyboard.
     */
    public ApplyMessageHaveEditTextView(@NonNull Context context) {
        super(context);
        mustEdit = true;
        canChange = true;
        maxLength = 100;
        init(context);
    }

    public ApplyMessageHaveEditTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Layout attributes fill the fields; missing booleans default to true and a missing
        // maxLength to 100.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ApplyMessageHaveEditTextView);
        keyText = typedArray.getString(R.styleable.ApplyMessageHaveEditTextView_keyText);
        key = typedArray.getString(R.styleable.ApplyMessageHaveEditTextView_key);
        hint = typedArray.getString(R.styleable.ApplyMessageHaveEditTextView_hint);
        mustEdit = typedArray.getBoolean(R.styleable.ApplyMessageHaveEditTextView_mustEdit, true);
        canChange = typedArray.getBoolean(R.styleable.ApplyMessageHaveEditTextView_canChange, true);
        inputType = typedArray.getInt(R.styleable.ApplyMessageHaveEditTextView_inputType, 0);
        maxLength = typedArray.getInt(R.styleable.ApplyMessageHaveEditTextView_maxLength, 100);
        typedArray.recycle();
        init(context);
    }

    public ApplyMessageHaveEditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 控制虚拟键盘的显示和隐藏
     */
    private List<View> viewList = new ArrayList<>();

    private void init(final Context context) {
        inflate(context, R.layout.save_view_applymessagehaveedittext, this);
        app_tv_keyText_ApplyMessageHaveEditText = findViewById(R.id.app_tv_keyText_ApplyMessageHaveEditText);
        app_et_value_ApplyMessageHaveEditText = findViewById(R.id.app_et_value_ApplyMessageHaveEditText);

        // The context is cast to Activity, so the view must be inflated with an Activity context
        // or the cast throws.
        InputFilter[] filters = {new MaxTextLengthFilter((Activity) context, maxLength) ,new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",Pattern.UNICODE_CASE| Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                // Any match anywhere in the inserted chunk drops the whole chunk, not just the
                // matching characters; returning null keeps the input unchanged.
                if ( emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        }};
        app_et_value_ApplyMessageHaveEditText.setFilters(filters);

        app_et_value_ApplyMessageHaveEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are removed by splitting and rejoining, e.g. "a b c" becomes "abc". The
                // setText call re-enters this method, but the new text has no spaces, so the
                // recursion stops after one pass.
                if (s.toString().contains(" ")) {
                    String[] gg = s.toString().split(" ");
                    String fg = "";
                    for (int f = 0; f < gg.length;f++){
                        fg += gg[f];
                    }
                    app_et_value_ApplyMessageHaveEditText.setText(fg);
                    // The caret goes back to where the edit began, e.g. typing a space after "ab"
                    // leaves "ab" with the caret at 2.
                    app_et_value_ApplyMessageHaveEditText.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the full current text on every edit, including edits made by setText,
                // setNoEdit and setCanEdit. Restoring the normal hint colour clears the warning
                // colour that check sets.
                BaseSp.getInstance().setValueForKey(key, app_et_value_ApplyMessageHaveEditText.getText().toString());
                app_et_value_ApplyMessageHaveEditText.setHintTextColor(getResources().getColor(R.color.cC0C));
            }
        });

        app_et_value_ApplyMessageHaveEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter key events are consumed so they have no further effect; IME actions
                // without a key event return false and follow the default handling.
                if (event != null) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_ENTER:
                            return true;
                    }
                }
                return false;
            }
        });

        viewList.add(app_et_value_ApplyMessageHaveEditText);
        if (mustEdit) {
            app_tv_keyText_ApplyMessageHaveEditText.setText(Html.fromHtml(keyText + "<font color='#FF4C4C'>*</font>"));
        } else {
            app_tv_keyText_ApplyMessageHaveEditText.setText(keyText);
        }
        // Runs after the watcher is attached, so restoring the saved value also passes through the
        // watcher and is written back under the same key.
        String value = BaseSp.getInstance().getValueForKey(key);
        if(!TextUtils.isEmpty(value)) {
            app_et_value_ApplyMessageHaveEditText.setText(value);
        }
        // Only the value 1 switches to a numeric keyboard; any other value keeps the layout's
        // input type.
        if(inputType == 1) {
            app_et_value_ApplyMessageHaveEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        app_et_value_ApplyMessageHaveEditText.setHint(hint);

        if (!TextUtils.isEmpty(key)) {
            app_et_value_ApplyMessageHaveEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Saves on both gaining and losing focus; the keyboard is hidden only when
                    // focus leaves the field.
                    BaseSp.getInstance().setValueForKey(key, app_et_value_ApplyMessageHaveEditText.getText().toString());
                    if (!hasFocus) {
                        Utils.hideSoftKeyboard(context, viewList);
                    }
                }
            });
        }

        // A read-only field keeps any restored value but cannot be edited.
        if(!canChange){
            app_et_value_ApplyMessageHaveEditText.setTextColor(Color.parseColor("#ffaeb2bd"));
            app_et_value_ApplyMessageHaveEditText.setEnabled(false);
        }
    }

    /**
     * Clears the hint so an empty read-only field shows nothing.
     */
    public void setNoCanChange(){
        app_et_value_ApplyMessageHaveEditText.setHint("");
        app_et_value_ApplyMessageHaveEditText.setTextColor(Color.parseColor("#ffaeb2bd"));
        app_et_value_ApplyMessageHaveEditText.setEnabled(false);
    }


    /**
     * Fails only when the field is required and empty, and then switches the hint to the warning
     * colour; optional fields always pass.
     */
    public boolean check(){
        if (mustEdit){
            if (TextUtils.isEmpty(app_et_value_ApplyMessageHaveEditText.getText().toString())){
                app_et_value_ApplyMessageHaveEditText.setHintTextColor(getResources().getColor(R.color.cFF4));
                return false;
            }
            app_et_value_ApplyMessageHaveEditText.setHintTextColor(getResources().getColor(R.color.cC0C));
            return true;
        }else {
            return true;
        }
    }
    /**
     * Rebuilds the label from keyText, so it is called after keyText has been set.
     */
    public void setMustEdit(Boolean mustEdit) {
        this.mustEdit = mustEdit;
        if (this.mustEdit) {
            app_tv_keyText_ApplyMessageHaveEditText.setText(Html.fromHtml(keyText + "<font color='#FF0000'>*</font>"));
        } else {
            app_tv_keyText_ApplyMessageHaveEditText.setText(keyText);
        }
    }

    public String getText() {
        return app_et_value_ApplyMessageHaveEditText.getText().toString();
    }

    /**
     * The explicit save is skipped when key is empty; the text watcher saves the value as well.
     */
    public void setText(String value) {
        app_et_value_ApplyMessageHaveEditText.setText(value);
        if (!TextUtils.isEmpty(key)) {
            BaseSp.getInstance().setValueForKey(key, value);
        }
    }

    /**
     * The given value also reaches the store through the text watcher.
     */
    public void setNoEdit(String value) {
        app_et_value_ApplyMessageHaveEditText.setText(value);
        app_et_value_ApplyMessageHaveEditText.setTextColor(Color.parseColor("#ffaeb2bd"));
        app_et_value_ApplyMessageHaveEditText.setEnabled(false);
    }

    /**
     * Reloads the stored value for key and re-enables the field, even if canChange was false.
     */
    public void setCanEdit() {
        app_et_value_ApplyMessageHaveEditText.setText(BaseSp.getInstance().getValueForKey(key));
        app_et_value_ApplyMessageHaveEditText.setTextColor(Color.parseColor("#ff333333"));
        app_et_value_ApplyMessageHaveEditText.setEnabled(true);
    }

}
