/*
 * Shows one row per group, with its name, a present/total count and a progress bar set to the
 * present percentage. The adapter reads the list it was given and does not copy it. The click
 * listener is passed to each holder when that holder is created, so holders made before
 * setOnItemClickListener keep a null listener and ignore taps.
 */
package com.fenvalix.projectmanager.intelligencereports;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MonthStatisticHomeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MonthStatisticsAdapter extends RecyclerView.Adapter<MonthStatisticsAdapter.WorkStateGCLVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Rows read this list directly, so getItemCount and every bind follow the caller's list.
     */
    private List<MonthStatisticHomeBean.List0Bean> Datas;
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;

    public MonthStatisticsAdapter(Context context, List<MonthStatisticHomeBean.List0Bean> list0Bean) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        Datas = list0Bean;
    }

    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_month_statistics, parent, false);
        WorkStateGCLVH viewHolder = new WorkStateGCLVH(view, mItemClickListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, int position) {

        MonthStatisticHomeBean.List0Bean b = Datas.get(position);
        holder.groupName.setText(b.getName());
        holder.count.setText(b.getActualMan()+"/"+b.getUserNumber());
        // The zero checks keep the division below from dividing by a zero total; a zero present
        // count would give 0 anyway.
        if (b.getActualMan()==0|b.getUserNumber()==0){
            holder.progress.setProgress(0);
        }else {
            // Integer percentage, for example 3 present out of 4 gives 300 / 4 = 75.
            holder.progress.setProgress(b.getActualMan()*100/b.getUserNumber());
        }
    }

    @Override
    public int getItemCount() {
        return Datas.size();
    }

    /**
     * Applies only to holders created after this call, because onCreateViewHolder hands the
     * current value to each new holder.
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView groupName;
        private ProgressBar progress;
        private TextView count;
        private MyItemClickListener mListener;

        public WorkStateGCLVH(View itemView, MyItemClickListener myItemClicklistener) {
            super(itemView);
            // AutoUtils.autoSize scales the row's view sizes, and requestLayout makes the view lay
            // out again with them.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = myItemClicklistener;
            itemView.setOnClickListener(this);
            groupName = (TextView) itemView.findViewById(R.id.tvGroupName);
            progress = (ProgressBar) itemView.findViewById(R.id.progressBar);
            count = (TextView) itemView.findViewById(R.id.tvMemberCount);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the holder's position so the listener can index the same list that backs
                // the rows.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
