/*
 * Builds the whole picker in code: a bar of cancel and confirm, then one title and one row of
 * NumberPicker wheels for each title. The pattern decides how many wheels a row has.
 * pickers[row][field] holds them for both setRange and getTime. Subclasses supply onSure and open
 * the window with showPop. On confirm every row is read, the window closes, and onSure is called
 * last.
 */
package com.fenvalix.projectmanager.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The pop-up at the bottom of the screen that the time dialogs share: one row of wheels a time
 * (year, month and as many further fields as the pattern has), a title over each row, and
 * 取消 / 确定. 确定 hands the picked times, formatted with the pattern, to onSure.
 */
public abstract class TimePickPopWindow extends PopupWindow {

    /**
     * Wheel i shows field FIELDS[i]; a row uses only the first fieldCount entries.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final String pattern;
    private final int fieldCount;
    private final NumberPicker[][] pickers;

    /**
     * @param pattern "yyyy-MM", "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"
     * @param titles  one title a row
     * @param initial the times the rows start at, in the pattern; now where one is empty or no time
     */
    TimePickPopWindow(Context context, String pattern, String[] titles, String[] initial) {
        super(context);
        this.pattern = pattern;
        // The wheel count follows the pattern length alone: 7 ("yyyy-MM") gives 2, 10
        // ("yyyy-MM-dd") gives 3, and any other length gives 6.
        this.fieldCount = pattern.length() == 7 ? 2 : pattern.length() == 10 ? 3 : 6;
        this.pickers = new NumberPicker[titles.length][fieldCount];
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        TextView sure = button(context, "确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        for (int row = 0; row < titles.length; row++) {
            TextView title = new TextView(context);
            title.setText(titles[row]);
            title.setTextColor(Color.DKGRAY);
            title.setPadding(24, 12, 24, 0);
            root.addView(title);
            LinearLayout wheels = new LinearLayout(context);
            // initial may be shorter than titles; rows without an entry start at the current time.
            Calendar calendar = parse(initial.length > row ? initial[row] : null);
            for (int i = 0; i < fieldCount; i++) {
                NumberPicker picker = new NumberPicker(context);
                // Blocks focus on the wheel's text field so that a tap does not open the keyboard;
                // values change by scrolling only.
                picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                pickers[row][i] = picker;
                wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            // The wheels must already be stored in pickers, because setRange reads them from
            // there.
            setRange(row, calendar);
            root.addView(wheels);
        }
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touches enabled, so a tap outside or the back key closes it
        // without calling onSure.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Times are read before dismiss(), and onSure runs after the window has closed.
                String[] times = new String[pickers.length];
                for (int row = 0; row < pickers.length; row++) {
                    times[row] = getTime(row);
                }
                dismiss();
                onSure(times);
            }
        });
    }

    protected abstract void onSure(String[] times);

    public void showPop(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor("#1777cb"));
        button.setTextSize(16);
        button.setPadding(0, 24, 0, 24);
        return button;
    }

    private Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        if (time != null && time.length() > 0) {
            try {
                calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(time));
            } catch (ParseException e) {
                // starts at now
            }
        }
        return calendar;
    }

    private void setRange(final int row, Calendar calendar) {
        int[] min = {1970, 1, 1, 0, 0, 0};
        // The day maximum comes from the month of the starting time. For example, a start in
        // February 2019 gives 28.
        int[] max = {2100, 12, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < fieldCount; i++) {
            NumberPicker picker = pickers[row][i];
            picker.setMinValue(min[i]);
            picker.setMaxValue(max[i]);
            // Calendar months run 0 to 11, so the month wheel shows the value + 1.
            picker.setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
        // Only rows with a day wheel need the day range to follow the year and month.
        if (fieldCount > 2) {
            NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    // Taken from the wheels, not the starting calendar, so switching to February
                    // 2020 sets the day maximum to 29.
                    month.set(pickers[row][0].getValue(), pickers[row][1].getValue() - 1, 1);
                    pickers[row][2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            pickers[row][0].setOnValueChangedListener(dayRange);
            pickers[row][1].setOnValueChangedListener(dayRange);
        }
    }

    /**
     * The row's time in the pattern, e.g. "2019-03-08".
     */
    private String getTime(int row) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() zeroes the time fields a row has no wheel for. Day 1 makes a two-wheel row a
        // valid date, and the month goes back to 0-based.
        calendar.set(pickers[row][0].getValue(), pickers[row][1].getValue() - 1, 1);
        for (int i = 2; i < fieldCount; i++) {
            calendar.set(FIELDS[i], pickers[row][i].getValue());
        }
        // Formatting with the same pattern leaves out the fields the row has no wheel for, such as
        // the day in "yyyy-MM".
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}
