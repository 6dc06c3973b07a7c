/*
 * Binds a list of hanging-basket device readings to RecyclerView rows, one item_site_list row per
 * ListBean. The constructor or setData supplies the list, and onBindViewHolder fills each row with
 * a state icon, a name, four readings and the collection time. The four readings are load, fall
 * speed, fall height and tilt, and each is tinted when its over-limit flag is set. Each view
 * holder sends taps on its row to the listener that was registered through setOnItemClickListener
 * before the holder was created.
 */
package com.fenvalix.projectmanager.smartsite.basket.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.HangingBasketNoBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class BasketListAdapter extends RecyclerView.Adapter<BasketListAdapter.NewFinancePayVH> {

    private Context mContext;
    private List<HangingBasketNoBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Read only when a holder is created, so a listener set after holders already exist does not
     * reach them.
     */
    private NewFinancePayVH.MyItemClickListener mItemClickListener;

    /**
     * The cast is unchecked: a list of another element type fails only when a row is bound and its
     * element is read as a ListBean. A null list makes getItemCount throw.
     */
    public BasketListAdapter(List<?> devices, Context mContext) {
        this.mContext = mContext;
        this.mDatas = (List<HangingBasketNoBean.ListBean>) devices;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the given list reference without copying it and redraws every row; the same cast rule
     * as the constructor applies.
     */
    public void setData(List<?> list) {
        mDatas = (List<HangingBasketNoBean.ListBean>) list;
        notifyDataSetChanged();
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still applies the row root's layout parameters.
        View view = mInflater.inflate(R.layout.item_site_list, parent, false);
        NewFinancePayVH newFinancePayVH = new NewFinancePayVH(view, mItemClickListener);
        return newFinancePayVH;
    }

    @Override
    public void onBindViewHolder(final NewFinancePayVH holder, final int position) {
        // The third block of the row layout is hidden on every bind, whatever the data.
        holder.ll_three.setVisibility(View.GONE);
        // Only states 1, 2 and 3 set an icon. Any other state clears the image, so a recycled view
        // shows no icon from its last binding.
        if (mDatas.get(position).getDeviceState() == 1) {//空闲
            holder.iv_state.setImageResource(R.mipmap.icon_kongxian);
        } else if (mDatas.get(position).getDeviceState() == 2) {//异常
            holder.iv_state.setImageResource(R.mipmap.icon_yichang);
        } else if (mDatas.get(position).getDeviceState() == 3) {//正常
            holder.iv_state.setImageResource(R.mipmap.icon_zhengchang);
        } else {
            holder.iv_state.setImageDrawable(null);
        }
        // With no serial name the row shows just the device number; otherwise the two are joined
        // with an underscore, e.g. serial name A and device number 7 give A_7.
        if (mDatas.get(position).getSerialName() == null) {
            holder.tv_name.setText(mDatas.get(position).getDevsn());
        } else {
            holder.tv_name.setText(mDatas.get(position).getSerialName() + "_" + mDatas.get(position).getDevsn());
        }
        // Only the value and unit are colored: the label is 6 characters, so the span from index 6
        // to the end covers 1.2t in the text built for a weight of 1.2.
        if (mDatas.get(position).isWeightOver()) {
            SpannableString ss = new SpannableString("吊篮的吊重：" + mDatas.get(position).getWeight() + "t");
            ForegroundColorSpan redBlueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));// 需要改变的颜色
            ss.setSpan(redBlueSpan, 6, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_text1.setText(ss);
        } else {
            holder.tv_text1.setText("吊篮的吊重：" + mDatas.get(position).getWeight() + "t");
        }
        // Same tinting as weight, but this label and the height and angle labels below are 5
        // characters, so their spans start at index 5.
        if (mDatas.get(position).isSpeedOver()) {
            SpannableString ss = new SpannableString("下落速度：" + mDatas.get(position).getSpeed() + "m/s");
            ForegroundColorSpan redBlueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));// 需要改变的颜色
            ss.setSpan(redBlueSpan, 5, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_text2.setText(ss);
        } else {
            holder.tv_text2.setText("下落速度：" + mDatas.get(position).getSpeed() + "m/s");
        }
        if (mDatas.get(position).isHeightOver()) {
            SpannableString ss = new SpannableString("下落高度：" + mDatas.get(position).getHeight() + "m");
            ForegroundColorSpan redBlueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));// 需要改变的颜色
            ss.setSpan(redBlueSpan, 5, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_text3.setText(ss);
        } else {
            holder.tv_text3.setText("下落高度：" + mDatas.get(position).getHeight() + "m");
        }
        if (mDatas.get(position).isAngleOver()) {
            SpannableString ss = new SpannableString("倾斜角度：" + mDatas.get(position).getAngle() + "°");
            ForegroundColorSpan redBlueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));// 需要改变的颜色
            ss.setSpan(redBlueSpan, 5, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_text4.setText(ss);
        } else {
            holder.tv_text4.setText("倾斜角度：" + mDatas.get(position).getAngle() + "°");
        }
        holder.tv_time.setText("采集时间：" + mDatas.get(position).getLocaletime());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(NewFinancePayVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Holds the row's child views, looked up once at creation, and forwards taps on the whole row
     * to the listener it was given.
     */
    public static class NewFinancePayVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_name;
        private ImageView iv_right;
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text4;
        private TextView tv_text5;
        private TextView tv_text6;
        private TextView tv_text7;
        private TextView tv_text8;
        private TextView tv_time;
        private LinearLayout ll_parent;
        private ImageView iv_line;
        private ImageView iv_state;
        private LinearLayout ll_three;
        private LinearLayout ll_four;

        private MyItemClickListener mListener;

        public NewFinancePayVH(View view, MyItemClickListener myItemClickListener) {
            super(view);
            view.requestLayout();
            mListener = myItemClickListener;
            // The whole item view is the click target, so a tap anywhere on the row reaches
            // onClick.
            view.setOnClickListener(this);

            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_right = (ImageView) view.findViewById(R.id.iv_right);
            tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
            tv_text4 = (TextView) view.findViewById(R.id.tv_text4);
            tv_text5 = (TextView) view.findViewById(R.id.tv_text5);
            tv_text6 = (TextView) view.findViewById(R.id.tv_text6);
            tv_text7 = (TextView) view.findViewById(R.id.tv_text7);
            tv_text8 = (TextView) view.findViewById(R.id.tv_text8);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
            iv_line = (ImageView) view.findViewById(R.id.iv_line);
            iv_state = (ImageView) view.findViewById(R.id.iv_state);
            ll_three = (LinearLayout) view.findViewById(R.id.ll_three);
            ll_four = (LinearLayout) view.findViewById(R.id.ll_four);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored if no listener was set when this holder was made; otherwise the
            // clicked view and the holder's position at click time are passed on.
            if (mListener != null)
                mListener.onItemClick(v, getPosition());
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

    /**
     * Formats an epoch-millisecond timestamp as year-month-day hour:minute in the device's default
     * time zone and locale, building a new formatter on each call.
     */
    public String getTime(long timesamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timesamp);

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateStr = sf.format(calendar.getTime());
        return dateStr;
    }
}
