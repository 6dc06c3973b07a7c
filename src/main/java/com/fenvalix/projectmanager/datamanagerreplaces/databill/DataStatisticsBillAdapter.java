/*
 * Shows bill statistics in a RecyclerView as a table: one fixed header row at position 0, followed
 * by one row per list entry. getItemCount adds one for the header, so onBindViewHolder shifts
 * every data index down by one. The list comes from the constructor or setStatisticsDatas. Row
 * clicks are passed to the listener from setOnItemClickListener.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.databill;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.BillPageBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DataStatisticsBillAdapter extends RecyclerView.Adapter<DataStatisticsBillAdapter.WorkStateGCLVH> {

    /**
     * The adapter keeps the caller's list reference rather than a copy. It may be null, in which
     * case only the header row is shown.
     */
    private List<BillPageBean.BodyBean.ListBean> datas;
    /**
     * Each row's click handler calls this without a null check, so it must be set before any row
     * can be clicked.
     */
    private MyItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;

    public DataStatisticsBillAdapter(Context context, List<BillPageBean.BodyBean.ListBean> datas) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.datas = datas;
    }

    public interface MyItemClickListener {

        void onItemClick(int position);
    }

    /**
     * Each item view is scaled by AutoUtils and its cells are looked up once, in the constructor.
     */
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder{

        private TextView tv_bill;
        private ImageView iv_line;
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private TextView tv5;
        private TextView tv6;
        private TextView tv7;
        private LinearLayout ll_parent;

        public WorkStateGCLVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_bill = (TextView) itemView.findViewById(R.id.tv_bill);
            iv_line = (ImageView) itemView.findViewById(R.id.iv_line);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }

    /**
     * Swaps in a new list reference and redraws every row, header included.
     */
    public void setStatisticsDatas(List<BillPageBean.BodyBean.ListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Clears the list in place, so the caller's list object is emptied too. Notification still
     * runs when the list is null, which leaves the header alone.
     */
    public void clearData() {
        if (datas != null) {
            datas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public DataStatisticsBillAdapter.WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_statistics_bill, parent, false);
        DataStatisticsBillAdapter.WorkStateGCLVH holder = new DataStatisticsBillAdapter.WorkStateGCLVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DataStatisticsBillAdapter.WorkStateGCLVH holder, final int position) {
        // Position 0 is the header row; data rows are shifted by one.
        if (position==0){
            holder.iv_line.setVisibility(View.VISIBLE);
            holder.tv_bill.setText("清单项");
            holder.tv1.setText("单位");
            holder.tv2.setText("实际量");
            holder.tv3.setText("综合单价");
            holder.tv4.setText("综合合价");
        }else {
            holder.iv_line.setVisibility(View.GONE);
            // Data rows read index position-1; for example, position 3 shows entry 2.
            holder.tv_bill.setText(datas.get(position-1).getName());
            holder.tv1.setText(datas.get(position-1).getUnit());
            holder.tv2.setText(datas.get(position-1).getCompletquanty().toString());
            holder.tv3.setText(datas.get(position-1).getUnitPrice());
            holder.tv4.setText(datas.get(position-1).getTotalPrice());
        }

        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw adapter position, which counts the header row. A header click
                // reports 0, and data entry i reports i+1.
                mItemClickListener.onItemClick(position);
            }
        });

    }



    @Override
    public int getItemCount() {
        // The header row is always counted; for example, 5 entries give 6 rows, and a null list
        // gives 1.
        return datas == null ? 1 : datas.size() + 1;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
