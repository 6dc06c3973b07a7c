/*
 * This RecyclerView adapter shows surface monitoring records as cards. setDates swaps in the list
 * and redraws. onCreateViewHolder inflates one card layout per row, and the holder scales it and
 * caches its five text views and the card. onBindViewHolder copies five string fields from the
 * record at that position into those views. It also makes a tap on the card report that position
 * to the registered OnItemClickListener.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SurfaceMonitoringRecordListAdapter extends RecyclerView.Adapter<SurfaceMonitoringRecordListAdapter.SurfaceMonitoringRecordListVH> {
    public static class SurfaceMonitoringRecordListVH extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvInstrumenttype;
        private TextView tvAdress;
        private TextView tvUsername;
        private TextView tvTime;
        private CardView cdRoot;

        public SurfaceMonitoringRecordListVH(View itemView) {
            super(itemView);
            // Scales the inflated row's sizes to the screen before child views are looked up;
            // requestLayout then asks for a layout pass with the adjusted sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tvName = itemView.findViewById(R.id.pro_name);
            tvInstrumenttype = itemView.findViewById(R.id.tv_instrumenttype);
            tvAdress = itemView.findViewById(R.id.tv_adress);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvTime = itemView.findViewById(R.id.tv_time);
            cdRoot = itemView.findViewById(R.id.cd_root);
        }
    }

    /**
     * Stored by reference, not copied. It stays null until setDates runs, and getItemCount treats
     * null as zero rows, so onBindViewHolder is never reached with a null list.
     */
    private List<SurfaceMonitoringRecordListBean.DataBeanX.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public SurfaceMonitoringRecordListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the whole list and redraws every row. Later edits to the same list only show after
     * another notify call.
     */
    public void setDates(List<SurfaceMonitoringRecordListBean.DataBeanX.DataBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public SurfaceMonitoringRecordListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout params resolve.
        View view = mInflater.inflate(R.layout.item_surface_monitoring_record_list, parent, false);
        SurfaceMonitoringRecordListVH holder = new SurfaceMonitoringRecordListVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SurfaceMonitoringRecordListVH holder, final int position) {
        // Safe from a null list because bind runs only when getItemCount is above zero, which
        // needs mDatas set.
        SurfaceMonitoringRecordListBean.DataBeanX.DataBean item = mDatas.get(position);
        holder.tvName.setText(item.getProjectName());
        holder.tvInstrumenttype.setText(item.getSerialNo());
        holder.tvAdress.setText(item.getMeasurePoint());
        holder.tvUsername.setText(item.getCreateName());
        holder.tvTime.setText(item.getRecordTime());
        // A fresh listener is set on every bind and keeps the position from that bind. For
        // example, a row bound at position 3 reports 3 until it is bound again.
        holder.cdRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is registered.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Read at click time, so the listener set most recently wins even for rows bound earlier.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener onListener) {
        this.mListener = onListener;
    }
}
