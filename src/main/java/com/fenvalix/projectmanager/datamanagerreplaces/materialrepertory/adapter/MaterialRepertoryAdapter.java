/*
 * Shows material stock rows in a RecyclerView, with a header row of fixed column labels at
 * position 0 and one row per data item after it. Adapter position p maps to mDatas[p-1]. The count
 * is size+1 for a non-empty list, and 0 for an empty or null one, which hides the header too.
 * Binding computes each row's total money and stores the shown text back on the item. Clicks are
 * forwarded from each view holder to the listener set through setOnItemClickListener, with the raw
 * adapter position including the header.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.NumberUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MaterialRepertoryAdapter extends RecyclerView.Adapter<MaterialRepertoryAdapter.MaterialRepertoryVH> {

    /**
     * The caller's list is kept by reference, so clearData empties that same list.
     */
    private List<MaterialRepertoryBean.BodyBean.ListsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.adapter.MaterialRepertoryAdapter.MaterialRepertoryVH.MyItemClickListener mItemClickListener;


    public MaterialRepertoryAdapter(List<MaterialRepertoryBean.BodyBean.ListsBean> datas, Context context,
                                    RecyclerView recyclerView) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Needs a non-null list; after clearing, getItemCount returns 0 and the header row disappears
     * as well.
     */
    public void clearData(){
        this.mDatas.clear();
        this.notifyDataSetChanged();
    }
    @Override
    public com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.adapter.MaterialRepertoryAdapter.MaterialRepertoryVH onCreateViewHolder(ViewGroup parent, int viewType) {


        // The listener is captured when a holder is created, so set it before rows are first laid
        // out; holders made earlier keep the listener they were given, which may be null.
        com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.adapter.MaterialRepertoryAdapter.MaterialRepertoryVH vh = new com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.adapter.MaterialRepertoryAdapter.MaterialRepertoryVH(mInflater.inflate(R.layout.item_inventory_statistic, parent, false), mItemClickListener);

        return vh;
    }

    @Override
    public void onBindViewHolder(com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.adapter.MaterialRepertoryAdapter.MaterialRepertoryVH holder, int position) {


        // Every row starts with the header labels, so a recycled holder is reset; data rows then
        // overwrite all five fields below.
        holder.name.setText("材料");
        holder.unit.setText("单位");
        holder.price.setText("单价");
        holder.startTv.setText("有效库存");
        holder.money.setText("金额合计");

        // Position 0 stays the header row; data rows read mDatas at position - 1, e.g. position 3
        // shows the third item.
        if (0 != position) {
            // The model is appended after an underscore only when checkStringNull does not return
            // an empty string, e.g. name "Pipe" with model "DN50" shows "Pipe_DN50".
            if ("".equals(CheckNullUtil.checkStringNull(mDatas.get(position - 1).getMaterialmodel()))) {
                holder.name.setText(mDatas.get(position - 1).getName());
            } else {
                holder.name.setText(mDatas.get(position - 1).getName() + "_" + CheckNullUtil.checkStringNull(mDatas.get(position - 1).getMaterialmodel()));
            }
            holder.unit.setText(mDatas.get(position - 1).getUnit());
            holder.price.setText(mDatas.get(position - 1).getPrice());
            holder.startTv.setText(mDatas.get(position - 1).getValidatestock() + "");
            // Total is validatestock × price in float, e.g. "2.5" and "4" give 10.0. A product of
            // 0 shows "0", and so does a null or non-numeric field.
            try {
                holder.money.setText(Float.parseFloat(mDatas.get(position - 1).getValidatestock()) * Float.parseFloat(mDatas.get(position - 1).getPrice()) == 0 ? "0" :  NumberUtils.doubleToString(Float.parseFloat(mDatas.get(position - 1).getValidatestock()) * Float.parseFloat(mDatas.get(position - 1).getPrice())));
            } catch (NumberFormatException | NullPointerException e) {
                holder.money.setText("0");
            }
            // Saves the shown total, including the "0" fallback, onto the item, so getTotalprice
            // carries it only for items whose row has been bound.
            mDatas.get(position - 1).setTotalprice(holder.money.getText().toString());
        }


    }

    @Override
    public int getItemCount() {
        // A non-empty list gets one extra slot for the header, e.g. 3 items give a count of 4.
        return mDatas == null ? 0 : (mDatas.size() == 0 ? 0 : mDatas.size() + 1);
    }

    public void setOnItemClickListener(com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.adapter.MaterialRepertoryAdapter.MaterialRepertoryVH.MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public static class MaterialRepertoryVH extends RecyclerView.ViewHolder implements View.OnClickListener {


        private MyItemClickListener mListener;
        private TextView name;
        private TextView unit;
        private TextView price;
        private TextView startTv;
        private TextView money;

        public MaterialRepertoryVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            name = (TextView) itemView.findViewById(R.id.tv_material_name);
            unit = (TextView) itemView.findViewById(R.id.tv_unit);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            startTv = (TextView) itemView.findViewById(R.id.tv_bill_worker);
            money = (TextView) itemView.findViewById(R.id.tv_money);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition counts the header row, so the listener receives 1 for the first data
                // item and must subtract 1 to index the data.
                mListener.onItemClick(v, getPosition());
            }
        }


        //条目点击回调接口
        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }

    }
}
