/*
 * Drives the five wheels of layout_wheel_picker for the picker dialogs and popups. Every wheel
 * starts hidden. setColumn shows one wheel and stores its texts in columns, a list parallel to
 * wheels, so getValue can map the wheel's current index back to a text. showDate fills the first
 * three columns and adds a listener to the year and month wheels that rebuilds the day column
 * whenever the month length changes.
 */
package com.fenvalix.projectmanager.widget.wheel;

import android.content.Context;
import android.view.View;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.fenvalix.projectmanager.widget.wheel.views.OnWheelChangedListener;
import com.fenvalix.projectmanager.widget.wheel.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择对话框共用的滚轮：layout_wheel_picker 中的五个滚轮，按需显示。
 * Each shown column holds a list of texts; getValue reads the one in the middle. showDate fills
 * year, month and day columns and keeps the day column to the days of the chosen month.
 */
public class WheelPicker {

    /**
     * The column numbers passed to setColumn and getValue index this array, from 0 to 4.
     */
    private static final int[] WHEEL_IDS = {R.id.wheel_1, R.id.wheel_2, R.id.wheel_3, R.id.wheel_4, R.id.wheel_5};
    /**
     * The year wheel has 151 entries, and a year's index is year - FIRST_YEAR.
     */
    private static final int FIRST_YEAR = 1950;
    private static final int LAST_YEAR = 2100;

    private final Context context;
    private final WheelView[] wheels = new WheelView[WHEEL_IDS.length];
    private final List<List<String>> columns = new ArrayList<>();

    public WheelPicker(View root) {
        this.context = root.getContext();
        for (int i = 0; i < WHEEL_IDS.length; i++) {
            wheels[i] = (WheelView) root.findViewById(WHEEL_IDS[i]);
            wheels[i].setVisibility(View.GONE);
            columns.add(new ArrayList<String>());
        }
    }

    /**
     * Shows the texts in the given column with the item at selected in the middle.
     */
    public void setColumn(int column, final List<String> items, int selected) {
        // The list is stored as given, and getValue reads from that same list.
        columns.set(column, items);
        WheelView wheel = wheels[column];
        wheel.setVisibility(View.VISIBLE);
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(new TextAdapter(context, items));
        // Clamped to a valid index: with 12 months, selected 15 gives 11 and selected -3 gives 0;
        // an empty list gives 0.
        wheel.setCurrentItem(Math.max(0, Math.min(items.size() - 1, selected)));
    }

    public String getValue(int column) {
        List<String> items = columns.get(column);
        int index = wheels[column].getCurrentItem();
        // An index past the end of the list, as with an empty column, gives an empty string.
        return index < items.size() ? items.get(index) : "";
    }

    /**
     * Fills columns 0, 1 and 2 with years, months and the days of the shown month.
     */
    public void showDate(int year, int month, int day) {
        // Indices are offsets into each list: for 2024-02-29 the year index is 74, the month index
        // 1 and the day index 28, and daysOf gives 29 days.
        setColumn(0, numbers(FIRST_YEAR, LAST_YEAR), year - FIRST_YEAR);
        setColumn(1, numbers(1, 12), month - 1);
        setColumn(2, numbers(1, daysOf(year, month)), day - 1);
        OnWheelChangedListener updateDays = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the current texts; a two-digit text such as "02" parses as 2.
                int days = daysOf(Integer.parseInt(getValue(0)), Integer.parseInt(getValue(1)));
                // Rebuilds only when the length differs. Keeping the index and letting setColumn
                // clamp it turns day 31 into day 30 when the month becomes April.
                if (days != columns.get(2).size()) {
                    setColumn(2, numbers(1, days), wheels[2].getCurrentItem());
                }
            }
        };
        // Each call to showDate adds one more listener to both wheels.
        wheels[0].addChangingListener(updateDays);
        wheels[1].addChangingListener(updateDays);
    }

    /**
     * Numbers from..to as texts, two digits at least, e.g. "01".
     */
    public static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Pads one-digit values: numbers(8, 11) gives "08", "09", "10", "11".
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, the month and day 1 are set.
        // Calendar months start at 0, hence month - 1. getActualMaximum then accounts for leap
        // years, e.g. 28 for February 2023.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static class TextAdapter extends AbstractWheelTextAdapter {
        private final List<String> items;

        TextAdapter(Context context, List<String> items) {
            // Text resource 0 means the root of item_wheel_text is itself the TextView. Current
            // index 0 with both sizes at 16 gives every item the same text size.
            super(context, R.layout.item_wheel_text, 0, 0, 16, 16);
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }
    }
}
