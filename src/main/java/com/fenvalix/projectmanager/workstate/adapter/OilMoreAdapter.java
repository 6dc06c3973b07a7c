/*
 * Shows one row per entry of a list of MachineAllDatasBean.DataBeanX.DataBean, with a display
 * name, unit, total, storage-type label and price text. The caller passes the list and a Context
 * to the constructor. RecyclerView then calls onCreateViewHolder to inflate a row and wrap it in
 * an OilMoreVH, and calls onBindViewHolder to fill that row for a position. The listener stored by
 * setOnItemClickListener is handed to each holder when the holder is built, and the holder reports
 * clicks with its position.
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

public class OilMoreAdapter extends RecyclerView.Adapter<OilMoreAdapter.OilMoreVH> {
    /**
     * Kept by reference, not copied, so later changes by the caller appear once the RecyclerView
     * is refreshed.
     */
    private List<MachineAllDatasBean.DataBeanX.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Read only when a holder is created, so a listener set after rows exist reaches only holders
     * built afterwards.
     */
    private OilMoreVH.MyItemClickListener mItemClickListener;

    public OilMoreAdapter(List<MachineAllDatasBean.DataBeanX.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public OilMoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.item_work_state_other_material_and_oil, parent, false);
        // Each holder keeps the listener it was built with, even when RecyclerView recycles it for
        // another position.
        OilMoreVH holder = new OilMoreVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final OilMoreVH holder, int position) {

        // The model is joined to the name with an underscore only when it is non-null and
        // non-empty: name "Pump" with model "A3" shows "Pump_A3", while a null or "" model shows
        // just "Pump".
        if(mDatas.get(position).getMaterialModel() == null){
            holder.name.setText(mDatas.get(position).getName());
        }else if(mDatas.get(position).getMaterialModel().equals("")){
            holder.name.setText(mDatas.get(position).getName());
        }else {
            holder.name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getMaterialModel());
        }
        holder.unit.setText(mDatas.get(position).getUnit());
        holder.numberTotal.setText(mDatas.get(position).getSumTotal());

        // The storage type code chooses both the label and the sign of the price; here only code
        // "2" gets a leading minus, so a sum price of "120" shows as "-120".
        String signType = mDatas.get(position).getStoragetype();
        // A code outside "0" to "4" matches no case, so neither the type view nor the money view
        // is set in this call, and a reused row keeps its earlier text.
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
        // A null list counts as zero rows, so the adapter can exist before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OilMoreVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class OilMoreVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name, unit, numberTotal, moneyTotal, type;
        private MyItemClickListener mListener;

        public OilMoreVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // The row is sized through AutoUtils before its child views are looked up, and
            // requestLayout then asks for a layout pass with those sizes.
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
            if (mListener != null) {
                // Passes the clicked row view and this holder's position, which indexes the same
                // list the adapter binds from.
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * The view argument is the whole row, because the holder registers itself on itemView.
         */
        public interface MyItemClickListener {
            void onItemClick(View view, int position);

        }
    }
}
