/*
 * Builds its whole view in code: a header row with back and forward arrows around a title, a row
 * of weekday names, and a container that populateLayout refills with one row of seven day cells
 * per week. Two dates drive it. The manager's selected day is highlighted, and mShown picks which
 * week or month is drawn. Arrows move only mShown. A tap on a cell goes through select, which asks
 * the manager to accept the date before redrawing and telling the listener. Nothing is drawn until
 * init supplies a CalendarManager.
 */
package com.fenvalix.projectmanager.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.model.bean.ScheduleDotBean;
import com.fenvalix.projectmanager.widget.calendar.manager.CalendarManager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

/**
 * 可收起的日历：按周时只显示选中日期所在的一周，点标题切换为整月。
 * The arrows move by a week or a month; tapping a day selects it and tells the OnDateSelect.
 * Weeks start on Monday.
 */
public class CollapseCalendarView extends LinearLayout {

    /**
     * The order matches the grid: column 0 is Monday because populateLayout starts each row on a
     * Monday.
     */
    private static final String[] WEEK_NAMES = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int SELECTED_COLOR = Color.parseColor("#1777CB");
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int OTHER_MONTH_COLOR = Color.parseColor("#BBBBBB");

    private CalendarManager mManager;
    private OnDateSelect mListener;
    /**
     * A day inside the week or month that is shown.
     */
    private LocalDate mShown;
    private final TextView mTitle;
    private final LinearLayout mWeeks;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(arrow("<", -1));
        // A tap on the title switches between week and month view and moves the shown range back
        // to the selected day, so the collapsed week contains the selection.
        mTitle = cell("");
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mManager != null) {
                    mManager.toggleView();
                    mShown = mManager.getSelectedDay();
                    populateLayout();
                }
            }
        });
        // Zero width with weight 1 lets the title take the space left between the two arrows.
        header.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(arrow(">", 1));
        addView(header);
        LinearLayout names = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            names.addView(cell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(names);
        mWeeks = new LinearLayout(context);
        mWeeks.setOrientation(VERTICAL);
        addView(mWeeks);
    }

    private TextView cell(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Padding is in raw pixels, not dp.
        textView.setPadding(0, 16, 0, 16);
        return textView;
    }

    private TextView arrow(String text, final int step) {
        TextView arrow = cell(text);
        arrow.setPadding(32, 16, 32, 16);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mManager == null) {
                    return;
                }
                // step is -1 or 1, and the unit depends on the state when the arrow is tapped:
                // seven days in week view, one month in month view. The selection itself does not
                // move.
                mShown = mManager.getState() == CalendarManager.State.WEEK ? mShown.plusWeeks(step) : mShown.plusMonths(step);
                populateLayout();
            }
        });
        return arrow;
    }

    public void init(CalendarManager manager) {
        mManager = manager;
        // Starting from the selected day means the first render shows the range that contains it.
        mShown = manager.getSelectedDay();
        populateLayout();
    }

    public void setDateSelectListener(OnDateSelect listener) {
        mListener = listener;
    }

    public LocalDate getSelectedDate() {
        // Works only after init; before that mManager is null.
        return mManager.getSelectedDay();
    }

    /**
     * Selects the "yyyy-MM-dd" date, shows it and tells the listener.
     */
    public void changeDate(String date) {
        // LocalDate.parse reads ISO date text and throws IllegalArgumentException on text it
        // cannot parse.
        select(LocalDate.parse(date));
    }

    /**
     * 日程数据返回后刷新日历
     */
    public void populateLayout(ScheduleDotBean bean) {
        // The bean is not read; the call just rebuilds the grid.
        populateLayout();
    }

    private void select(LocalDate date) {
        // Dates outside the manager's range are dropped: nothing changes and the listener is not
        // called.
        if (mManager == null || !mManager.selectDay(date)) {
            return;
        }
        // Moving mShown to the picked date means a tap on a dimmed other-month cell in month view
        // switches the shown month.
        mShown = date;
        populateLayout();
        if (mListener != null) {
            mListener.onDateSelected(date);
        }
    }

    private void populateLayout() {
        if (mManager == null) {
            return;
        }
        // The title names the month of mShown, even in week view, where the week may cross into
        // another month.
        mTitle.setText(mShown.toString("yyyy年MM月"));
        // Every row is removed and built again on each call, with new listeners for each cell.
        mWeeks.removeAllViews();
        LocalDate first;
        LocalDate last;
        if (mManager.getState() == CalendarManager.State.WEEK) {
            // Week view shows Monday to Sunday of the week containing mShown.
            first = mShown.withDayOfWeek(DateTimeConstants.MONDAY);
            last = first.plusDays(6);
        } else {
            LocalDate monthStart = mShown.withDayOfMonth(1);
            // Month view pads out to whole weeks, from the Monday on or before the first to the
            // Sunday on or after the last day. A 31-day month that starts on a Wednesday therefore
            // begins two days early and fills five rows.
            first = monthStart.withDayOfWeek(DateTimeConstants.MONDAY);
            last = monthStart.plusMonths(1).minusDays(1).withDayOfWeek(DateTimeConstants.SUNDAY);
        }
        LocalDate selected = mManager.getSelectedDay();
        LocalDate day = first;
        // Each pass adds seven days and last is a Sunday, so the loop ends right after the row
        // containing it and every row is a full week.
        while (!day.isAfter(last)) {
            LinearLayout row = new LinearLayout(getContext());
            for (int d = 0; d < 7; d++) {
                // A final copy is needed because the click listener captures the date while day
                // keeps advancing.
                final LocalDate date = day;
                TextView cell = cell(String.valueOf(date.getDayOfMonth()));
                // The selection highlight takes priority over the dimming, and dimming applies
                // only in month view.
                if (date.equals(selected)) {
                    cell.setTextColor(Color.WHITE);
                    cell.setBackgroundColor(SELECTED_COLOR);
                } else if (mManager.getState() == CalendarManager.State.MONTH && date.getMonthOfYear() != mShown.getMonthOfYear()) {
                    cell.setTextColor(OTHER_MONTH_COLOR);
                }
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(date);
                    }
                });
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day = day.plusDays(1);
            }
            mWeeks.addView(row);
        }
    }

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }
}
