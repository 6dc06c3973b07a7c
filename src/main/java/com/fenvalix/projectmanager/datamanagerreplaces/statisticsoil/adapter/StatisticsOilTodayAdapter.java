/*
 * Feeds a RecyclerView with a table of oil statistics. Position 0 is a fixed header row of column
 * labels, and each later position shows one ListsBean from the constructor's list, offset by one.
 * Every row uses the item_data_statistics_material layout with its time, amount and person cells
 * hidden. A click listener set on the adapter is given to each view holder when the holder is
 * created, and the holder reports clicks with its adapter position.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.OilStatisticRes;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class StatisticsOilTodayAdapter extends RecyclerView.Adapter<StatisticsOilTodayAdapter.WorkStateGCLVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept as the reference passed in and read on every bind; a null list is treated by
     * getItemCount as having no rows.
     */
    private List<OilStatisticRes.BodyBean.ListsBean> statisticsDatas;
    /**
     * Read only in onCreateViewHolder, so a listener set later reaches only holders created after
     * that call.
     */
    private StatisticsOilTodayAdapter.WorkStateGCLVH.MyItemClickListener mItemClickListener;

    public StatisticsOilTodayAdapter(Context context, List<OilStatisticRes.BodyBean.ListsBean> statisticsDatas) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.statisticsDatas = statisticsDatas;
    }

    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_data_statistics_material, parent, false);
        WorkStateGCLVH vh = new WorkStateGCLVH(v, mItemClickListener);
        return vh;
    }


    @Override
    public void onBindViewHolder(StatisticsOilTodayAdapter.WorkStateGCLVH holder, int position) {
        // Visibility is set on every bind because holders are recycled, so header and data rows
        // always hide the same three cells.
        holder.llStatistics.setVisibility(View.VISIBLE);
        holder.time.setVisibility(View.GONE);
        holder.amount.setVisibility(View.GONE);
        holder.person.setVisibility(View.GONE);
        // Row 0 is the header, so data rows map to statisticsDatas index position - 1.
        if (position == 0){
            holder.name.setText("油料");
            holder.unit.setText("单位");
            holder.dayPrice.setText("单价");
            holder.totalAmount.setText("油料量");
            holder.signType.setText("采集类型");
        }else{
            // Example: with three items, positions 1, 2 and 3 read indexes 0, 1 and 2.
            final OilStatisticRes.BodyBean.ListsBean li = statisticsDatas.get(position-1);
            // When the checked model equals the empty string only the name is shown; otherwise the
            // name and model are joined with an underscore.
            if("".equals(CheckNullUtil.checkStringNull(li.getMaterialmodel()))){
                holder.name.setText(li.getName());
            }else{
                holder.name.setText(li.getName()+"_"+CheckNullUtil.checkStringNull(li.getMaterialmodel()));
            }
            holder.dayPrice.setText(li.getUnitprice());
            holder.unit.setText(li.getUnit());
            holder.totalAmount.setText(li.getTotal());

            // Codes 0 to 4 map to the same labels as getStorageType in the detail fragment; this
            // switch sets no text for any other value.
            switch (li.getStoragetype()) {
                case 0:
                    holder.signType.setText("入库");
                    break;
                case 1:
                    holder.signType.setText("出库");
                    break;
                case 2:
                    holder.signType.setText("调出");
                    break;
                case 3:
                    holder.signType.setText("调入");
                    break;
                case 4:
                    holder.signType.setText("现场消耗");
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        // itemCount works as a flag here: 1 when the list is null or empty, otherwise 0.
        int itemCount = (statisticsDatas == null | (statisticsDatas != null ? statisticsDatas.size() : 0) == 0) ? 1 : 0;
        // A null or empty list gives zero rows, not even the header; otherwise one header plus one
        // row per item, so 3 items give 4 rows.
        return (itemCount == 1) ? 0 : (statisticsDatas.size() + 1);
    }


    /**
     * Holds the cells of one row; the adapter writes the private fields directly because this
     * class is nested inside it.
     */
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView name, dayPrice, unit, totalAmount;
        private TextView time;
        private TextView amount;
        private TextView signType;
        private TextView person;
        private LinearLayout llStatistics;


        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }


        /**
         * Looks up all cells once per holder, so onBindViewHolder does no view lookups, and routes
         * the whole row's click to this holder.
         */
        public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            this.time = (TextView) itemView.findViewById(R.id.tv_time);
            this.amount = (TextView) itemView.findViewById(R.id.tv_amount);
            this.name = (TextView) itemView.findViewById(R.id.tv_name);
            this.signType = (TextView) itemView.findViewById(R.id.tv_sign_type);
            this.dayPrice = (TextView) itemView.findViewById(R.id.tv_price);
            this.unit = (TextView) itemView.findViewById(R.id.tv_unit);
            this.totalAmount = (TextView) itemView.findViewById(R.id.tv_total_amount);
            this.person = (TextView) itemView.findViewById(R.id.tv_person);
            this.llStatistics = (LinearLayout) itemView.findViewById(R.id.ll);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored if no listener was set when the holder was created. The position
            // counts the header row, so the data index is one less.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * 回调接口
     */
    public void setOnItemClickListener(StatisticsOilTodayAdapter.WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
