/*
 * Shows material entries from WorkStateDataListBean, one row each with a display name, unit,
 * quantity total, storage-type label and price text. The constructor stores the list and the
 * Context. onCreateViewHolder inflates the row layout shared with the oil lists and wraps it in a
 * WorkStateOtherMaterialVH with the listener current at that moment. onBindViewHolder writes the
 * texts for a position, and the storage type code picks both the label and the sign of the price.
 * The holder forwards row clicks with its position when it has a listener.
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

public class WorkStateOtherMaterialAdapter extends RecyclerView.Adapter<WorkStateOtherMaterialAdapter.WorkStateOtherMaterialVH> {
    /**
     * Kept by reference; when the list is null, getItemCount reports zero rows.
     */
    private List<WorkStateDataListBean.DataBeanXXXXXX.MaterialListBean.DataBeanXXX> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Given to each holder when it is created; holders built earlier keep the listener they were
     * built with.
     */
    private WorkStateOtherMaterialVH.MyItemClickListener mItemClickListener;

    public WorkStateOtherMaterialAdapter(List<WorkStateDataListBean.DataBeanXXXXXX.MaterialListBean.DataBeanXXX> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WorkStateOtherMaterialVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Uses the same layout as the oil adapters, so the ids looked up in the holder must exist
        // in that shared layout.
        view = mInflater.inflate(R.layout.item_work_state_other_material_and_oil, parent, false);
        WorkStateOtherMaterialVH holder = new WorkStateOtherMaterialVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WorkStateOtherMaterialVH holder, int position) {

        // Name and model are joined with "_" only for a non-null, non-empty model, e.g. "Cement"
        // and "P42.5" give "Cement_P42.5"; otherwise only the name is shown.
        if (mDatas.get(position).getMaterialModel() == null) {
            holder.name.setText(mDatas.get(position).getName());
        } else if (mDatas.get(position).getMaterialModel().equals("")) {
            holder.name.setText(mDatas.get(position).getName());
        } else {
            holder.name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getMaterialModel());
        }
        holder.unit.setText(mDatas.get(position).getUnit());
        holder.numberTotal.setText(mDatas.get(position).getSumTotal());

        // The code runs from "0" to "7" and sets a label for stock in, stock out, return to stock,
        // transfer out, transfer in, on-site consumption, warehouse transfer out and warehouse
        // transfer in. Only codes "2" and "3" negate the price, so code "3" with a sum price of
        // "80" shows "-80".
        String signType = mDatas.get(position).getStoragetype();
        // The switch compares the strings by value; a code not listed sets neither the type view
        // nor the money view, so a recycled row keeps its earlier text.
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
                holder.type.setText("退库");
                holder.moneyTotal.setText("-" + mDatas.get(position).getSumPrice());
                break;
            case "3":
                holder.type.setText("调出");
                holder.moneyTotal.setText("-" + mDatas.get(position).getSumPrice());
                break;
            case "4":
                holder.type.setText("调入");
                holder.moneyTotal.setText(mDatas.get(position).getSumPrice());
                break;
            case "5":
                holder.type.setText("现场消耗");
                holder.moneyTotal.setText(mDatas.get(position).getSumPrice());
                break;
            case "6":
                holder.type.setText("库调出");
                holder.moneyTotal.setText(mDatas.get(position).getSumPrice());
                break;
            case "7":
                holder.type.setText("库调入");
                holder.moneyTotal.setText(mDatas.get(position).getSumPrice());
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Zero rows while no list is present.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(WorkStateOtherMaterialVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class WorkStateOtherMaterialVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name, unit, numberTotal, moneyTotal, type;
        private MyItemClickListener mListener;

        /**
         * Sizes the row through AutoUtils and requests layout, makes this holder the row's click
         * handler, then finds the five views in the shared layout.
         */
        public WorkStateOtherMaterialVH(View itemView, MyItemClickListener listener) {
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
            // Passes the row view and this holder's position; a missing listener makes the click a
            // no-op.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);

        }
    }
}
