/*
 * Lists monthly-rented equipment in rows inflated from item_new_month_machine and held by
 * NewMonthMachineMsgViewHolder. Each row shows the material name, a start date and the monthly
 * rent. One SimpleDateFormat, created in the constructor, is used for every bind both to parse the
 * start time and to format it again.
 */
package com.fenvalix.projectmanager.projectmessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 月机械信息
 *
 */

public class NewMonthMachineMsgAdapter extends RecyclerView.Adapter<NewMonthMachineMsgViewHolder> {


    private List<MonthMachineBean.BodyBean.MonthlyEquipmentsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * One formatter is reused for every row rather than created per bind.
     */
    private SimpleDateFormat sdf;

    public NewMonthMachineMsgAdapter(List<MonthMachineBean.BodyBean.MonthlyEquipmentsBean> data, Context context) {
        this.mDatas = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The pattern needs both a date and a time. A value with only a date, such as
        // "yyyy-MM-dd", throws ParseException, and the start view stays empty. Parsing and
        // formatting both use the default time zone, so the shown time matches the input.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public NewMonthMachineMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_month_machine, parent, false);
        NewMonthMachineMsgViewHolder holder = new NewMonthMachineMsgViewHolder(view,mDatas);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewMonthMachineMsgViewHolder holder, final int position) {
        // machineName holds the material name for this row.
        holder.machineName.setText(mDatas.get(position).getMaterialname());
        MonthMachineBean.BodyBean.MonthlyEquipmentsBean monthlyEquipmentsBean = mDatas.get(position);
        if (monthlyEquipmentsBean != null) {
            String starttime = monthlyEquipmentsBean.getStarttime();
            // Parsing and then formatting with the same pattern drops anything after the minutes,
            // such as trailing seconds. A null, empty or unparseable starttime leaves the start
            // view empty.
            holder.startTime.setText("");
            if (starttime != null && starttime.length() > 0) {
                try {
                    Date startDate = sdf.parse(starttime);
                    starttime = sdf.format(startDate);
                    holder.startTime.setText("开始日期："+starttime);
                } catch (ParseException e) {
                    // On a parse failure the stack trace is printed and the row is still bound,
                    // with the start view left empty.
                    e.printStackTrace();
                }

            }
            // The rent is joined with +, so its value is printed exactly as the getter returns it
            // after the label.
            holder.price.setText("月租单价:"+mDatas.get(position).getRent());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind reads from it.
        return mDatas == null ? 0 : mDatas.size();
    }


}
