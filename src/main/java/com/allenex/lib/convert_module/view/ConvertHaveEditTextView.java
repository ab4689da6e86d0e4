/*
 * Inflates a label and an EditText into this frame. The label text and the required flag feed one
 * redraw, and edits feed the event bus while the numeric flag holds. check and getText both read
 * the trimmed field value.
 */
package com.allenex.lib.convert_module.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allenex.lib.convert_module.R;
import com.allenex.lib.convert_module.utils.MyEventBus;

/**
 * 折算申请的输入项：名称和输入框。默认只能输入数字（数量），内容改变时在总线上发97，
 * 由页面重算折算学分；setInputType后为普通文本
 */
public class ConvertHaveEditTextView extends FrameLayout {
    private TextView keyView;
    private EditText valueView;
    private String keyText;
    private boolean mustEdit;
    /**
     * This is true from construction; only setInputType clears it, and nothing sets it back.
     */
    private boolean numeric = true;

    public ConvertHaveEditTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.app_view_applymessagehaveedittext, this);
        keyView = findViewById(R.id.app_tv_keyText_ApplyMessageHaveEditText);
        valueView = findViewById(R.id.app_et_value_ApplyMessageHaveEditText);
        // TYPE_CLASS_NUMBER without flags accepts digits only, with no sign or decimal point.
        valueView.setInputType(InputType.TYPE_CLASS_NUMBER);
        valueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires for a programmatic setText as well as for typing, so filling the
                // field in code also posts the event.
                if (numeric) {
                    MyEventBus.sub.onNext(97);
                }
            }
        });
    }

    public void setMustEdit(boolean mustEdit) {
        this.mustEdit = mustEdit;
        showKeyText();
    }

    public void setKeyText(String keyText) {
        this.keyText = keyText;
        showKeyText();
    }

    private void showKeyText() {
        // Both setters redraw the label, so they can be called in either order.
        keyView.setText(mustEdit ? Html.fromHtml(keyText + "<font color='#FF4C4C'>*</font>") : keyText);
    }

    public void setHint(String hint) {
        valueView.setHint(hint);
    }

    /**
     * 最多输入的字数，0为不限
     */
    public void setMaxLength(Context context, int maxLength) {
        // setFilters replaces every existing filter, and 0 or a negative value leaves no length
        // limit at all. Example: a maxLength of 4 stops input at four characters.
        valueView.setFilters(maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
    }

    /**
     * 改为普通文本输入
     */
    public void setInputType() {
        numeric = false;
        valueView.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public boolean check() {
        // Whitespace alone trims to empty, so a required field holding "  " fails.
        return !mustEdit || !TextUtils.isEmpty(getText());
    }

    public String getText() {
        return valueView.getText().toString().trim();
    }
}
