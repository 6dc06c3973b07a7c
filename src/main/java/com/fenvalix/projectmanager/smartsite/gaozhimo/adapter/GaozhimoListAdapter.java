/*
 * Lists high-formwork devices as cards, each with a state icon, a name, load, displacement and
 * tilt readings, and a collection time. Rows come from a caller-owned list of
 * HighFormworkNoListBean.ListBean, and setData swaps in a new list and redraws everything. A
 * reading whose over-limit flag is set has its value and unit painted in color_ff6, through a span
 * that starts right after the label. Taps reach the listener set by setOnItemClickListener, which
 * each holder captures when it is created.
 */
package com.fenvalix.projectmanager.smartsite.gaozhimo.adapter;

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
import com.fenvalix.projectmanager.model.bean.HighFormworkNoListBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class GaozhimoListAdapter extends RecyclerView.Adapter<GaozhimoListAdapter.NewFinancePayVH> {
    private List<HighFormworkNoListBean.ListBean> mDatas;
    private Context mContext;
    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created; holders made
     * earlier keep whatever value it had then, possibly null.
     */
    private NewFinancePayVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    /**
     * The unchecked cast keeps the caller's list object rather than copying it, so later changes
     * by the caller show once notified; an element of another type fails only when its row is
     * bound.
     */
    public GaozhimoListAdapter(List<?> mDatas, Context context) {
        this.mDatas = (List<HighFormworkNoListBean.ListBean>) mDatas;
        this.mContext = context;
        this.mInflater= LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference, not its contents, then redraws every row.
     */
    public void setData(List<?> list){
        mDatas = (List<HighFormworkNoListBean.ListBean>) list;
        notifyDataSetChanged();
    }

    @Override
    public GaozhimoListAdapter.NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching; the RecyclerView attaches it itself.
        View view = mInflater.inflate(R.layout.item_site_list, parent, false);
        NewFinancePayVH vh = new NewFinancePayVH(view, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(NewFinancePayVH holder, int position) {
        // States 1, 2 and 3 each pick an icon; any other state clears it, so a recycled view shows
        // no icon from its last binding.
        if(mDatas.get(position).getDeviceState() == 1){ //空闲
            holder.iv_state.setImageResource(R.mipmap.icon_kongxian);
        }else if(mDatas.get(position).getDeviceState() == 2){ //异常
            holder.iv_state.setImageResource(R.mipmap.icon_yichang);
        }else if(mDatas.get(position).getDeviceState() == 3){ //正常
            holder.iv_state.setImageResource(R.mipmap.icon_zhengchang);
        }else {
            holder.iv_state.setImageDrawable(null);
        }
        // A missing serial name falls back to the device number alone; otherwise the two are
        // joined by an underscore.
        if (mDatas.get(position).getSerialName() == null) {
            holder.tv_name.setText(mDatas.get(position).getDevsn());
        } else {
            holder.tv_name.setText(mDatas.get(position).getSerialName() + "_" + mDatas.get(position).getDevsn());
        }

        // The span starts at 6, the length of the label 高支模承重：, so only the value and its t unit
        // are colored. The other readings use 5 for their five-character labels: 水平位移：3.2cm has
        // length 10 and is colored over [5, 10).
        if(mDatas.get(position).isWeightOver()) {
            SpannableString showWeight = new SpannableString("高支模承重：" + mDatas.get(position).getWeight() + "t");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
            showWeight.setSpan(colorSpan, 6, showWeight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_text1.setText(showWeight);
        }else {
            holder.tv_text1.setText("高支模承重：" + mDatas.get(position).getWeight() + "t");
        }

        // The second text slot is hidden on every bind, leaving five readings per card.
        holder.tv_text2.setVisibility(View.GONE);

        if(mDatas.get(position).isHorOver()) {
            SpannableString showHor = new SpannableString("水平位移：" + mDatas.get(position).getHor() + "cm");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
            showHor.setSpan(colorSpan, 5, showHor.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_text3.setText(showHor);
        }else {
            holder.tv_text3.setText("水平位移：" + mDatas.get(position).getHor() + "cm");
        }

        if(mDatas.get(position).isVertOver()) {
            SpannableString showVert = new SpannableString("垂直位移：" + mDatas.get(position).getVert() + "m");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
            showVert.setSpan(colorSpan, 5, showVert.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_text4.setText(showVert);
        }else {
            holder.tv_text4.setText("垂直位移：" + mDatas.get(position).getVert() + "m");
        }

        if(mDatas.get(position).isVaOver()) {
            SpannableString showVa = new SpannableString("立杆倾角：" + mDatas.get(position).getVa() + "°");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
            showVa.setSpan(colorSpan, 5, showVa.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_text5.setText(showVa);
        }else {
            holder.tv_text5.setText("立杆倾角：" + mDatas.get(position).getVa() + "°");
        }

        if(mDatas.get(position).isHaOver()) {
            SpannableString showHa = new SpannableString("水平倾角：" + mDatas.get(position).getHa() + "°");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
            showHa.setSpan(colorSpan, 5, showHa.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_text6.setText(showHa);
        }else {
            holder.tv_text6.setText("水平倾角：" + mDatas.get(position).getHa() + "°");
        }

        holder.tv_time.setText("采集时间："+mDatas.get(position).getLocaletime());
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so a list passed to setData decides the count at once.
        return mDatas.size();
    }


    public void setOnItemClickListener(NewFinancePayVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm in the device's default time zone, building a
     * new formatter on each call.
     */
    public String getTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = sf.format(calendar.getTime());
        return date;
    }

    /**
     * Holds a card's views, looked up once per inflated row, and turns a tap anywhere on the card
     * into an item callback.
     */
    public static class NewFinancePayVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_name;
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text4;
        private TextView tv_text5;
        private TextView tv_text6;
        private TextView tv_text7;
        private TextView tv_text8;
        private TextView tv_time;
        private ImageView iv_line;
        private LinearLayout ll_parent;
        private ImageView iv_state;
        private LinearLayout ll_four;
        private MyItemClickListener mListener;
        private ImageView iv_right;

        public NewFinancePayVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) itemView.findViewById(R.id.tv_text3);
            tv_text4 = (TextView) itemView.findViewById(R.id.tv_text4);
            tv_text5 = (TextView) itemView.findViewById(R.id.tv_text5);
            tv_text6 = (TextView) itemView.findViewById(R.id.tv_text6);
            tv_text7 = (TextView) itemView.findViewById(R.id.tv_text7);
            tv_text8 = (TextView) itemView.findViewById(R.id.tv_text8);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            iv_line = (ImageView) itemView.findViewById(R.id.iv_line);
            iv_state = (ImageView) itemView.findViewById(R.id.iv_state);
            ll_four = (LinearLayout) itemView.findViewById(R.id.ll_four);
        }

        /**
         * Passes the card view and its adapter position; with no listener the tap is ignored.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }

    }
}
