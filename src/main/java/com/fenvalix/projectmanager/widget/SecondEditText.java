/*
 * An edit text that keeps typed input in the form of a decimal amount: one point at most, two
 * digits after it, a "0" before a leading point, and no leading zeros. Each constructor attaches
 * the same watcher, which corrects the text in onTextChanged by setting it again and moving the
 * cursor to the end.
 */
package com.fenvalix.projectmanager.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class SecondEditText extends AppCompatEditText {
    private SecondEditText secondEditText;
    private String beforeString;

    public SecondEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        secondEditText = this;
        secondEditText.addTextChangedListener(new text());
    }

    public SecondEditText(Context context) {
        super(context);
        secondEditText = this;
        secondEditText.addTextChangedListener(new text());
    }

    public SecondEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        secondEditText = this;
        secondEditText.addTextChangedListener(new text());
    }

    class text implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Saved so that a second decimal point can be undone by restoring the previous text.
            beforeString = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each setText below runs this watcher again on the corrected text.
            if (s.toString().contains(".")) {
                if (s.toString().startsWith(".")) {
                    secondEditText.setText("0" + s.toString());
                    secondEditText.setSelection(secondEditText.getText().length());
                }


                if (s.toString().indexOf(".") != s.toString().lastIndexOf(".")) {
                    secondEditText.setText(beforeString);
                    secondEditText.setSelection(secondEditText.getText().length());
                } else {
                    // Cuts the text after two fraction digits. "12.345" has three digits after the
                    // point at index 2, so it becomes "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        CharSequence subSequence = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        secondEditText.setText(subSequence);
                        secondEditText.setSelection(subSequence.length());
                    }
                }
            } else {
                // When the old text began with zero, the regex strips leading zeros but keeps one
                // if only zeros remain, so "05" becomes "5" and "00" becomes "0". A single "0" or
                // empty text is left as it is.
                if (beforeString.startsWith("0")) {
                    if (!s.toString().equals("0")&&!s.toString().equals("")){
                        secondEditText.setText(s.toString().replaceFirst("^0+(?!$)", ""));
                        secondEditText.setSelection(secondEditText.getText().length());
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
