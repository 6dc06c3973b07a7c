/*
 * Adapter for the quota items of a branch work. It reuses the item_branch_work layout, showing
 * name, code, tender quantity and tender total per ListBean and always hiding the unit view. Row
 * taps go through a MyItemClickListener that each holder receives when it is created, along with
 * the holder's position.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.QuotaItemBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;

import java.util.List;

public class BranchWorkQuotaAdapter extends RecyclerView.Adapter<BranchWorkQuotaAdapter.BranchWorkVH> {


    private List<QuotaItemBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    private BranchWorkVH.MyItemClickListener mItemClickListener;
    private Context mContext;


    public BranchWorkQuotaAdapter(List<QuotaItemBean.ListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        //获取全局的LayoutInflater对象
        mInflater = LayoutInflater.from(mContext);


    }


    @Override
    public BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_branch_work, parent, false);
        BranchWorkVH holder = new BranchWorkVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BranchWorkVH holder, int position) {
        holder.projectName.setText(mDatas.get(position).getName());//名称
        // Only the code goes through CheckNullUtil.checkStringNull; the other values are used as
        // returned.
        holder.code.setText("编号 (" + CheckNullUtil.checkStringNull(mDatas.get(position).getCode()) + ")");//编号
        // The unit view is hidden on every bind and never shown again, so every row of this list
        // lacks a unit line.
        holder.unit.setVisibility(View.GONE);//单位
        // The value is joined straight into the label, so a null quantity appears as the text
        // null, for example 投标量 (null).
        holder.plan.setText("投标量 (" + mDatas.get(position).getPredictQuantities() + ")");//投标量
        // The tender total is joined the same way; a total of 1200.5 shows as 投标合价 (1200.5).
        holder.fact.setText("投标合价 (" + mDatas.get(position).getPredictTotal() + ")");//投标合价

    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null.
        return mDatas == null && mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(BranchWorkVH.MyItemClickListener listener) {
        // Set this before the list builds its rows; holders store the listener given at
        // construction.
        this.mItemClickListener = listener;
    }


    public static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView projectName;
        private TextView code;
        private TextView unit;
        private TextView plan;
        private TextView fact;

        public BranchWorkVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            projectName = (TextView) itemView.findViewById(R.id.project_name);
            code = (TextView) itemView.findViewById(R.id.code);
            unit = (TextView) itemView.findViewById(R.id.unit);
            plan = (TextView) itemView.findViewById(R.id.plan);
            fact = (TextView) itemView.findViewById(R.id.fact);



        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Position is read when the tap happens, so it matches the row's place at that
                // moment.
                mListener.onItemClick(v, getPosition());
            }
        }

        //自定义监听接口
        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }


}
