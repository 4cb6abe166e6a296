/*
 * Keeps a material name short. A watcher that every constructor adds cuts the text to its first
 * ten characters plus "..." whenever an insertion leaves more than ten. getNameText returns the
 * hint when nothing was typed.
 */
package com.lanredor.makeupselfie.camera.material.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaterialNameEditText extends EditText {

    private static final String TAG = "MaterialNameEditText";

    /**
     * Held so that the same watcher instance can be removed and re-added around its own setText
     * call.
     */
    private TextWatcher mTextWatcher;

    public MaterialNameEditText(Context context) {
        super(context);
        addNameWatcher();
    }

    public MaterialNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addNameWatcher();
    }

    public MaterialNameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addNameWatcher();
    }


    private void addNameWatcher() {

        final MaterialNameEditText editText = this;

        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text, so the length check applies to all of it, not only
                // to the span that changed.
                Editable str = editText.getText();
                // 超过10个字符且本次没有替换/删除字符时, 截断为10个字符并加省略号
                if (str.length() > 10) {
                    // Example: typing an eleventh character after "abcdefghij" gives before 0, so
                    // the text becomes "abcdefghij..." (13 characters). Typing more at the end
                    // repeats the cut and keeps those 13 characters. A deletion or replacement
                    // (before > 0) leaves the text as it is.
                    if (before == 0) {
                        String newStr = str.toString().substring(0, 10) + "...";
                        int postStr = newStr.length();
                        // 删除之前监听器, 不然设置的时候还会 触发监听  然后无限循环
                        editText.removeTextChangedListener(this);
                        //新字符串
                        editText.setText(newStr);
                        //重新设置回来
                        editText.addTextChangedListener(this);
                        //光标移到新字符串末尾
                        editText.setSelection(postStr);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        addTextChangedListener(mTextWatcher);

    }


    /**
     * Returns the typed text, or the hint's text when the field is empty.
     */
    public String getNameText() {
        String nameText = getText().toString();
        if (TextUtils.isEmpty(nameText)) {
            nameText = getHint().toString();
        }
        return nameText;
    }

}
