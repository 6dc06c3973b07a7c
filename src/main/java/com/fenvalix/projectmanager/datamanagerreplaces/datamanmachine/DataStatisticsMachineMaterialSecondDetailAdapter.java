/*
 * RecyclerView adapter that shows a flat list of ChildrenBean rows from a material detail
 * response. Each row shows a 1-based sequence number, the name, the quantity with its unit, and
 * the total price. setData swaps the backing list and redraws every row.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.StatisticsMaterialDetailBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DataStatisticsMachineMaterialSecondDetailAdapter extends RecyclerView.Adapter<DataStatisticsMachineMaterialSecondDetailAdapter.NewMaterialVH>  {
    /**
     * Held by reference, not copied. It may be null, in which case getItemCount reports zero rows.
     */
    private List<StatisticsMaterialDetailBean.BodyBean.ChildrenBean> mDatas;

    private LayoutInflater mInflater;
    private Context mContext;
    private MyItemClickListener mItemClickListener;

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public DataStatisticsMachineMaterialSecondDetailAdapter(List<StatisticsMaterialDetailBean.BodyBean.ChildrenBean> mDatas, Context context) {
        this.mDatas = mDatas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list wholesale and calls notifyDataSetChanged, so every visible row is rebound.
     * Passing null empties the view.
     */
    public void setData(List<StatisticsMaterialDetailBean.BodyBean.ChildrenBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public NewMaterialVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_statistics_machine_material_second_detail, parent, false);
        NewMaterialVH holder = new NewMaterialVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewMaterialVH holder, int position) {
        StatisticsMaterialDetailBean.BodyBean.ChildrenBean childrenBean = mDatas.get(position);
        // The sequence number is position + 1, so the first row shows 1.
        holder.tv_order.setText(String.valueOf(position+1));
        holder.tv_name.setText(childrenBean.getName());
        // Quantity and unit are joined with no separator, so a quantity of 12 with unit t displays
        // as 12t.
        holder.tv_dosage.setText(childrenBean.getQuantity()+childrenBean.getUnit());
        holder.tv_cost.setText(childrenBean.getTotalPrice());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * ViewHolder 初始化组件
     */
    public static class NewMaterialVH extends RecyclerView.ViewHolder{
        private TextView tv_order;
        private TextView tv_name;
        private TextView tv_dosage;
        private TextView tv_cost;
        private LinearLayout ll_item;

        public NewMaterialVH(View itemView) {
            super(itemView);
            // AutoUtils.autoSize scales the inflated row's dimensions before the child views are
            // looked up; requestLayout then asks for a new layout pass.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_order = itemView.findViewById(R.id.tv_order);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_dosage = itemView.findViewById(R.id.tv_dosage);
            tv_cost = itemView.findViewById(R.id.tv_cost);
        }
    }
}
