/*
 * RecyclerView adapter that shows one or two summary rows built from a single GeneralBillsBean
 * instead of a list. Two constructor flags decide which cost rows exist: both true gives a
 * bill-cost row then a measure-cost row, and one true gives just that row. getItemCount and
 * onBindViewHolder read the same flags, so the row count and the row contents always agree for
 * those cases.
 */
package com.fenvalix.projectmanager.costmanager.pooledanalysis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.PooledListBean;

import java.text.DecimalFormat;

public class PooledAnalysisSecondAdapter extends RecyclerView.Adapter<PooledAnalysisSecondAdapter.BranchWorkVH> {

    private LayoutInflater mInflater;
    private PooledListBean.GeneralBillsBean mDatas;
    private Context mContext;
    private BranchWorkVH.MyItemClickListener mItemClickListener;
    /**
     * Set from the actualValueList argument; when true, the bill cost row (getBillCost) is shown.
     */
    private boolean fenFuction;
    /**
     * Set from the setList argument; when true, the measure cost row (getMeasureCost) is shown.
     */
    private boolean cuoFuction;
    private DecimalFormat decimalFormat;


    /**
     * Argument order matters: the third flag controls the bill cost row and the fourth the measure
     * cost row.
     */
    public PooledAnalysisSecondAdapter(Context context, PooledListBean.GeneralBillsBean datas, boolean actualValueList,boolean setList) {
        this.mDatas = datas;
        this.mContext = context;
        this.fenFuction = actualValueList;
        this.cuoFuction = setList;
        mInflater = LayoutInflater.from(mContext);
        decimalFormat = new DecimalFormat("#,##0.00");
    }

    @Override
    public BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pooled_cost_manager, parent, false);
        // The holder copies the listener at creation, so it must be registered before the
        // RecyclerView asks for rows.
        BranchWorkVH holder = new BranchWorkVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BranchWorkVH holder, int position) {
        // With both flags, position 0 is the bill cost and position 1 the measure cost, matching a
        // count of 2.
        if (fenFuction && cuoFuction){
            if (position == 0) {
                holder.name.setText("分部分项直接费");
                // The cost string is parsed directly, so a null value throws NullPointerException
                // and a non-numeric one throws NumberFormatException.
                holder.money.setText(decimalFormat.format(Double.parseDouble(mDatas.getBillCost())));
                holder.icon.setImageResource(R.mipmap.zjf_icon_zjf);
            } else {
                holder.name.setText("措施项目费");
                holder.money.setText(decimalFormat.format(Double.parseDouble(mDatas.getMeasureCost())));
                holder.icon.setImageResource(R.mipmap.zjf_icon_csxm);
            }
        }else if (!fenFuction && cuoFuction){
            if (position == 0) {
                holder.name.setText("措施项目费");
                holder.money.setText(decimalFormat.format(Double.parseDouble(mDatas.getMeasureCost())));
                holder.icon.setImageResource(R.mipmap.zjf_icon_csxm);
            }
        }else if (fenFuction && !cuoFuction){
            if (position == 0) {
                holder.name.setText("分部分项直接费");
                holder.money.setText(decimalFormat.format(Double.parseDouble(mDatas.getBillCost())));
                holder.icon.setImageResource(R.mipmap.zjf_icon_zjf);
            }
        }


    }

    @Override
    public int getItemCount() {
        // One row by default; only the case with both flags needs a second.
        int count = 1;
        if (fenFuction && cuoFuction){
            count = 2;
        }
        return count;
    }


    public void setOnItemClickListener(BranchWorkVH.MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    public  static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener{

        private  TextView money;
        private  ImageView icon;
        private  TextView name;

        private  MyItemClickListener mListener;

        public BranchWorkVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            icon = (ImageView) itemView.findViewById(R.id.iv_pic);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the holder's position at click time to the listener.
                mListener.onItemClick(getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(int position);
        }
    }
}
