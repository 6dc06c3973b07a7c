/*
 * A TextSwitcher that builds its own single-line text views and, when next() is called before
 * setText, slides the new line up from below while the old one leaves at the top. next() reads the
 * current height, so it only animates after layout; before that both animations move zero pixels.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 竖直滚动的通告文字：next() 之后 setText 的新文字从下方滚入，旧文字向上滚出。
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long DURATION = 300;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory is set in the constructor so that TextSwitcher can build its two TextViews
        // from makeView.
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setSingleLine(true);
        // Long notices end in an ellipsis instead of wrapping, so each line keeps the one-row
        // height that the scroll distance relies on.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * 设置下一次 setText 的滚动动画
     */
    public void next() {
        // With a height of 40 px the new text starts 40 px below and the old text ends 40 px
        // above, each over 300 ms.
        TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
        in.setDuration(DURATION);
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, -getHeight());
        out.setDuration(DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }
}
