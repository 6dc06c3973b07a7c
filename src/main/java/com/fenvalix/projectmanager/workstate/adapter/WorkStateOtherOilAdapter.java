/*
 * Shows oil entries from WorkStateDataListBean, one row each with a display name, unit, quantity
 * total, storage-type label and price text. The constructor stores the list and the Context.
 * onCreateViewHolder inflates the row layout shared with the material lists and builds a
 * WorkStateOtherOilVH with the listener current at that moment. onBindViewHolder fills the row for
 * a position, choosing the label and the price sign from the storage type code. The holder
 * forwards row clicks with its position when it has a listener.
 */
package com.fenvalix.projectmanager.workstate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkStateDataListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WorkStateOtherOilAdapter extends RecyclerView.Adapter<WorkStateOtherOilAdapter.WorkStateOtherOilVH> {
    /**
     * Stored by reference, so the caller's later edits show after a refresh; null counts as empty.
     */
    private List<WorkStateDataListBean.DataBeanXXXXXX.OilListBean.DataBeanXXXXX> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Passed into holders only at creation, so the listener has to be set before rows are built
     * for every row to react.
     */
    private WorkStateOtherOilVH.MyItemClickListener mItemClickListener;

    public WorkStateOtherOilAdapter(List<WorkStateDataListBean.DataBeanXXXXXX.OilListBean.DataBeanXXXXX> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WorkStateOtherOilVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Same layout as the material adapter, so the five view ids found in the holder come from
        // that shared layout.
        view = mInflater.inflate(R.layout.item_work_state_other_material_and_oil, parent, false);
        WorkStateOtherOilVH holder = new WorkStateOtherOilVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WorkStateOtherOilVH holder, int position) {

        // The model follows the name after "_" only when it is non-null and non-empty: "Diesel"
        // with "0#" shows "Diesel_0#", and a null or "" model shows "Diesel".
        if(mDatas.get(position).getMaterialModel() == null){
            holder.name.setText(mDatas.get(position).getName());
        }else if(mDatas.get(position).getMaterialModel().equals("")){
            holder.name.setText(mDatas.get(position).getName());
        }else {
            holder.name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getMaterialModel());
        }
        holder.unit.setText(mDatas.get(position).getUnit());
        holder.numberTotal.setText(mDatas.get(position).getSumTotal());

        // Codes "0" to "4" set a label for stock in, stock out, transfer out, transfer in and
        // on-site consumption; only code "2" gets a minus sign, so a sum price of "60" shows
        // "-60".
        String signType = mDatas.get(position).getStoragetype();
        // An unlisted code matches no case and leaves both the type view and the money view as
        // they were on a recycled row.
        switch (signType) {
            case "0":
                holder.type.setText("入库");
                holder.moneyTotal.setText(mDatas.get(position).getSumPrice());
                break;
            case "1":
                holder.type.setText("出库");
                holder.moneyTotal.setText(mDatas.get(position).getSumPrice());
                break;
            case "2":
                holder.type.setText("调出");
                holder.moneyTotal.setText("-" + mDatas.get(position).getSumPrice());
                break;
            case "3":
                holder.type.setText("调入");
                holder.moneyTotal.setText(mDatas.get(position).getSumPrice());
                break;
            case "4":
                holder.type.setText("现场消耗");
                holder.moneyTotal.setText(mDatas.get(position).getSumPrice());
                break;
        }



    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(WorkStateOtherOilVH.MyItemClickListener listener){
        mItemClickListener = listener;
    }

    public static class WorkStateOtherOilVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView name, unit, numberTotal, moneyTotal, type;
        private MyItemClickListener mListener;

        /**
         * Sizes the row through AutoUtils and requests layout, sets this holder as the click
         * handler, then finds the views.
         */
        public WorkStateOtherOilVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.tv_other_bill_name);
            unit = itemView.findViewById(R.id.tv_unit);
            numberTotal = itemView.findViewById(R.id.tv_number_total);
            moneyTotal = itemView.findViewById(R.id.tv_money_total);
            type = itemView.findViewById(R.id.tv_type);

        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored when the holder has no listener.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);

        }
    }
}
