/*
 * A dialog with five scroll wheels, each offering the digits 0 to 9, lets the user pick one digit
 * per wheel and hands the five digits to a listener when the confirm button is pressed. setData
 * seeds the five int fields, and onCreate reads them to place each wheel. After that, each wheel's
 * change listener writes its selected digit back into its own field. All five adapters share one
 * list of digit strings, so a wheel's item index and its digit are the same number.
 */
package com.fenvalix.projectmanager.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.fenvalix.projectmanager.widget.wheel.views.OnWheelChangedListener;
import com.fenvalix.projectmanager.widget.wheel.views.OnWheelScrollListener;
import com.fenvalix.projectmanager.widget.wheel.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class RealCapacityDialog extends  Dialog implements View.OnClickListener{
    private TextView btSure;
    private TextView btCancel;
    /**
     * Holds the strings "0" to "9" in order and is shared by all five adapters, so index n shows
     * the digit n.
     */
    private ArrayList<String> arry_num = new ArrayList<>();
    private CalendarTextAdapter mQianAdapter,mBaiAdapter,mShiAdapter,mGeAdapter,mSmallAdapter;
    /**
     * Both sizes are 24, so setTextviewSize gives the selected item and every other item the same
     * size.
     */
    private int maxTextSize = 24;
    private int minTextSize = 24;
    /**
     * Each field holds the current digit of one wheel. setData and that wheel's change listener
     * write it, and the confirm button reads it.
     */
    private int qian,bai,shi,ge,small;

    private WheelView wv_qian,wv_bai,wv_shi,wv_ge,wv_small;

    private Context context;
    public RealCapacityDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    /**
     * Only stores the values. The wheels are positioned from these fields in onCreate, so a call
     * made after the dialog is created changes what confirm reports but does not move any wheel.
     */
    public void setData(int qian, int bai, int shi, int ge, int small){
        this.qian = qian;
        this.bai = bai;
        this.shi = shi;
        this.ge = ge;
        this.small = small;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_capacity);
        wv_qian = (WheelView) findViewById(R.id.wv_qian);
        wv_bai = (WheelView) findViewById(R.id.wv_bai);
        wv_shi = (WheelView) findViewById(R.id.wv_shi);
        wv_ge = (WheelView) findViewById(R.id.wv_ge);
        wv_small = (WheelView) findViewById(R.id.wv_small);
        btSure = (TextView) findViewById(R.id.bt_sure);
        btCancel = (TextView) findViewById(R.id.bt_cancel);
        btSure.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        // initNum has to run first because every adapter built below takes its item count from
        // arry_num's size.
        initNum();
        initQian();
        initBai();
        initShi();
        initGe();
        initSmall();
    }

    private void initSmall() {
        // The adapter receives the stored digit as its current item. setCurrentItem then moves the
        // wheel to the same index, which works because each index equals its digit.
        mSmallAdapter = new CalendarTextAdapter(context, arry_num, small, maxTextSize, minTextSize);
        wv_small.setVisibleItems(1);
        wv_small.setViewAdapter(mSmallAdapter);
        wv_small.setCurrentItem(small);


        wv_small.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The text is read at the wheel's current item and parsed back to an int. For
                // example, item 7 holds "7", so small becomes 7.
                String currentText = (String) mSmallAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mSmallAdapter);
                small = Integer.valueOf(currentText);
            }
        });

        wv_small.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // When scrolling stops, only the text sizes are refreshed; the digit was already
                // stored by the change listener.
                String currentText = (String) mSmallAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mSmallAdapter);

            }
        });
    }

    private void initGe() {
        // Uses the same pattern as initSmall, but for the ge wheel and its field.
        mGeAdapter = new CalendarTextAdapter(context, arry_num, ge, maxTextSize, minTextSize);
        wv_ge.setVisibleItems(1);
        wv_ge.setViewAdapter(mGeAdapter);
        wv_ge.setCurrentItem(ge);


        wv_ge.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mGeAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mGeAdapter);
                // Keeps ge in step with the wheel, so confirm reports what is on screen.
                ge = Integer.valueOf(currentText);
            }
        });

        wv_ge.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mGeAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mGeAdapter);

            }
        });
    }

    private void initShi() {
        // Uses the same setup as the other wheels, seeded from shi.
        mShiAdapter = new CalendarTextAdapter(context, arry_num, shi, maxTextSize, minTextSize);
        wv_shi.setVisibleItems(1);
        wv_shi.setViewAdapter(mShiAdapter);
        wv_shi.setCurrentItem(shi);

        wv_shi.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mShiAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mShiAdapter);
                shi = Integer.valueOf(currentText);
            }
        });

        wv_shi.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mShiAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mShiAdapter);

            }
        });
    }

    private void initBai() {
        // Uses the same setup as the other wheels, seeded from bai.
        mBaiAdapter = new CalendarTextAdapter(context, arry_num, bai, maxTextSize, minTextSize);
        wv_bai.setVisibleItems(1);
        wv_bai.setViewAdapter(mBaiAdapter);
        wv_bai.setCurrentItem(bai);


        wv_bai.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mBaiAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mBaiAdapter);
                bai = Integer.valueOf(currentText);
            }
        });

        wv_bai.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mBaiAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mBaiAdapter);

            }
        });
    }

    private void initQian() {
        // Uses the same setup as the other wheels, seeded from qian.
        mQianAdapter = new CalendarTextAdapter(context, arry_num, qian, maxTextSize, minTextSize);
        wv_qian.setVisibleItems(1);
        wv_qian.setViewAdapter(mQianAdapter);
        wv_qian.setCurrentItem(qian);


        wv_qian.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mQianAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mQianAdapter);
                qian = Integer.valueOf(currentText);
            }
        });

        wv_qian.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mQianAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mQianAdapter);

            }
        });
    }

    /**
     * 数字0-9
     */
    private void initNum() {
        // Clearing first keeps exactly ten entries if this runs more than once, rather than
        // appending a second set of digits.
        arry_num.clear();
        for(int i=0;i<10;i++){
            arry_num.add(""+i);
        }
    }


    /**
     * 确认选择监听
     */
    public interface OnBirthListener {
        /**
         * Receives the five digits in the order qian, bai, shi, ge, small, each in the range 0 to
         * 9.
         */
        public void onClick(int qian, int bai, int shi, int ge, int small);
    }

    /**
     * 赋值监听
     *
     * @param onBirthListenerLintener
     */
    public void setBirthdayListener(OnBirthListener onBirthListenerLintener) {
        // Passing null removes the listener, and confirm then just dismisses the dialog.
        onBirthListener = onBirthListenerLintener;
    }

    /**
     * 确认选择监听器
     */
    private OnBirthListener onBirthListener;

    @Override
    public void onClick(View v) {
        // Confirm sends the current field values, if a listener is set, and then dismisses. Cancel
        // dismisses without calling the listener, and the fields keep their last values.
        if (v.getId()==R.id.bt_sure){
            if (onBirthListener != null){
                onBirthListener.onClick(qian,bai,shi,ge,small);
            }
            dismiss();
        }else if (v.getId()==R.id.bt_cancel){
            dismiss();
        }
    }


    /**
     * 设置字体大小
     *
     * @param curriteItemText
     * @param adapter
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Goes through every view the adapter returns and gives maxTextSize to the view whose text
        // equals the selected digit and minTextSize to the rest. Because each digit appears once
        // in the list, at most one text matches.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView currentText = (TextView) arrayList.get(i);
            String currentTextTemp = currentText.getText().toString();
            if (curriteItemText.equals(currentTextTemp)) {
                currentText.setTextSize(maxTextSize);
            } else {
                currentText.setTextSize(minTextSize);
            }
        }
    }


    /**
     * 获取小时数字
     *
     * @return
     */
    public int getHour() {
        // Returns the current hour of the day, 0 to 23, from a Calendar in the default time zone.
        Calendar cal = Calendar.getInstance();
        int temp = cal.get(Calendar.HOUR_OF_DAY);
        return temp;
    }

    /**
     * 日历text适配器
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        /**
         * Refers to the dialog's shared digit list; it is not a copy.
         */
        ArrayList<String> list;

        protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem,
                                      int maxsize, int minsize) {
            // Passes the item layout, 0, the starting item and the two text sizes to the base
            // adapter, then sets R.id.tempValue as the item text resource.
            super(context, R.layout.item_select_capacity, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            // This is ten once initNum has filled the shared list.
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending an empty string turns the element into the CharSequence this method
            // returns. The dialog casts that result to String before parsing it.
            return list.get(index)+"";
        }
    }
}
