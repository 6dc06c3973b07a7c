/*
 * Shows machine rows from a list the adapter holds by reference. The owner changes the rows by
 * editing that list and notifying the adapter. Each row shows the name, with a model suffix only
 * when the model is neither null nor empty, plus the time total, quantity total and summed price.
 * The click listener is stored in the adapter and given to each holder when it is created, so it
 * must be set before rows are created.
 */
package com.fenvalix.projectmanager.workstate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MachineAllDatasBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MachineMoreAdapter extends RecyclerView.Adapter<MachineMoreAdapter.MachineMoreVH> {
    private List<MachineAllDatasBean.DataBeanX.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MachineMoreVH.MyItemClickListener mItemClickListener;

    public MachineMoreAdapter(List<MachineAllDatasBean.DataBeanX.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MachineMoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        MachineMoreVH holder;

        view = mInflater.inflate(R.layout.item_work_state_other_machine, parent, false);
        holder = new MachineMoreVH(view, mItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(MachineMoreVH holder, int position) {
        // Null and empty models both show the plain name, so no trailing underscore appears. The
        // name "Crane" with the model "" shows "Crane", and with the model "X2" it shows
        // "Crane_X2".
        if (mDatas.get(position).getMaterialModel() == null) {
            holder.name.setText(mDatas.get(position).getName());
        } else if(mDatas.get(position).getMaterialModel().equals("")){
            holder.name.setText(mDatas.get(position).getName());
        }else{
            holder.name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getMaterialModel());
        }
        // Time, quantity and price totals are copied unchanged from the bean.
        holder.timeTotal.setText(mDatas.get(position).getSumTimes());
        holder.numberTotal.setText(mDatas.get(position).getSumTotal());
        holder.moneyTotal.setText(mDatas.get(position).getSumPrice());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(MachineMoreVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class MachineMoreVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;

        private TextView name;
        private TextView timeTotal;
        private TextView numberTotal;
        private TextView moneyTotal;

        public MachineMoreVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Rescales the row's sizes through the autolayout library, then requests layout so the
            // new sizes apply.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            mListener = listener;

            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            timeTotal = (TextView) itemView.findViewById(R.id.tv_time_total);
            numberTotal = (TextView) itemView.findViewById(R.id.tv_total_number);
            moneyTotal = (TextView) itemView.findViewById(R.id.tv_money_total);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the clicked row's position only when a listener was given at creation.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
