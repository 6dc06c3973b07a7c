/*
 * Builds a month grid from nested LinearLayouts: a fixed row of weekday names, then a weeks
 * container that init clears and refills from the year and month fields. The builder-style setters
 * only store state, so nothing changes on screen until init runs. Changing the month or tapping a
 * day calls init again, which rebuilds every cell. Marked text comes from specifyMap and the
 * highlight from singleDate; both are looked up while the cells are made.
 */
package com.fenvalix.projectmanager.view.calendar.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.view.calendar.bean.DateBean;
import com.fenvalix.projectmanager.view.calendar.listener.OnPagerChangeListener;
import com.fenvalix.projectmanager.view.calendar.listener.OnSingleChooseListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 月历：一周一行（周日开始），每天显示日期，specifyMap 中有这一天（键如 "2017.9.9"）时在其下显示对应文字。
 * Set it up with setSpecifyMap, setInitDate("2017.9"), setSingleDate("2017.9.9") and init();
 * lastMonth and nextMonth change the month and report it as {year, month}; tapping a day of the
 * month selects it.
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.parseColor("#1777CB");

    private Map<String, String> specifyMap = new HashMap<>();
    private int year;
    private int month;
    private int[] singleDate;
    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;
    /**
     * Container for the day rows; only this part is rebuilt, and the weekday header stays.
     */
    private final LinearLayout weeks;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout names = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            names.addView(cell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(names);
        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(weeks);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        // Defaults to the current month, counted from 1, until setInitDate replaces it; the grid
        // stays empty until init is called.
        month = today.get(Calendar.MONTH) + 1;
    }

    private TextView cell(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setPadding(0, 12, 0, 12);
        return textView;
    }

    public CalendarView setSpecifyMap(HashMap<String, String> specifyMap) {
        // A null map is allowed; init then shows plain day numbers.
        this.specifyMap = specifyMap;
        return this;
    }

    /**
     * @param date 如 "2017.9"
     */
    public CalendarView setInitDate(String date) {
        // The text must hold a year and a month separated by a dot; a missing part or a non-number
        // throws when parsed.
        String[] parts = date.split("\\.");
        year = Integer.parseInt(parts[0]);
        month = Integer.parseInt(parts[1]);
        return this;
    }

    /**
     * @param date 如 "2017.9.9"
     */
    public CalendarView setSingleDate(String date) {
        String[] parts = date.split("\\.");
        // init compares this field by field, so only the cell with that exact year, month and day
        // is highlighted.
        singleDate = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        return this;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        this.singleChooseListener = listener;
    }

    public void init() {
        weeks.removeAllViews();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so this counts the blank cells before day 1: September 2017
        // starts on a Friday, giving 5 blanks and 35 cells in five full rows.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < offset + days; i++) {
            // A new row starts every seventh cell; i = 0 creates the first row, so row is set
            // before any cell is added.
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                weeks.addView(row);
            }
            TextView cell;
            if (i < offset) {
                cell = cell("");
            } else {
                final int day = i - offset + 1;
                // Keys are built without zero padding, as in "2017.9.9", so the map's keys must
                // use the same form.
                String score = specifyMap == null ? null : specifyMap.get(year + "." + month + "." + day);
                cell = cell(score == null ? String.valueOf(day) : day + "\n" + score);
                if (singleDate != null && singleDate[0] == year && singleDate[1] == month && singleDate[2] == day) {
                    cell.setTextColor(Color.WHITE);
                    cell.setBackgroundColor(SELECTED_COLOR);
                }
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // day is captured per cell, while year and month are read at tap time;
                        // they still match because any month change rebuilds the grid.
                        singleDate = new int[]{year, month, day};
                        // Rebuilding moves the highlight to the tapped day before the listener is
                        // told.
                        init();
                        if (singleChooseListener != null) {
                            DateBean date = new DateBean();
                            // The bean holds the same array that the view keeps as its selection.
                            date.setSolar(singleDate);
                            singleChooseListener.onSingleChoose(v, date);
                        }
                    }
                });
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // 补齐最后一行
        while (row != null && row.getChildCount() < 7) {
            row.addView(cell(""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void lastMonth() {
        changeMonth(-1);
    }

    public void nextMonth() {
        changeMonth(1);
    }

    private void changeMonth(int step) {
        // Steps are ±1, so one wrap is enough: month 12 plus 1 becomes January of the next year,
        // and month 1 minus 1 becomes December of the year before.
        month += step;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        // The grid is rebuilt before the listener gets the new {year, month}, so the view has
        // already changed when the listener runs.
        init();
        if (pagerChangeListener != null) {
            pagerChangeListener.onPagerChanged(new int[]{year, month});
        }
    }
}
