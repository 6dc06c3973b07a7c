/*
 * Binds a list of office reports to RecyclerView rows, each showing the report type, a period, the
 * submitter, a coloured status and the submit time. onCreateViewHolder inflates a row and hands
 * the new holder whatever click listener the adapter holds at that moment. onBindViewHolder then
 * fills that holder's views from the bean at the row's position. A tap on a row reaches that
 * listener through the holder's onClick, together with the holder's position.
 */
package com.fenvalix.projectmanager.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkReportListBean;
import com.fenvalix.projectmanager.utils.UIUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WorkReportUnderwayAdapter extends RecyclerView.Adapter<WorkReportUnderwayAdapter.WorkReportUnderwayVH> {

    /**
     * Held by reference as passed in, and read on every bind and count call.
     */
    private List<WorkReportListBean.BodyBean.OfficeReportsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public WorkReportUnderwayAdapter(List<WorkReportListBean.BodyBean.OfficeReportsBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    // 重写onCreateViewHolder方法，返回一个自定义的ViewHolder
    @Override
    public WorkReportUnderwayVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_underway_work_report, parent, false);
            WorkReportUnderwayVH holder = new WorkReportUnderwayVH(view, mItemClickListener);
            return holder;

    }

    @Override
    public void onBindViewHolder(WorkReportUnderwayVH holder, final int position) {

            holder.wrokReportType.setText(mDatas.get(position).getType());
            // Both dates are split on runs of whitespace and only index 0 is kept, so a value made
            // of a date then a time shows only the date part. Both getters must return non-null
            // even for monthly reports, because the split runs before the type check.
            String[] splitStart=mDatas.get(position).getStartdate().split("\\s+");
            String[] splitEnd=mDatas.get(position).getEnddate().split("\\s+");
            // The type is compared by calling equals on the bean's own value, so it must not be
            // null. Daily shows one day, weekly shows start~end, and any other type is shown as
            // year and month with the month background.
            if (mDatas.get(position).getType().equals("日报")) {
                holder.time.setText(splitStart[0]);
                holder.icon.setBackgroundResource(R.mipmap.bg_day);
            } else if (mDatas.get(position).getType().equals("周报")) {
                holder.time.setText(splitStart[0]+"~"+splitEnd[0]  );
                holder.icon.setBackgroundResource(R.mipmap.bg_week);
            }else {
                holder.time.setText(mDatas.get(position).getYear()+"年"+mDatas.get(position).getMonth()+"月");
                holder.icon.setBackgroundResource(R.mipmap.bg_month);
            }


            holder.submitPeople.setText("提交人:" + mDatas.get(position).getUserName());
            holder.state.setText("状态:" + mDatas.get(position).getStatus());
            // Colour and submit time are set only for a non-null status. With a null status the
            // label reads "状态:null", the recycled holder keeps its previous colour and the submit
            // time is cleared.
            if (mDatas.get(position).getStatus()!=null) {
                // Each of the two known statuses picks its own colour resource, and any other
                // non-null status falls to the third.
                if (mDatas.get(position).getStatus().equals("待阅")) {
                    holder.state.setTextColor(UIUtils.getResources().getColor(R.color.color_1777cb));
                } else if (mDatas.get(position).getStatus().equals("已批阅")) {
                    holder.state.setTextColor(UIUtils.getResources().getColor(R.color.color_ff6666));
                } else {
                    holder.state.setTextColor(UIUtils.getResources().getColor(R.color.color_f19149));
                }

                holder.submitTime.setText("提交时间:" + mDatas.get(position).getCreateat());
            } else {
                holder.submitTime.setText("");
            }
    }

    @Override
    public int getItemCount() {
        // For a null list the inner check also sees null and yields 0, so a null list shows no
        // rows.
        return mDatas == null ? (mDatas == null ? 0 : 1) : mDatas.size();
    }

    private WorkReportUnderwayVH.MyItemClickListener mItemClickListener;

    /**
     * The listener is copied into each holder when it is created, not read at click time, so it
     * should be set before the list lays out its first rows. Holders made earlier keep the
     * listener they were given.
     */
    public void setOnItemClickListener(WorkReportUnderwayVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }


    // 实现了View.OnClickListener接口，将mListener回调设为控件的监听
    public static class WorkReportUnderwayVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView wrokReportType;
        private TextView time;
        private TextView submitPeople;
        private TextView state;
        private TextView submitTime;



        private ImageView icon;
        private WorkReportUnderwayVH.MyItemClickListener mListener;
        public WorkReportUnderwayVH(View itemView, WorkReportUnderwayVH.MyItemClickListener listener) {
            super(itemView);
            //自适应所有控件
            AutoUtils.autoSize(itemView);
            //根据尺寸测量和布局
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);


            wrokReportType = (TextView) itemView.findViewById(R.id.tv_manager);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            submitPeople = (TextView) itemView.findViewById(R.id.tv_principal);

            state = (TextView) itemView.findViewById(R.id.tv_state);
            submitTime = (TextView) itemView.findViewById(R.id.tv_submit_time);

            icon = (ImageView) itemView.findViewById(R.id.iv_manager);

        }

        @Override
        public void onClick(View v) {
            // With no listener a tap does nothing; the position passed is the holder's position at
            // tap time.
            if(mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        // 用接口传递点击事件
        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
