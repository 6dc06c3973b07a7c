/*
 * Binds a list of usage records to rows that each show a total with an "L" suffix and a creation
 * time. The caller hands over the list in the constructor and swaps it later through setData,
 * which redraws every row. Each holder gets the click listener that is current when the holder is
 * created and reports the tapped row's position to it.
 */
package com.fenvalix.projectmanager.oilrecord.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.OilMechanicUsageRecordsBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RecordDetailListAdapter extends RecyclerView.Adapter<RecordDetailListAdapter.CarMessageVH> {
    /**
     * Must be non-null, because getItemCount calls size() on it directly. It is replaced by
     * reference, never copied.
     */
    private List<OilMechanicUsageRecordsBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Copied into each holder when onCreateViewHolder runs. Holders created before
     * setOnItemClickListener is called keep the old listener, so set it before the list is first
     * laid out.
     */
    private CarMessageVH.MyItemClickListener mItemClickListener;

    public RecordDetailListAdapter(List<OilMechanicUsageRecordsBean.DataBean> data, Context context) {
        mDatas = data;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<OilMechanicUsageRecordsBean.DataBean> data) {
        mDatas = data;
        // A full refresh, with no item-level change events, so every visible row rebinds.
        this.notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_record_detail_list, parent, false);
        CarMessageVH viewHolder = new CarMessageVH(view, mItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, int position) {
        // The total is concatenated as text. For example, a total of 12.5 shows as "12.5L".
        holder.tv_text1.setText(mDatas.get(position).getTotal()+"L");
        holder.tv_text2.setText(mDatas.get(position).getCreateTime());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(CarMessageVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tv_text1;
        private TextView tv_text2;
        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // AutoUtils rescales the inflated row's dimensions. requestLayout then makes the row
            // measure again with those sizes before any field is bound.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
        }

        @Override
        public void onClick(View v) {
            // Taps before a listener exists are ignored. The position is read at click time, not
            // at bind time.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
