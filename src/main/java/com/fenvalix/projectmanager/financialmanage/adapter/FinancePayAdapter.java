/*
 * Binds finance list entries to RecyclerView rows showing each entry's content, its update time
 * and its amount, and forwards row taps to a listener. The adapter hands its current listener to
 * each BranchWorkVH as the holder is created, and the holder reports the tapped view and its
 * position.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FinanceListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;

import java.util.List;

public class FinancePayAdapter extends RecyclerView.Adapter<FinancePayAdapter.BranchWorkVH> {
    private List<FinanceListBean.BodyBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Captured per holder in onCreateViewHolder, so it must be registered before rows are created
     * to reach every row.
     */
    private BranchWorkVH.MyItemClickListener mItemClickListener;

    public FinancePayAdapter(List<FinanceListBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_finance_rv, parent, false);
        BranchWorkVH holder = new BranchWorkVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BranchWorkVH holder, final int position) {

        // Content is set as is, while the time and the amount go through
        // CheckNullUtil.checkStringNull first.
        holder.projectName.setText(mDatas.get(position).getContent());
        // The field named code shows the update time; it is bound to the tv_item_time view.
        holder.code.setText(CheckNullUtil.checkStringNull(mDatas.get(position).getUpdateAt()));
        holder.unit.setText(CheckNullUtil.checkStringNull(mDatas.get(position).getMoney()));



    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    public void setOnItemClickListener(BranchWorkVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView projectName;
        private TextView code;
        private TextView unit;

        public BranchWorkVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            projectName = itemView.findViewById(R.id.tv_item_name);
            code = itemView.findViewById(R.id.tv_item_time);
            unit = itemView.findViewById(R.id.tv_item_money);
        }

        private MyItemClickListener mListener;

        /**
         * Does nothing when the holder was built without a listener; otherwise reports the
         * position the holder has when the tap happens.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View v, int position);
        }
    }

}
