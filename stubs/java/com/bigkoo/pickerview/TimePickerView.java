// Stand-in for the picker view's TimePickerView (com.bigkoo.pickerview): a dialog with one wheel per
// field the type array turns on (year, month, day, hours, minutes, seconds), starting at now; 确定 hands
// the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hours, minutes, seconds are picked. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        final LinearLayout wheels = new LinearLayout(builder.context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < builder.type.length && builder.type[i]) {
                NumberPicker picker = new NumberPicker(builder.context);
                picker.setMinValue(RANGES[i][0]);
                picker.setMaxValue(RANGES[i][1]);
                picker.setValue(calendar.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                pickers[i] = picker;
                wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        new AlertDialog.Builder(builder.context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        // Unlike the library, whose day wheel follows the chosen month's length,
                        // this stub's day wheel always spans 1 to 31, so with this lenient
                        // calendar a 31 picked in a 30-day month becomes the first of the next
                        // month.
                        chosen.setLenient(true);
                        for (int i = 0; i < FIELDS.length; i++) {
                            if (pickers[i] != null) {
                                chosen.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                            } else if (i >= 3) {
                                chosen.set(FIELDS[i], 0);
                            } else if (i == 2) {
                                chosen.set(Calendar.DAY_OF_MONTH, 1);
                            }
                        }
                        if (builder.listener != null) {
                            builder.listener.onTimeSelect(chosen.getTime(), wheels);
                        }
                    }
                })
                .show();
    }
}
