package com.fenvalix.projectmanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的标签文字，如 "接收量:" 与 "起始桩号:" 在同一列中等宽显示。
 * A one-line label set with setAlingText: its characters are spread evenly over the view's width,
 * so labels of different lengths line up on both sides. Text set with setText is drawn as usual.
 * getText hands the text back as a String.
 */
public class AlignTextView extends TextView {

    private String alignText;

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAlingText(String text) {
        alignText = text;
        setText(text);
    }

    @Override
    public String getText() {
        CharSequence text = super.getText();
        return text == null ? "" : text.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        TextPaint paint = getPaint();
        if (!text.equals(alignText) || text.length() < 2 || width <= 0 || paint.measureText(text) >= width) {
            super.onDraw(canvas);
            return;
        }
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = getPaddingTop()
                + (getHeight() - getPaddingTop() - getPaddingBottom() - (fm.descent - fm.ascent)) / 2 - fm.ascent;
        float charsWidth = paint.measureText(text);
        float gap = (width - charsWidth) / (text.length() - 1);
        float x = getPaddingLeft();
        for (int i = 0; i < text.length(); i++) {
            String c = String.valueOf(text.charAt(i));
            canvas.drawText(c, x, baseline, paint);
            x += paint.measureText(c) + gap;
        }
    }
}
