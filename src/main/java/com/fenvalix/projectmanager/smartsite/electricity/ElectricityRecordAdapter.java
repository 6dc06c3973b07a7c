/*
 * Shows an electricity meter's runtime records in a RecyclerView, one row per record with time,
 * power, energy, three phase currents and three phase voltages. The constructor keeps the passed
 * list object itself, cast to record beans, so the caller must pass DataBean items and call the
 * notify methods after changing that list. onCreateViewHolder inflates item_electricity_record,
 * CarMessageVH looks up its nine text views once per row, and onBindViewHolder writes each value
 * with its unit and a colour picked from that value's status flag.
 */
package com.fenvalix.projectmanager.smartsite.electricity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.EquipmentRuntimeRecordBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ElectricityRecordAdapter extends RecyclerView.Adapter<ElectricityRecordAdapter.CarMessageVH> {
    private Context mContext;
    /**
     * The caller's list, not a copy; getItemCount and onBindViewHolder read it directly.
     */
    private List<EquipmentRuntimeRecordBean.BodyBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;

    public ElectricityRecordAdapter(List<?> datas, Context context) {
        // The cast is unchecked, so a list of other types only fails with ClassCastException when
        // onBindViewHolder reads an element.
        mDatas = (List<EquipmentRuntimeRecordBean.BodyBean.DataBean>) datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent for its layout params but not attached, as RecyclerView attaches
        // rows itself.
        View view = mInflater.inflate(R.layout.item_electricity_record, parent, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, int position) {
        // Time is shown as given; each value below gets its unit appended, for example a kw value
        // of 12.5 shows "12.5kw".
        holder.tv_time.setText(mDatas.get(position).getLocaletime());
        holder.tv_text1.setText(mDatas.get(position).getKw() + "kw");
        // A true flag colours the value color_ff0 and a false one color_31; both branches set a
        // colour so a recycled row never keeps the previous record's colour.
        if (mDatas.get(position).isPowerStatus()) {
            holder.tv_text1.setTextColor(mContext.getResources().getColor(R.color.color_ff0));
        } else {
            holder.tv_text1.setTextColor(mContext.getResources().getColor(R.color.color_31));
        }
        holder.tv_text3.setText(mDatas.get(position).getKwh() + "kwh");
        if (mDatas.get(position).isElectricityStatus()) {
            holder.tv_text3.setTextColor(mContext.getResources().getColor(R.color.color_ff0));
        } else {
            holder.tv_text3.setTextColor(mContext.getResources().getColor(R.color.color_31));
        }
        holder.tv_text5.setText(mDatas.get(position).getAa() + "A");
        if (mDatas.get(position).isCurrentAStatus()) {
            holder.tv_text5.setTextColor(mContext.getResources().getColor(R.color.color_ff0));
        } else {
            holder.tv_text5.setTextColor(mContext.getResources().getColor(R.color.color_31));
        }
        holder.tv_text6.setText(mDatas.get(position).getBa() + "A");
        if (mDatas.get(position).isCurrentBStatus()) {
            holder.tv_text6.setTextColor(mContext.getResources().getColor(R.color.color_ff0));
        } else {
            holder.tv_text6.setTextColor(mContext.getResources().getColor(R.color.color_31));
        }
        holder.tv_text7.setText(mDatas.get(position).getCa() + "A");
        if (mDatas.get(position).isCurrentCStatus()) {
            holder.tv_text7.setTextColor(mContext.getResources().getColor(R.color.color_ff0));
        } else {
            holder.tv_text7.setTextColor(mContext.getResources().getColor(R.color.color_31));
        }
        holder.tv_text8.setText(mDatas.get(position).getAv() + "V");
        if (mDatas.get(position).isVoltageAStatus()) {
            holder.tv_text8.setTextColor(mContext.getResources().getColor(R.color.color_ff0));
        } else {
            holder.tv_text8.setTextColor(mContext.getResources().getColor(R.color.color_31));
        }
        holder.tv_text9.setText(mDatas.get(position).getBv() + "V");
        if (mDatas.get(position).isVoltageBStatus()) {
            holder.tv_text9.setTextColor(mContext.getResources().getColor(R.color.color_ff0));
        } else {
            holder.tv_text9.setTextColor(mContext.getResources().getColor(R.color.color_31));
        }
        holder.tv_text10.setText(mDatas.get(position).getCv() + "V");
        if (mDatas.get(position).isVoltageCStatus()) {
            holder.tv_text10.setTextColor(mContext.getResources().getColor(R.color.color_ff0));
        } else {
            holder.tv_text10.setTextColor(mContext.getResources().getColor(R.color.color_31));
        }
    }

    @Override
    public int getItemCount() {
        // One row per record; an empty list shows no rows.
        return mDatas.size();
    }

    /**
     * The listener is only passed to holders created after this call.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Holds the nine text views of one row so binding does not look them up again.
     */
    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_text1;
        private TextView tv_text3;
        private TextView tv_text5;
        private TextView tv_text6;
        private TextView tv_text7;
        private TextView tv_text8;
        private TextView tv_text9;
        private TextView tv_text10;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // AutoUtils.autoSize adjusts the row's layout sizes, and requestLayout asks for a new
            // layout pass so the adjusted sizes apply.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            // Each id must exist in item_electricity_record, otherwise the field stays null and
            // binding throws.
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text3 = (TextView) itemView.findViewById(R.id.tv_text3);
            tv_text5 = (TextView) itemView.findViewById(R.id.tv_text5);
            tv_text6 = (TextView) itemView.findViewById(R.id.tv_text6);
            tv_text7 = (TextView) itemView.findViewById(R.id.tv_text7);
            tv_text8 = (TextView) itemView.findViewById(R.id.tv_text8);
            tv_text9 = (TextView) itemView.findViewById(R.id.tv_text9);
            tv_text10 = (TextView) itemView.findViewById(R.id.tv_text10);
        }
    }
}
