/*
 * Lists vehicles using the item_project_msg row layout. The vehicle name goes in the title view,
 * the plate number in the start-time view and the rated load in the end-time view, each behind its
 * label. Row taps reach the listener set through setOnItemClickListener, which each holder
 * captures when it is created.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CarMessageAdapter extends RecyclerView.Adapter<CarMessageAdapter.CarMessageVH> {

    private List<CarData.BodyBean.VehicleinformationsBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private CarMessageVH.MyItemClickListener mItemClickListener;

    public CarMessageAdapter(List<CarData.BodyBean.VehicleinformationsBean> datas, Context context , RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_msg, parent, false);
        // The current listener is copied into each new holder, so setting it after holders exist
        // leaves those holders with the old one.
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, int position) {
        holder.projectName.setText(mDatas.get(position).getVehiclename());
        // A null plate number or a null rated load shows the bare label with nothing after it.
        holder.startTime.setText(mDatas.get(position).getVehiclenumber()==null ? "车牌号：":"车牌号："+mDatas.get(position).getVehiclenumber());
        holder.endTime.setText(mDatas.get(position).getRatedload()==null ? "额定载容：":"额定载容："+mDatas.get(position).getRatedload());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(CarMessageVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Holds one vehicle row's views and forwards a tap on the whole row to the captured listener.
     */
    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView projectName;
        private TextView endTv;
        private TextView startTv;
        private MyItemClickListener mListener;
        private TextView startTime;
        private TextView endTime;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            projectName = (TextView) itemView.findViewById(R.id.tv_project);
            // The start-time and end-time views of the shared layout are reused here for the plate
            // number and the rated load.
            startTime = (TextView) itemView.findViewById(R.id.tv_start_time_show);
            endTime = (TextView) itemView.findViewById(R.id.tv_end_time_show);
        }

        public interface MyItemClickListener {
            void onItemClick(View v, int position);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position passed on is the holder's position at click time. Nothing happens
                // when no listener was set.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
