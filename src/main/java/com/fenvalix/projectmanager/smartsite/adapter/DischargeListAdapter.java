/*
 * Shows one row per steel wire, with its type label, its weight in kg and its remaining battery in
 * percent. Each figure is colored color_ff6 when its over flag is set and color_31 otherwise. The
 * list passed to the constructor or to setData is kept by reference and read on every bind, so
 * changes to it show only after a notify call such as the one setData makes. Row taps go through
 * CarMessageVH, which forwards the view and the position to the listener it captured when it was
 * created.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformDetailBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DischargeListAdapter extends RecyclerView.Adapter<DischargeListAdapter.CarMessageVH> {
    private List<UnloadPlatformDetailBean.DataBean.SteelWiresBean> mDatas;
    private CarMessageVH.MyItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    public DischargeListAdapter(List<UnloadPlatformDetailBean.DataBean.SteelWiresBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row; the old list is
     * no longer read.
     */
    public void setData(List<UnloadPlatformDetailBean.DataBean.SteelWiresBean> mDatass){
        this.mDatas=mDatass;
        notifyDataSetChanged();
    }
    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_discharge_list, parent, false);
        // The holder takes the listener as it stands at this moment, so setOnItemClickListener has
        // to run before rows are created; holders that already exist do not see a later call.
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(DischargeListAdapter.CarMessageVH holder, int position) {
        // Only type "1" (shown as "主钢缆") and type "0" (shown as "副钢缆") write a label; any other
        // value sets no text on tv_text1.
        if (mDatas.get(position).getType().equals("1"))
            holder.tv_text1.setText("主钢缆");
        else if (mDatas.get(position).getType().equals("0"))
            holder.tv_text1.setText("副钢缆");
        // Values are printed as they are, followed by a unit suffix; for example, a weight of 120
        // becomes "120kg" and a battery of 85 becomes "85%".
        holder.tv_text2.setText(mDatas.get(position).getWeight()+"kg");
        holder.tv_text3.setText(mDatas.get(position).getRemainBattery()+"%");
        // Both branches set a color, so a reused holder takes the color that matches the current
        // row's flag and not the one left from its previous row.
        if (mDatas.get(position).isWeightOver()){
            holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
        }else {
            holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_31));
        }
        if (mDatas.get(position).isRemainBatteryOver()){
            holder.tv_text3.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
        }else {
            holder.tv_text3.setTextColor(mContext.getResources().getColor(R.color.color_31));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public void setOnItemClickListener(CarMessageVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    public static class CarMessageVH extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tv_text1,tv_text2,tv_text3;
        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_text1=itemView.findViewById(R.id.tv_text1);
            tv_text2=itemView.findViewById(R.id.tv_text2);
            tv_text3=itemView.findViewById(R.id.tv_text3);

        }

        @Override
        public void onClick(View v) {
            // A tap with no listener is ignored; the position reported is the holder's position at
            // tap time, not at bind time.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }

        }
        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
