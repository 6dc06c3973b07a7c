/*
 * Shows material and oil movement rows from a list of machine-type beans that the adapter holds by
 * reference. Each row shows the name, with a model suffix when the model is neither null nor
 * empty, plus the unit and quantity total. A type label and a signed price are chosen from the
 * storage-type code. The click listener is stored in the adapter and given to each holder when the
 * holder is created.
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

public class MaterialMoreAdapter extends RecyclerView.Adapter<MaterialMoreAdapter.MaterialMoreVH> {
    private List<MachineAllDatasBean.DataBeanX.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MaterialMoreVH.MyItemClickListener mItemClickListener;

    public MaterialMoreAdapter(List<MachineAllDatasBean.DataBeanX.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MaterialMoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        MaterialMoreVH holder;

        view = mInflater.inflate(R.layout.item_work_state_other_material_and_oil, parent, false);
        holder = new MaterialMoreVH(view, mItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(MaterialMoreVH holder, int position) {
        // Null and empty models both show the plain name. Any other model is joined with an
        // underscore, for example "Cement_P42".
        if (mDatas.get(position).getMaterialModel() == null) {
            holder.name.setText(mDatas.get(position).getName());
        } else if(mDatas.get(position).getMaterialModel().equals("")){
            holder.name.setText(mDatas.get(position).getName());
        }else{
            holder.name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getMaterialModel());
        }
        holder.unit.setText(mDatas.get(position).getUnit());
        holder.numberTotal.setText(mDatas.get(position).getSumTotal());

        // The storage type is a string code, and the switch compares it by String.equals against
        // "0" to "7".
        String signType = mDatas.get(position).getStoragetype();
        switch (signType){
            // Codes 0, 1 and 4 to 7 set a label and show the summed price exactly as received.
            case "0":
                holder.type.setText("入库");
                holder.moneyTotal.setText(mDatas.get(position).getSumPrice());
                break;
            case "1":
                holder.type.setText("出库");
                holder.moneyTotal.setText(mDatas.get(position).getSumPrice());
                break;
            // Codes 2 and 3 show the price with a leading minus, so "150.00" is shown as
            // "-150.00". The minus is added to the text only, and no number is parsed.
            case "2":
                holder.type.setText("退库");
                holder.moneyTotal.setText("-"+mDatas.get(position).getSumPrice());
                break;
            case "3":
                holder.type.setText("调出");
                holder.moneyTotal.setText("-"+mDatas.get(position).getSumPrice());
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
            // A code outside 0 to 7 sets neither the type label nor the price for this row.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(MaterialMoreVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class MaterialMoreVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;

        private TextView name;
        private TextView unit;
        private TextView numberTotal;
        private TextView moneyTotal;
        private TextView type;

        public MaterialMoreVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Rescales the row's sizes through the autolayout library, then requests layout so the
            // new sizes apply.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            mListener = listener;

            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            unit = (TextView) itemView.findViewById(R.id.tv_unit);
            numberTotal = (TextView) itemView.findViewById(R.id.tv_number_total);
            moneyTotal = (TextView) itemView.findViewById(R.id.tv_money_total);
            type = (TextView) itemView.findViewById(R.id.tv_type);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the clicked view and its position on to the listener, only when one was
                // set at creation.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
