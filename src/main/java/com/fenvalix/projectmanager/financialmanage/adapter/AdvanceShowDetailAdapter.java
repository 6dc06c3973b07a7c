/*
 * Shows a read-only list of advance-payment detail rows in a RecyclerView. It reuses an item
 * layout that also carries arrows, edit fields and an add/delete label. setDates installs the list
 * and redraws. onBindViewHolder then hides every arrow, blanks the add/delete label and disables
 * the edit fields, and the item's type code chooses which optional rows appear. Every field falls
 * back to an empty string when its source value is empty, so a recycled holder never keeps text
 * from an earlier row. Dates come from getTime, which formats the creation timestamp as
 * year-month-day.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.financialmanage.bean.AdvanceDetailBean;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AdvanceShowDetailAdapter extends RecyclerView.Adapter<AdvanceShowDetailAdapter.AdvanceShowDetailVH>{
    private Context mContext;
    /**
     * Rows to show. The field is null until setDates is called, and getItemCount treats that as
     * zero items.
     */
    private List<AdvanceDetailBean.DataBean.ListBean> mDatas;
    private LayoutInflater mInflater;

    public AdvanceShowDetailAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the whole list by reference and redraws every row. Passing null empties the list,
     * because getItemCount then returns zero.
     */
    public void setDates(List<AdvanceDetailBean.DataBean.ListBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public AdvanceShowDetailVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same layout used for adding details. The binding step below turns that
        // layout into a display-only row, so the add/edit controls in it must stay reachable
        // through the holder.
        View view = mInflater.inflate(R.layout.item_advance_detail_add, parent, false);
        AdvanceShowDetailVH holder = new AdvanceShowDetailVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AdvanceShowDetailVH holder, int position) {
        // The position always lies within the list given to setDates, because getItemCount limits
        // RecyclerView to that range.
        AdvanceDetailBean.DataBean.ListBean mData = mDatas.get(position);

        // All seven arrow icons are hidden on every bind, since a display row offers nothing to
        // pick.
        holder.iv_fee_type_arrow.setVisibility(View.GONE);
        holder.iv_advance_name_arrow.setVisibility(View.GONE);
        holder.iv_oil_name_arrow.setVisibility(View.GONE);
        holder.iv_use_amount_arrow.setVisibility(View.GONE);
        holder.iv_equipment_name_arrow.setVisibility(View.GONE);
        holder.iv_money_arrow.setVisibility(View.GONE);
        holder.iv_use_time_arrow.setVisibility(View.GONE);

        // The title number is one-based: position 0 shows the label followed by 1, and position 4
        // shows it followed by 5.
        holder.tv_advance_title.setText("预支款明细" + (position + 1));
        // Cleared so the add/delete action label shows no text in this view.
        holder.tv_add_or_delete.setText("");

        // The type code sets the fee-type label and which of four optional rows show. The fee
        // type, money, time and remark rows are not touched here. For example, "JY" shows the oil,
        // use-amount and equipment rows, "WX" shows only equipment, "CL" and "RG" show none of the
        // four, and "QT" shows only the name row.
        switch (mData.getType()) {
            case "JY":
                holder.tv_fee_type_show.setText("加油");
                holder.rl_advance_name.setVisibility(View.GONE);
                holder.rl_oil_name.setVisibility(View.VISIBLE);
                holder.rl_use_amount.setVisibility(View.VISIBLE);
                holder.rl_equipment_name.setVisibility(View.VISIBLE);
                break;
            case "WX":
                holder.tv_fee_type_show.setText("维修");
                holder.rl_advance_name.setVisibility(View.GONE);
                holder.rl_oil_name.setVisibility(View.GONE);
                holder.rl_use_amount.setVisibility(View.GONE);
                holder.rl_equipment_name.setVisibility(View.VISIBLE);
                break;
            case "CL":
                holder.tv_fee_type_show.setText("材料费");
                holder.rl_advance_name.setVisibility(View.GONE);
                holder.rl_oil_name.setVisibility(View.GONE);
                holder.rl_use_amount.setVisibility(View.GONE);
                holder.rl_equipment_name.setVisibility(View.GONE);
                break;
            case "RG":
                holder.tv_fee_type_show.setText("人工费");
                holder.rl_advance_name.setVisibility(View.GONE);
                holder.rl_oil_name.setVisibility(View.GONE);
                holder.rl_use_amount.setVisibility(View.GONE);
                holder.rl_equipment_name.setVisibility(View.GONE);
                break;
            case "QT":
                holder.tv_fee_type_show.setText("其他");
                holder.rl_advance_name.setVisibility(View.VISIBLE);
                holder.rl_oil_name.setVisibility(View.GONE);
                holder.rl_use_amount.setVisibility(View.GONE);
                holder.rl_equipment_name.setVisibility(View.GONE);
                break;
            // Any unrecognised code is shown exactly like "QT": the same label, with only the name
            // row visible.
            default:
                holder.tv_fee_type_show.setText("其他");
                holder.rl_advance_name.setVisibility(View.VISIBLE);
                holder.rl_oil_name.setVisibility(View.GONE);
                holder.rl_use_amount.setVisibility(View.GONE);
                holder.rl_equipment_name.setVisibility(View.GONE);
                break;

        }
        // The oil text joins name and model with a space. Only the name is checked for emptiness,
        // so the model is appended whenever a name exists.
        if (TextUtils.isEmpty(mData.getOilName())) {
            holder.tv_oil_name_show.setText("");
        } else {
            holder.tv_oil_name_show.setText(mData.getOilName() + " " + mData.getOilModel());
        }

        // Car data wins over equipment data. With a car code, the row shows car name and code;
        // otherwise it shows equipment name and model; with neither, it is blank. For example,
        // code "A1" with car name "Truck" shows "Truck A1", even if an equipment name is also set.
        if (TextUtils.isEmpty(mData.getCarCode()) && TextUtils.isEmpty(mData.getEquipmentName())) {
            holder.tv_equipment_name_show.setText("");
        } else if (!TextUtils.isEmpty(mData.getCarCode())) {
            holder.tv_equipment_name_show.setText(mData.getCarName() + " " + mData.getCarCode());
        } else {
            holder.tv_equipment_name_show.setText(mData.getEquipmentName() + " " + mData.getJxModel());
        }

        // A zero timestamp counts as "no time" and leaves the row blank, rather than formatting
        // the epoch start.
        if (mData.getCreateTime() == 0) {
            holder.tv_use_time_show.setText("");
        } else {
            holder.tv_use_time_show.setText(getTime(mData.getCreateTime()));
        }
        // Each edit field is disabled and, from here on, its hint cleared, so the row reads as
        // plain display text while keeping the shared layout.
        holder.et_advance_name_show.setEnabled(false);
        if (TextUtils.isEmpty(mData.getName())) {
            holder.et_advance_name_show.setText("");
        } else {
            holder.et_advance_name_show.setText(mData.getName());
        }

        holder.et_use_amount_show.setEnabled(false);
        holder.et_use_amount_show.setHint("");
        // Total and price are shown as the strings received, with no number formatting or unit
        // added.
        if (TextUtils.isEmpty(mData.getTotal())) {
            holder.et_use_amount_show.setText("");
        } else {
            holder.et_use_amount_show.setText(mData.getTotal());
        }

        holder.et_money_show.setEnabled(false);
        holder.et_money_show.setHint("");
        if (TextUtils.isEmpty(mData.getPrice())) {
            holder.et_money_show.setText("");
        } else {
            holder.et_money_show.setText(mData.getPrice());
        }

        holder.et_remark_show.setEnabled(false);
        holder.et_remark_show.setHint("");
        if (TextUtils.isEmpty(mData.getRemark())) {
            holder.et_remark_show.setText("");
        } else {
            holder.et_remark_show.setText(mData.getRemark());
        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Caches the child views of one row so binding does no lookups. The fields are package-visible
     * so onBindViewHolder can set them directly.
     */
    public static class AdvanceShowDetailVH extends RecyclerView.ViewHolder {
        TextView tv_advance_title, tv_add_or_delete, tv_fee_type_show, tv_oil_name_show, tv_equipment_name_show, tv_use_time_show;
        RelativeLayout rl_fee_type,rl_advance_name,rl_oil_name,rl_use_amount,rl_money,rl_equipment_name,rl_use_time,rl_remark;
        ImageView  iv_fee_type_arrow,iv_oil_name_arrow,iv_equipment_name_arrow, iv_use_time_arrow,iv_advance_name_arrow,iv_use_amount_arrow,iv_money_arrow;
        SecondEditText et_advance_name_show, et_use_amount_show, et_money_show, et_remark_show;

        public AdvanceShowDetailVH(View itemView) {
            super(itemView);
            // Scales the inflated item's dimensions with the autolayout library, then requests a
            // new layout pass so the scaled sizes take effect before the children are found.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_advance_title = itemView.findViewById(R.id.tv_advance_title);
            tv_add_or_delete = itemView.findViewById(R.id.tv_add_or_delete);
            tv_fee_type_show = itemView.findViewById(R.id.tv_fee_type_show);
            rl_fee_type = itemView.findViewById(R.id.rl_fee_type);
            et_advance_name_show = itemView.findViewById(R.id.et_advance_name_show);
            rl_advance_name = itemView.findViewById(R.id.rl_advance_name);
            tv_oil_name_show = itemView.findViewById(R.id.tv_oil_name_show);
            rl_oil_name = itemView.findViewById(R.id.rl_oil_name);
            et_use_amount_show = itemView.findViewById(R.id.et_use_amount_show);
            rl_money = itemView.findViewById(R.id.rl_money);
            et_money_show = itemView.findViewById(R.id.et_money_show);
            rl_use_amount = itemView.findViewById(R.id.rl_use_amount);
            tv_equipment_name_show = itemView.findViewById(R.id.tv_equipment_name_show);
            rl_equipment_name = itemView.findViewById(R.id.rl_equipment_name);
            tv_use_time_show = itemView.findViewById(R.id.tv_use_time_show);
            rl_use_time = itemView.findViewById(R.id.rl_use_time);
            et_remark_show = itemView.findViewById(R.id.et_remark_show);
            rl_remark = itemView.findViewById(R.id.rl_remark);
            iv_fee_type_arrow = itemView.findViewById(R.id.iv_fee_type_arrow);
            iv_oil_name_arrow = itemView.findViewById(R.id.iv_oil_name_arrow);
            iv_equipment_name_arrow = itemView.findViewById(R.id.iv_equipment_name_arrow);
            iv_use_time_arrow = itemView.findViewById(R.id.iv_use_time_arrow);
            iv_fee_type_arrow = itemView.findViewById(R.id.iv_fee_type_arrow);
            iv_advance_name_arrow = itemView.findViewById(R.id.iv_advance_name_arrow);
            iv_oil_name_arrow = itemView.findViewById(R.id.iv_oil_name_arrow);
            iv_use_amount_arrow = itemView.findViewById(R.id.iv_use_amount_arrow);
            iv_equipment_name_arrow = itemView.findViewById(R.id.iv_equipment_name_arrow);
            iv_money_arrow = itemView.findViewById(R.id.iv_money_arrow);
            iv_use_time_arrow = itemView.findViewById(R.id.iv_use_time_arrow);
        }
    }



    //时间戳转日期字符串
    public String getTime(long time){
        // Builds a new Calendar and formatter on each call and formats the millisecond timestamp
        // in the device's default time zone. For example, 1000 ms after the epoch in a UTC zone
        // gives "1970-01-01". onBindViewHolder never passes zero here.
        Calendar calendar= Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(calendar.getTime());
        return date;
    }
}
