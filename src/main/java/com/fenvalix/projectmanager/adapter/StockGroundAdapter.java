/*
 * Shows the DumpInfoListBean entries of a StockGroundListBean, one row per entry built from
 * item_project_msg. Each row shows the entry's name and two prefixed lines for its pile number and
 * distance. Rows come from StockGroundVH, which finds three text views and forwards taps, with the
 * row position, to a listener fixed when the holder is created, so setOnItemClickListener has to
 * be called before rows are made.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class StockGroundAdapter extends RecyclerView.Adapter<StockGroundAdapter.StockGroundVH> {
    private List<StockGroundListBean.BodyBean.DumpInfoListBean> mDatas;

    private Context mContext;

    private LayoutInflater mInflater;

    private StockGroundVH.MyItemClickListener mItemClickListener;

    /**
     * The list is stored by reference, so later changes to it appear only when the adapter is
     * notified and rows rebind.
     */
    public StockGroundAdapter(List<StockGroundListBean.BodyBean.DumpInfoListBean> datas, Context context,
                              RecyclerView rv) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public StockGroundVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_msg, parent, false);
        StockGroundVH viewHolder = new StockGroundVH(view, mItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final StockGroundVH holder, final int position) {
          // The name goes into the view with id tv_project. Despite their names, startTime and
          // endTime receive the pile number and the distance, each after a fixed label prefix.
          holder.projectName.setText(mDatas.get(position).getName());
          holder.startTime.setText("上路桩号："+mDatas.get(position).getPilenum());
          holder.endTime.setText("上路距离："+mDatas.get(position).getDistance());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created and onBindViewHolder never reads it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(StockGroundVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class StockGroundVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView price;
        private TextView startTv;
        private TextView endTv;
        private TextView projectName;
        private TextView startTime;
        private TextView endTime;

        public StockGroundVH(View itemView, MyItemClickListener listener) {

            super(itemView);

            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            // The constructor looks up only these three views; they match the ids tv_project,
            // tv_start_time_show and tv_end_time_show in the row layout.
            projectName = (TextView) itemView.findViewById(R.id.tv_project);
            startTime = (TextView) itemView.findViewById(R.id.tv_start_time_show);
            endTime = (TextView) itemView.findViewById(R.id.tv_end_time_show);

        }

        @Override
        public void onClick(View v) {
            // If no listener was set when this holder was created, taps on the row do nothing.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }

}
