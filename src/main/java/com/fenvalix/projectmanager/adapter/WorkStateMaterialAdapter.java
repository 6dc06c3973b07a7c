/*
 * Binds material records to rows that show name with model, signed date, bill name, quantity, a
 * storage-type label and an amount. The storagetype code chooses both the label and whether the
 * amount gets a leading minus. Codes 2 and 3 show the amount negated, and codes 0, 1 and 4 to 7
 * show it as given. Any other code leaves the type and money texts unchanged. The click listener
 * is passed to each holder when it is created, and only a tap on the whole row reaches it.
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
 * 工作状态-材料
 */

public class WorkStateMaterialAdapter extends RecyclerView.Adapter<WorkStateMaterialAdapter.WorkStateMaterialVH> {
    private List<WorkStateDataListBean.DataBeanXXXXXX.MaterialListBean.DataBeanXXX> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read only when holders are created, so it must be set before the rows are built.
     */
    private WorkStateMaterialVH.MyItemClickListener mItemClickListener;

    public WorkStateMaterialAdapter(List<WorkStateDataListBean.DataBeanXXXXXX.MaterialListBean.DataBeanXXX> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WorkStateMaterialVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is the same one the oil adapter inflates, which is why both holders look
        // up the same view ids.
        View view = mInflater.inflate(R.layout.item_work_state_material_and_oil, parent, false);
        WorkStateMaterialVH holder = new WorkStateMaterialVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkStateMaterialVH holder, int position) {
        // A null or empty model shows the bare name; otherwise name and model are joined by an
        // underscore, e.g. name A and model B give A_B.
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
                holder.type.setText("退库");
                // The minus is only prepended as text, so sumPrice 12.5 is shown as -12.5.
                holder.money.setText("-" + mDatas.get(position).getSumPrice());
                break;
            case "3":
                holder.type.setText("调出");
                // Like code 2, this transfer-out code shows the amount as negative.
                holder.money.setText("-" + mDatas.get(position).getSumPrice());
                break;
            case "4":
                holder.type.setText("调入");
                holder.money.setText(mDatas.get(position).getSumPrice());
                break;
            case "5":
                holder.type.setText("现场消耗");
                holder.money.setText(mDatas.get(position).getSumPrice());
                break;
            case "6":
                holder.type.setText("库调出");
                holder.money.setText(mDatas.get(position).getSumPrice());
                break;
            case "7":
                holder.type.setText("库调入");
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

    public void setOnItemClickListener(WorkStateMaterialVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class WorkStateMaterialVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name, time, number, billName, money, type;
        private MyItemClickListener mListener;

        public WorkStateMaterialVH(View itemView, MyItemClickListener listener) {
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
