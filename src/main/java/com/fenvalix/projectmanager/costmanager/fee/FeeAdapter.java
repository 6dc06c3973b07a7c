/*
 * Binds fee records to item_fee_rv rows, showing each record's name, amount, payment time, creator
 * and remark, with the time row's label set to "付款时间:". FeeFragment owns the list and passes it
 * in, and the adapter keeps that same list. The fragment's addAll or clear followed by
 * notifyDataSetChanged is therefore what refreshes the rows. Row clicks go from BranchWorkVH to
 * the listener captured when the holder was made, carrying the adapter position.
 */
package com.fenvalix.projectmanager.costmanager.fee;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxListBean;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.List;

/**
 * 规费RV适配器
 */

public class FeeAdapter extends RecyclerView.Adapter<FeeAdapter.BranchWorkVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<FeeOrTaxListBean.ListBean> mDatas;
    private BranchWorkVH.MyItemClickListener mItemClickListener;

    public FeeAdapter(List<FeeOrTaxListBean.ListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public FeeAdapter.BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载每个item的布局
        View view = mInflater.inflate(R.layout.item_fee_rv, parent, false);
        //创建一个VH对象
        FeeAdapter.BranchWorkVH holder = new FeeAdapter.BranchWorkVH(view, mItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(FeeAdapter.BranchWorkVH holder, final int position) {
        FeeOrTaxListBean.ListBean bean = mDatas.get(position);
        // Name and remark get a fixed prefix; money, time and creator are shown exactly as the
        // bean returns them.
        holder.title.setText("费用名称: " + bean.getName());
        holder.money.setText(bean.getMoney());
        // The label is written on every bind through the AlignTextView's own setAlingText.
        holder.tv_supplier.setAlingText("付款时间:");
        holder.time.setText(bean.getTime());
        holder.person.setText(bean.getCreateName());
        holder.remark.setText("备注: " + bean.getRemark());
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list was given, so a null list shows an empty view instead of
        // throwing.
        return mDatas != null && mDatas != null ? mDatas.size() : 0;
    }

    /**
     * 提供set方法，设置条目点击监听
     *
     * @param listener 条目点击监听
     */
    public void setOnItemClickListener(FeeAdapter.BranchWorkVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView title;
        private AlignTextView tv_supplier;
        private TextView time;
        private TextView person;
        private TextView money;
        private TextView remark;

        /**
         * The listener is fixed here, so holders built before setOnItemClickListener keep a null
         * listener. The view ids do not follow the values they show: tv_type_show holds the money,
         * tv_unit_show the creator, tv_approve_name the fee name, tv_supplier_show the time and
         * tv_reason the remark.
         */
        public BranchWorkVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            //重新布局
            itemView.requestLayout();
            //接口
            mListener = listener;
            //设置条目监听事件
            itemView.setOnClickListener(this);

            //钱数
            money = itemView.findViewById(R.id.tv_type_show);
            //创建人
            person = itemView.findViewById(R.id.tv_unit_show);
            //费用名
            title = itemView.findViewById(R.id.tv_approve_name);
            //付款时间
            time = itemView.findViewById(R.id.tv_supplier_show);
            //付款时间标签
            tv_supplier = itemView.findViewById(R.id.tv_supplier);
            //备注
            remark = itemView.findViewById(R.id.tv_reason);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored when no listener was set before this holder was created.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
