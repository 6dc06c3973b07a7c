/*
 * Binds ProjectKanBanAreaListBean.BodyBean.ListBean rows into item_project_kanban_area cards. Each
 * card shows a project name and three cost figures, each prefixed with "¥". The wiring mirrors
 * ProjectKanBanAdapter. The listener is passed to each holder when it is created, and taps on the
 * row or its details block report the holder's position back through MyItemClickListener.
 */
package com.fenvalix.projectmanager.projectkanban.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProjectKanBanAreaListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Describe: 项目看板地区adapter
 */
public class ProjectKanBanAreaAdapter extends RecyclerView.Adapter<ProjectKanBanAreaAdapter.ProjectKanBanAreaVH> {

    /**
     * The list is held by reference. A null list gives an empty view through getItemCount rather
     * than an exception.
     */
    private List<ProjectKanBanAreaListBean.BodyBean.ListBean> mDatas;  // 提供数据源
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Captured by each holder in onCreateViewHolder, so it must be set before the first rows are
     * created.
     */
    private ProjectKanBanAreaVH.MyItemClickListener mItemClickListener;   // 声明自定义的接口
    public ProjectKanBanAreaAdapter(List<ProjectKanBanAreaListBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public ProjectKanBanAreaVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_kanban_area, parent, false);
        ProjectKanBanAreaVH holder =new ProjectKanBanAreaVH(view,mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ProjectKanBanAreaVH holder, final int position) {

        holder.areaTv.setText(mDatas.get(position).getProName());
        // A null cost displays as "¥0", and a non-null value is appended exactly as returned, with
        // no number formatting. The fields reuse the project layout ids, so countTv carries the
        // tender cost and countPercentTv carries the budget work cost.
        holder.countTv.setText("¥" + (mDatas.get(position).getTenderProjectCost() == null ? "0" : mDatas.get(position).getTenderProjectCost()));
        holder.countPercentTv.setText("¥" + (mDatas.get(position).getBudgetWorkCost() == null ? "0" : mDatas.get(position).getBudgetWorkCost()));
        holder.moneyTv.setText("¥" + (mDatas.get(position).getTotalcostall() == null ? "0" : mDatas.get(position).getTotalcostall()));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    public static class ProjectKanBanAreaVH extends RecyclerView.ViewHolder implements View.OnClickListener{

        private MyItemClickListener mListener;
        private TextView areaTv, countTv, countPercentTv, moneyTv;
        /**
         * Looked up only so that it can receive clicks. Unlike ProjectKanBanAdapter, this adapter
         * never hides the details block.
         */
        private LinearLayout llDetails;

        public ProjectKanBanAreaVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            areaTv = itemView.findViewById(R.id.tv_area);
            countTv = itemView.findViewById(R.id.tv_count);
            countPercentTv = itemView.findViewById(R.id.tv_count_percent);
            moneyTv = itemView.findViewById(R.id.tv_project_money);
            llDetails = itemView.findViewById(R.id.ll_details);

            // Makes taps on the details block report the same position as taps on the whole row.
            llDetails.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A missing listener makes taps a no-op.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }

        }
        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);

        }


    }

    /**
     * Takes effect only for holders created after this call, because each holder copies the
     * listener in its constructor.
     */
    public void setOnItemClickListener( ProjectKanBanAreaVH.MyItemClickListener listener) { // 提供set方法
        this.mItemClickListener = listener;
    }

}
