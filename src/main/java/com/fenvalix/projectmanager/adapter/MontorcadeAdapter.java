/*
 * Shows a list of fleet entries, one row per entry, using the item_project_msg layout. The
 * constructor keeps the caller's list and builds the inflater. Each holder receives the click
 * listener when it is created and reports clicks back with the row's position. Because of this,
 * the listener has to be set before rows are first created.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MontorcadeAdapter extends RecyclerView.Adapter<MontorcadeAdapter.MontorcadeVH>{

    private LayoutInflater mInflater;
    private List<CarTeamListBean.BodyBean.FleetInfosBean> mDatas;
    private Context mContext;



    /**
     * The list is held by reference, so changes the caller makes to it appear only after the
     * adapter is notified.
     */
    public MontorcadeAdapter(List<CarTeamListBean.BodyBean.FleetInfosBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    /**
     * This is read only in onCreateViewHolder. Holders created before setOnItemClickListener keep
     * the listener they were given, which may be null.
     */
    private MontorcadeVH.MyItemClickListener mItemClickListener;

    @Override
    public MontorcadeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_msg, parent, false);
        MontorcadeVH holder = new MontorcadeVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MontorcadeVH holder, int position) {
        // The row views keep their project and time names but show other values here: the vehicle
        // name, then the unit price with a yuan label, then the valuation with a kilometre label.
        holder.projectName.setText(mDatas.get(position).getVehicleName());
        holder.startTime.setText("起始价："+mDatas.get(position).getUnitprice()+"元");
        holder.endTime.setText("起始计距离："+mDatas.get(position).getValuation()+"公里");


    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before its data arrives.
        return mDatas==null||mDatas == null ?  0: mDatas.size();
    }


    public void setOnItemClickListener(MontorcadeVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * AutoUtils scales the inflated row for the screen. The whole row is the click target.
     */
    public static class MontorcadeVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView projectName,startTime,endTime,startTv,endTv,price;
        private MyItemClickListener mListener;

        public MontorcadeVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.mListener = listener;
            itemView.setOnClickListener(this);
            projectName = (TextView)itemView.findViewById(R.id.tv_project);
            startTime = (TextView)itemView.findViewById(R.id.tv_start_time_show);
            endTime = (TextView)itemView.findViewById(R.id.tv_end_time_show);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The holder's position and the clicked row view are handed to the listener.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }



}
