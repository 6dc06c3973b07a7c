/*
 * Adapts a list of ProjectBoardMainBean.AreaDataListBean rows to RecyclerView cards inflated from
 * item_project_kanban. Each card shows an area name, a project count, a cost total and two ratios
 * turned into whole percentages. The click listener is stored on the adapter and handed to each
 * ViewHolder when that holder is created. For that reason setOnItemClickListener must be called
 * before rows are created, or the existing holders keep the earlier listener, possibly null. Taps
 * on a row or on its details block are reported with the holder's position.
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
import com.fenvalix.projectmanager.model.bean.ProjectBoardMainBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Describe: 项目看板适配器
 */
public class ProjectKanBanAdapter extends RecyclerView.Adapter<ProjectKanBanAdapter.ProjectKanBanVH> {
    /**
     * The list is used as given, not copied. A null list yields zero rows through getItemCount.
     */
    private List<ProjectBoardMainBean.AreaDataListBean> mDatas;  // 提供数据源
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read only in onCreateViewHolder, so holders created earlier keep whatever value was set at
     * that time.
     */
    private ProjectKanBanVH.MyItemClickListener mItemClickListener;   // 声明自定义的接口

    public ProjectKanBanAdapter(List<ProjectBoardMainBean.AreaDataListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ProjectKanBanVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the item the parent's layout params but
        // leaves attaching it to RecyclerView.
        View view = mInflater.inflate(R.layout.item_project_kanban, parent, false);
        ProjectKanBanVH holder =new ProjectKanBanVH(view,mItemClickListener);
        return holder;

    }

    @Override
    public void onBindViewHolder(final ProjectKanBanVH holder, final int position) {
        holder.areaTv.setText(mDatas.get(position).getName());
        holder.countTv.setText(String.valueOf(mDatas.get(position).getProNum()));
        // The ratio is shifted two decimal places and then truncated, not rounded. For example,
        // 0.1234 becomes 12.34, then 12, which displays as "12%". A value of 0.999 displays as
        // "99%".
        String percent = new BigDecimal(mDatas.get(position).getNumPercentage()).movePointRight(2).intValue() + "%";
        holder.countPercentTv.setText(percent);
        holder.moneyTv.setText(mDatas.get(position).getTotalcostall());
        String moneyPercent = new BigDecimal(mDatas.get(position).getMoneyPercentage()).movePointRight(2).intValue() + "%";
        holder.moneyPercentTv.setText(moneyPercent);

        //判断该区域下的项目个数是否为0，为0的话隐藏
        if (mDatas.get( position ).getProNum()==0){
            holder.llDetails.setVisibility( View.GONE );
        } else {
            // Both branches set visibility explicitly because holders are recycled. Without this
            // branch, a holder last bound to a zero-count area would stay hidden when reused for
            // an area that has projects.
            holder.llDetails.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
    public static class ProjectKanBanVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView areaTv, countTv, countPercentTv, moneyPercentTv, moneyTv;
        private LinearLayout llDetails;

        public ProjectKanBanVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Rescales the inflated item's dimensions with the autolayout library before the child
            // views are looked up, then asks for a fresh layout pass.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            areaTv = itemView.findViewById(R.id.tv_area);
            countTv = itemView.findViewById(R.id.tv_count);
            countPercentTv = itemView.findViewById(R.id.tv_count_percent);
            moneyTv = itemView.findViewById(R.id.tv_project_money);
            moneyPercentTv = itemView.findViewById(R.id.tv_money_percent);
            llDetails = itemView.findViewById(R.id.ll_details);

            // The whole row and its details block both route to the same onClick. The View
            // argument lets the listener tell which of the two was tapped.
            llDetails.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
                // With no listener set, taps are ignored rather than failing.
                if (mListener != null) {
                    mListener.onItemClick(v, getPosition());
                }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);

        }
    }

    public void setOnItemClickListener( ProjectKanBanVH.MyItemClickListener listener) { // 提供set方法
        this.mItemClickListener = listener;
    }
}
