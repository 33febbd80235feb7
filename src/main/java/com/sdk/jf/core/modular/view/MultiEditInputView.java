/*
 * Builds its children in code: a transparent, top-aligned editor of at least five lines that takes
 * the spare height, and below it a grey right-aligned counter. A length filter caps input at 200
 * characters and a text watcher rewrites the counter after each change, so it reads length/200.
 */
package com.sdk.jf.core.modular.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 多行输入框：上面是多行文本，右下角显示已输入字数/最多字数。
 */
public class MultiEditInputView extends LinearLayout {
    /**
     * Shared by the input filter and the counter, so the two cannot disagree.
     */
    private static final int MAX = 200;
    private final EditText editText;
    private final TextView countText;

    public MultiEditInputView(Context context) {
        this(context, null);
    }

    public MultiEditInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(5);
        editText.setTextSize(14);
        editText.setHint("更多意见");
        editText.setPadding(pad, pad, pad, pad);
        // The filter also applies to setText, so setContentText with 250 characters keeps the
        // first 200.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX)});
        // Height 0 with weight 1 lets the editor fill whatever the counter leaves.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        countText = new TextView(context);
        countText.setTextSize(12);
        countText.setTextColor(Color.GRAY);
        countText.setGravity(Gravity.END);
        countText.setPadding(pad, 0, pad, pad);
        addView(countText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countText.setText(s.length() + "/" + MAX);
            }
        });
        // The watcher fires only on changes, so the starting count is set by hand.
        countText.setText("0/" + MAX);
    }

    public String getContentText() {
        // Returns the editor's current text; an Editable's toString is never null.
        return editText.getText().toString();
    }

    public void setContentText(String text) {
        editText.setText(text);
        // Moves the cursor to the end so typing continues after the restored text; skipped for
        // null, which the editor shows as empty.
        if (text != null) editText.setSelection(editText.length());
    }
}
