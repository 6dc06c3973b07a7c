/*
 * Shows a list of sign entries for one worker, with each row showing three text values from a
 * DataBean: getDateTime, getStartTime and getEndTime. The adapter keeps the list reference given
 * to the constructor or to setData and reads it on every bind. setOnItemClickListener stores a
 * listener, onBindViewHolder copies it into each holder, and the holder's onClick passes the view
 * and the row position to that listener.
 */
package com.fenvalix.projectmanager.projectmessage.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkSignInfoBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PeopleRecordDetailAdapter extends RecyclerView.Adapter<PeopleRecordDetailAdapter.CarMessageVH> {
    /**
     * Must be non-null, because getItemCount and onBindViewHolder use it without a check.
     */
    private List<WorkSignInfoBean.DataBeanX.PagerBean.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private PeopleRecordDetailAdapter.MyItemClickListener mItemClickListener;

    public PeopleRecordDetailAdapter(List<WorkSignInfoBean.DataBeanX.PagerBean.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps in the new list and redraws every row; as with any RecyclerView adapter change, call
     * it on the UI thread.
     */
    public void setData(List<WorkSignInfoBean.DataBeanX.PagerBean.DataBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_people_record_detail, parent, false);
        CarMessageVH holder = new CarMessageVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {
        // The separator is hidden only on the first row. Holders are recycled, so the else branch
        // is needed to show the separator again when a holder that was at position 0 is reused for
        // a later row.
        if (position == 0) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        holder.tv_text1.setText(mDatas.get(position).getDateTime() );
        holder.tv_text2.setText(mDatas.get(position).getStartTime());
        holder.tv_text3.setText(mDatas.get(position).getEndTime());
        // The listener is copied at bind time, so a listener set later reaches a row only after
        // that row is bound again, for example after setData.
        holder.mListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_line,tv_text1,tv_text2,tv_text3;
        private LinearLayout ll_parent;
        private MyItemClickListener mListener;

        /**
         * AutoUtils.autoSize rescales the item layout before the child views are looked up; the
         * whole item view is the click target.
         */
        public CarMessageVH(View itemView ) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            itemView.setOnClickListener(this);
            tv_line = (TextView) itemView.findViewById(R.id.tv_line);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) itemView.findViewById(R.id.tv_text3);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the holder's position at the moment of the click, not the position
                // captured at bind time.
                mListener.onItemClick(v, getPosition());
            }
        }

    }


    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
