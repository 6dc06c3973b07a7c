/*
 * A horizontal strip of seven day cells between two arrow cells that step through the weeks.
 * showWeek fills mWeek with one DateEntity per day from the Sunday of the given date and calls
 * refresh, which rewrites every cell's text and highlight from mWeek and mSelectedDate. select
 * stores a date, refreshes, then notifies the listener. The constructor shows the current week
 * with nothing selected, and the day cells and arrows read mWeek when clicked, which is why it is
 * filled before any click can arrive.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.model.bean.DateEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 周日期选择条：一行显示一周七天（周日到周六），两侧箭头切换上一周、下一周。
 * getData(date) shows the week of a "yyyy-MM-dd" date and selects that day; tapping a day selects
 * it. Each selection is handed to the OnSelectListener as a DateEntity.
 */
public class DataView extends LinearLayout {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Cell i shows mWeek[i]; index 0 is Sunday, matching WEEK_NAMES.
     */
    private final TextView[] mDayViews = new TextView[7];
    private final DateEntity[] mWeek = new DateEntity[7];
    private OnSelectListener mOnSelectListener;
    /**
     * Kept as a yyyy-MM-dd string, so a selected day is highlighted again when the strip pages
     * back to its week.
     */
    private String mSelectedDate;
    /**
     * Which record list the strip belongs to, e.g. "考勤记录", with its project and device.
     */
    private String mTitle;
    private int mProjectId;
    private String mSerialNo;

    public DataView(Context context) {
        this(context, null);
    }

    public DataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        addView(arrow("<", -7));
        for (int i = 0; i < 7; i++) {
            final int index = i;
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            day.setPadding(0, 12, 0, 12);
            day.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is captured per cell, so a tap selects that weekday of whichever week
                    // is shown at the time of the tap.
                    select(mWeek[index]);
                }
            });
            mDayViews[i] = day;
            // Zero width with weight 1 shares the room left by the arrows equally among the seven
            // days.
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(arrow(">", 7));
        showWeek(new Date());
    }

    private TextView arrow(String text, final int days) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        arrow.setPadding(24, 12, 24, 12);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // Steps from the shown Sunday by seven days either way; the selection is kept and
                // the listener is not called.
                c.setTimeInMillis(mWeek[0].million);
                c.add(Calendar.DAY_OF_MONTH, days);
                showWeek(c.getTime());
            }
        });
        return arrow;
    }

    public void setInfo(String title, int projectId, String serialNo) {
        this.mTitle = title;
        this.mProjectId = projectId;
        this.mSerialNo = serialNo;
    }

    /**
     * Shows the week of the given "yyyy-MM-dd" date and selects that day. An unparsable date
     * selects today.
     */
    public void getData(String date) {
        Date day;
        try {
            day = mFormat.parse(date);
        } catch (ParseException | NullPointerException e) {
            day = new Date();
        }
        showWeek(day);
        // dayOfWeek gives the date's index in the week just built, so the selected entity is that
        // same day.
        select(mWeek[dayOfWeek(day)]);
    }

    private int dayOfWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar counts Sunday as 1 through Saturday as 7, so subtracting 1 gives indices 0 to
        // 6.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private void showWeek(Date date) {
        // Today is compared as a formatted string, so isToday holds whatever the time of day.
        String today = mFormat.format(new Date());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // For a Wednesday, index 3, the calendar steps back three days to that week's Sunday.
        c.add(Calendar.DAY_OF_MONTH, -dayOfWeek(date));
        for (int i = 0; i < 7; i++) {
            DateEntity entity = new DateEntity();
            // million keeps the input's time of day; the arrows only add whole days to it.
            entity.million = c.getTimeInMillis();
            entity.weekNum = i;
            entity.weekName = WEEK_NAMES[i];
            entity.date = mFormat.format(c.getTime());
            entity.day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
            entity.isToday = today.equals(entity.date);
            mWeek[i] = entity;
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        refresh();
    }

    private void select(DateEntity entity) {
        mSelectedDate = entity.date;
        refresh();
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(entity);
        }
    }

    private void refresh() {
        for (int i = 0; i < 7; i++) {
            DateEntity entity = mWeek[i];
            // The current day shows 今 in place of its day of the month.
            mDayViews[i].setText(entity.weekName + "\n" + (entity.isToday ? "今" : entity.day));
            // mSelectedDate is null until the first selection, and equals returns false for null,
            // so no cell is highlighted then.
            boolean selected = entity.date.equals(mSelectedDate);
            mDayViews[i].setTextColor(selected ? Color.WHITE : TEXT_COLOR);
            mDayViews[i].setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelected(DateEntity date);
    }
}
