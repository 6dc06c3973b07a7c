/*
 * Lists monthly equipment rentals in the shared item_project_msg row: material name, start and end
 * dates and daily rent. For each row, onBindViewHolder parses the start and end strings with one
 * shared yyyy-MM-dd HH:mm format and writes them back with that same format, so the shown text is
 * normalized to minutes. Holders keep the click listener present when they are created and report
 * clicks on the whole row with its position.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MonthMachineAdapter extends RecyclerView.Adapter<MonthMachineAdapter.MonthMachineVH> {
    private List<MonthMachineBean.BodyBean.MonthlyEquipmentsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MonthMachineVH.MyItemClickListener mItemClickListener;
    /**
     * One format instance handles both parsing and printing for every row. It uses the default
     * locale and time zone for both, so the round trip leaves the wall-clock value unchanged.
     */
    private SimpleDateFormat sdf;

    public MonthMachineAdapter(List<MonthMachineBean.BodyBean.MonthlyEquipmentsBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }


    @Override
    public MonthMachineVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps this listener, so setOnItemClickListener must run before rows are
        // created to take effect.
        View view = this.mInflater.inflate(R.layout.item_project_msg, parent, false);
        MonthMachineVH holder = new MonthMachineVH(view, this.mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MonthMachineVH holder, int position) {
        holder.projectName.setText(mDatas.get(position).getMaterialname());
        MonthMachineBean.BodyBean.MonthlyEquipmentsBean monthlyEquipmentsBean = mDatas.get(position);
        if (monthlyEquipmentsBean != null) {
            String starttime = monthlyEquipmentsBean.getStarttime();
            // A missing or unparsable start time leaves the text empty, so a recycled view does
            // not keep the start date of an earlier row.
            holder.startTime.setText("");
            if (starttime != null && starttime.length() > 0) {
                try {
                    // parse reads only as much text as the pattern needs, so a value with trailing
                    // seconds still parses, and the format call then drops the seconds.
                    Date startDate = sdf.parse(starttime);
                    starttime = sdf.format(startDate);
                    holder.startTime.setText("开始日期：" + starttime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            String endtime = monthlyEquipmentsBean.getEndtime();
            // The end time follows the same rule. A missing or unparsable value leaves the text
            // empty.
            holder.endTime.setText("");
            if (endtime != null && endtime.length() > 0) {
                try {
                    Date endDate = sdf.parse(endtime);
                    // The end date goes through the same parse-and-reformat round trip.
                    endtime = sdf.format(endDate);
                    holder.endTime.setText("结束日期：" + endtime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        holder.price.setText("日租单价:" + mDatas.get(position).getRent());
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(MonthMachineVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class MonthMachineVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView projectName;
        private TextView startTime;
        private TextView endTime;
        private TextView price;
        private MyItemClickListener mListener;

        public MonthMachineVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            projectName = itemView.findViewById(R.id.tv_project);
            startTime = itemView.findViewById(R.id.tv_start_time_show);
            endTime = itemView.findViewById(R.id.tv_end_time_show);
            price=itemView.findViewById(R.id.tv_price);
        }

        @Override
        public void onClick(View v) {
            if (this.mListener != null) {
                // Clicks go out only when a listener was supplied at creation.
                this.mListener.onItemClick(v, this.getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
