/*
 * Binds oil records to rows that show name with model, signed date, bill name, quantity, a
 * storage-type label and an amount. The storagetype code picks the label and whether the amount
 * gets a leading minus. Only code 2 shows the amount as negative, and codes 0, 1, 3 and 4 show it
 * as given. Any other code leaves the type and money texts unchanged. The click listener is handed
 * to each holder when it is created, and only a tap on the whole row reaches it.
 */
package com.fenvalix.projectmanager.adapter;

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

/**
 * 工作状态-油
 */

public class WorkStateOilAdapter extends RecyclerView.Adapter<WorkStateOilAdapter.WorkStateOilVH> {
    private List<WorkStateDataListBean.DataBeanXXXXXX.OilListBean.DataBeanXXXXX> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read only when holders are created, so it must be set before the rows are built.
     */
    private WorkStateOilVH.MyItemClickListener mItemClickListener;

    public WorkStateOilAdapter(List<WorkStateDataListBean.DataBeanXXXXXX.OilListBean.DataBeanXXXXX> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WorkStateOilVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares its row layout with the material adapter, so the same view ids are looked up.
        View view = mInflater.inflate(R.layout.item_work_state_material_and_oil, parent, false);
        WorkStateOilVH holder = new WorkStateOilVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkStateOilVH holder, int position) {

        // A null or empty model shows the bare name; otherwise name and model are joined by an
        // underscore.
        if (mDatas.get(position).getMaterialModel() == null) {
            holder.name.setText(mDatas.get(position).getName());
        } else if (mDatas.get(position).getMaterialModel().equals("")) {
            holder.name.setText(mDatas.get(position).getName());
        } else {
            holder.name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getMaterialModel());
        }
        holder.time.setText(mDatas.get(position).getSignedDate());
        holder.billName.setText(mDatas.get(position).getBillName());
        holder.number.setText(mDatas.get(position).getSumTotal());

        // Switching on a String throws NullPointerException when storagetype is null.
        String type = mDatas.get(position).getStoragetype();

        // The codes here differ from the material adapter's: the same number can carry a different
        // label, e.g. 2 is a transfer out here but a return there.
        switch (type) {
            case "0":
                holder.type.setText("入库");
                holder.money.setText(mDatas.get(position).getSumPrice());
                break;
            case "1":
                holder.type.setText("出库");
                holder.money.setText(mDatas.get(position).getSumPrice());
                break;
            case "2":
                holder.type.setText("调出");
                // The minus is only prepended as text, so sumPrice 8 is shown as -8.
                holder.money.setText("-" + mDatas.get(position).getSumPrice());
                break;
            case "3":
                holder.type.setText("调入");
                holder.money.setText(mDatas.get(position).getSumPrice());
                break;
            case "4":
                holder.type.setText("现场消耗");
                holder.money.setText(mDatas.get(position).getSumPrice());
                break;
            // For an unlisted code the type and money views keep whatever a previously bound row
            // left in a recycled holder.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(WorkStateOilVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class WorkStateOilVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name, time, number, billName, money, type;
        private MyItemClickListener mListener;

        public WorkStateOilVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // Only the whole row is clickable; this holder has no sign button.
            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_work_team_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            number = (TextView) itemView.findViewById(R.id.tv_number);
            billName = (TextView) itemView.findViewById(R.id.tv_bill_material_and_oil);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            type = (TextView) itemView.findViewById(R.id.tv_type);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the position at click time and ignores the click when no listener was
                // set.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
