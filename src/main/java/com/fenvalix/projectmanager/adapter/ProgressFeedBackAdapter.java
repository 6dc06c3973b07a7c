/*
 * Lists work-amount rows from HomeTimeCostGraphBean.WarnInfosBean. Each row shows its bill name
 * and its planned and completed quantities, and nests a ProgressReasonAdapter list of that row's
 * warning messages. onCreateViewHolder inflates item_work_amount_remark and hands the listener set
 * so far to each new ProgressFeedBackVH. onBindViewHolder fills the row and rebuilds the inner
 * list on every bind. Because holders copy the listener when they are created,
 * setOnItemClickListener must run before the RecyclerView creates holders for taps to be reported.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.HomeTimeCostGraphBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 项目工作量反馈/备注  适配器
 */

public class ProgressFeedBackAdapter extends RecyclerView.Adapter<ProgressFeedBackAdapter.ProgressFeedBackVH> {
    /**
     * Rows to show, held by reference; a null list yields zero items.
     */
    private List<HomeTimeCostGraphBean.WarnInfosBean> mDatas;
    /**
     * Copied into each holder when it is created, not read at click time.
     */
    private ProgressFeedBackVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private Context mContext;

    public ProgressFeedBackAdapter(List<HomeTimeCostGraphBean.WarnInfosBean> datas, Context context) {
        mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    //创建 ViewHolder 调用次数是根据具体占满多少个屏幕来确定的
    @Override
    public ProgressFeedBackVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_work_amount_remark, parent, false);
        ProgressFeedBackVH holder = new ProgressFeedBackVH(view, mItemClickListener);
        return holder;
    }

    //绑定数据 调用次数是根据具体数据量 能否一屏全部展示 无下拉滑动加载数据
    @Override
    public void onBindViewHolder(ProgressFeedBackVH holder, final int position) {
        // Row 0 hides the view with id view and every other row shows it. Both branches are set
        // because a holder recycled from row 0 would otherwise keep it hidden in another row.
        if (position==0){
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }
        holder.dateTv.setText(mDatas.get(position).getBillName());
        holder.dateTv.setTextColor(mContext.getResources().getColor(R.color.color_31));

        // String.valueOf keeps a numeric quantity from being taken by setText(int) as a string
        // resource id.
        holder.planQuantityTv.setText(String.valueOf(mDatas.get(position).getPlanQuantity()));
        holder.completQuantityTv.setText(String.valueOf(mDatas.get(position).getCompletQuantity()));
        // A null or empty message list skips this block and clears the inner list's adapter.
        if (mDatas.get(position).getWarnMsgList()!=null && mDatas.get(position).getWarnMsgList().size()!=0){
            // A fresh inner adapter and layout manager are built on every bind, so the nested list
            // always holds this row's messages.
            ProgressReasonAdapter mProgressReasonAdapter = new ProgressReasonAdapter(mDatas.get(position).getWarnMsgList(), mContext);
            // Vertical scrolling is turned off so the inner list never scrolls on its own and
            // vertical drags are left to the outer list.
            holder.mRecycleView.setLayoutManager(new LinearLayoutManager(mContext){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            holder.mRecycleView.setAdapter(mProgressReasonAdapter);;
        } else {
            // Clearing the adapter stops a recycled holder from showing the previous row's
            // messages.
            holder.mRecycleView.setAdapter(null);
        }
    }

    //得到总的数据条目
    @Override
    public int getItemCount() {
        return mDatas == null && mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ProgressFeedBackVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class ProgressFeedBackVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView dateTv;
        private TextView remarkTv;
        private TextView planQuantityTv;
        private TextView completQuantityTv;
        private View view;
        private MyItemClickListener mListener;
        private RecyclerView mRecycleView;

        /**
         * Sizes the inflated row through AutoUtils, then requests layout so the new sizes take
         * effect.
         */
        public ProgressFeedBackVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            view = itemView.findViewById(R.id.view);
            dateTv = (TextView) itemView.findViewById(R.id.tv_date);
            remarkTv = (TextView) itemView.findViewById(R.id.tv_remark);
            planQuantityTv = (TextView) itemView.findViewById(R.id.tv_planQuantity);
            completQuantityTv = (TextView)itemView.findViewById(R.id.tv_completQuantity);
            mRecycleView = (RecyclerView) itemView.findViewById(R.id.progress_recycleview);
        }

        @Override
        public void onClick(View v) {
            // Without a listener a tap is ignored; otherwise the holder's current position is
            // reported.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }

    }

}
