/*
 * Lists expense records as RecyclerView rows and passes taps on them to a listener the caller
 * sets. Each row shows an amount, the creator's name, a time, a project name and a remark, under
 * fixed captions. The adapter reads from the caller's list by reference, and each holder takes the
 * listener that was set when it was created.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MeasureProjectNextListBean;

import java.util.List;

public class MeasureProjectNextListAdapter extends RecyclerView.Adapter<MeasureProjectNextListAdapter.BranchWorkVH> {
    private LayoutInflater mInflater;
    /**
     * May be null; getItemCount then reports no rows, so onBindViewHolder is never called on it.
     */
    private List<MeasureProjectNextListBean.ListBean> mDatas;
    private Context mContext;
    private BranchWorkVH.MyItemClickListener mItemClickListener;

    public MeasureProjectNextListAdapter(List<MeasureProjectNextListBean.ListBean> data, Context context) {
        this.mDatas = data;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_supplier;
        private TextView tv_unit;
        private TextView tv_type;
        private TextView time;
        private TextView remark;
        private TextView money;
        private TextView person;
        private TextView title;
        private MyItemClickListener mListener;

        public BranchWorkVH(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            itemView.requestLayout();
            mListener = myItemClickListener;
            // Clicks on the whole row go to onClick, which forwards them only if a listener was
            // set.
            itemView.setOnClickListener(this);
            tv_supplier= (TextView) itemView.findViewById(R.id.tv_supplier);
            tv_unit= (TextView) itemView.findViewById(R.id.tv_unit);
            tv_type= (TextView) itemView.findViewById(R.id.tv_type);
            money= (TextView) itemView.findViewById(R.id.tv_type_show);//付款人
            person= (TextView) itemView.findViewById(R.id.tv_unit_show);//时间
            title= (TextView) itemView.findViewById(R.id.tv_approve_name);//金额
            time = (TextView) itemView.findViewById(R.id.tv_supplier_show);//项目名称
            remark = (TextView) itemView.findViewById(R.id.tv_reason);//备注

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }

    @Override
    public BranchWorkVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_measure_project_next_list, viewGroup,false);
        BranchWorkVH viewHolder = new BranchWorkVH(view, mItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BranchWorkVH holder, final int i) {
        // Despite the field names, title receives the amount, money the creator name, person the
        // time and time the project name.
        MeasureProjectNextListBean.ListBean bean = mDatas.get(i);
        // The amount is concatenated after the caption, so an amount of 150 reads "费用金额：150".
        holder.title.setText("费用金额："+bean.getMoney());
        holder.tv_type.setText("付款人：");
        holder.tv_unit.setText("时间：");
        holder.tv_supplier.setText("项目名称：");
        holder.money.setText(bean.getCreateName());
        holder.person.setText(bean.getTime());
        holder.time.setText(bean.getProjectName());
        // A null remark shows only the caption "备注：", and a remark "paid" shows "备注：paid".
        holder.remark.setText(bean.getRemark() == null ? "备注：" : "备注：" + bean.getRemark());
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing, so this adapter can be attached before
        // its data arrives.
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Must be set before the list creates its holders, because each holder keeps the listener it
     * was built with.
     */
    public void setOnItemClickListener(BranchWorkVH.MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
