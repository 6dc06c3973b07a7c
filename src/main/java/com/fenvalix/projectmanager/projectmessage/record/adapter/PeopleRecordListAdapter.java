/*
 * Shows one row per worker summary from WorkSignListBean.DataBean. Each row has a 1-based row
 * number, a name, a build name, a worker type and a monthly total. The adapter keeps the list
 * reference given to the constructor or to setData. Taps on a row's ll_parent area go to the
 * listener from setOnItemClickListener, together with the position captured when the row was
 * bound.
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
import com.fenvalix.projectmanager.model.bean.WorkSignListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PeopleRecordListAdapter extends RecyclerView.Adapter<PeopleRecordListAdapter.CarMessageVH> {
    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it without a check.
     */
    private List<WorkSignListBean.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private PeopleRecordListAdapter.MyItemClickListener mItemClickListener;

    public PeopleRecordListAdapter(List<WorkSignListBean.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list and redraws every row; call it on the UI thread.
     */
    public void setData(List<WorkSignListBean.DataBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_people_record_list, parent, false);
        CarMessageVH holder = new CarMessageVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {
        // The separator is hidden only for position 0. The else branch shows it again when a
        // recycled holder that was at position 0 is reused for another row.
        if (position == 0) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        // Row numbers start at 1, so position 0 shows "1" and position 9 shows "10". Appending ""
        // turns the int into a String; without it, TextView.setText(int) would treat the number as
        // a string resource id.
        holder.tv_text1.setText((position + 1) +"" );
        holder.tv_text2.setText(mDatas.get(position).getName() );
        holder.tv_text3.setText(mDatas.get(position).getBuildName() );
        holder.tv_text4.setText(mDatas.get(position).getWorkerType() );

        // Concatenating with "" turns the total into its string form, so the CharSequence overload
        // of setText is used.
        holder.tv_text5.setText(mDatas.get(position).getTotalByMonth()+"");
        // A new click listener is attached on every bind and replaces the one left from the
        // holder's earlier position. It uses the position from this bind and the adapter's
        // mItemClickListener, which has to be set before any row is tapped.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            mItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_line,tv_text1,tv_text2,tv_text3,tv_text4,tv_text5  ;
        private LinearLayout ll_parent;
        private MyItemClickListener mListener;

        /**
         * AutoUtils.autoSize rescales the item layout to the screen. The item view also gets the
         * holder as its click listener, and that listener forwards a click only when mListener is
         * non-null.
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
            tv_text4 = (TextView) itemView.findViewById(R.id.tv_text4);
            tv_text5 = (TextView) itemView.findViewById(R.id.tv_text5);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }

        @Override
        public void onClick(View v) {
            // Forwards the holder's position at click time, and only if a listener is stored in
            // this holder.
            if (mListener != null) {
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
