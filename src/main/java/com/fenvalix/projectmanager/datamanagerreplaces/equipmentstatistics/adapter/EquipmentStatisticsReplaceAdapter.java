/*
 * Feeds a RecyclerView with one header row followed by one row per statistics entry, and every row
 * uses the same item layout. getItemCount adds one row for the header, and onBindViewHolder shifts
 * each position back by one to index the list. So position 0 shows fixed column titles and
 * position n shows entry n-1. Each holder sends row clicks to the listener that the adapter held
 * when that holder was created.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class EquipmentStatisticsReplaceAdapter extends RecyclerView.Adapter<EquipmentStatisticsReplaceAdapter.WorkStateGCLVH> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The adapter keeps the caller's list reference, so changes the caller makes show up after the
     * usual RecyclerView notify calls.
     */
    private List<EquipmentStatisticsData.BodyBean.ListsBean> statisticsDatas;
    private String pricingCodeState;

    public EquipmentStatisticsReplaceAdapter(Context context, List<EquipmentStatisticsData.BodyBean.ListsBean> statisticsDatas) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.statisticsDatas=statisticsDatas;
    }

    public void setPricingCodeState(String pricingCodeState){
        this.pricingCodeState=pricingCodeState;
    }
    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_statistics_machine, parent, false);
        // The listener is captured here, so a listener set after holders already exist does not
        // reach those holders.
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, int position) {
        // Rows are recycled, so these visibilities are reset on every bind instead of relying on
        // the state left by a previous row.
        holder.llStatistics.setVisibility(View.VISIBLE);
        holder.llRecord.setVisibility(View.GONE);
        holder.time.setVisibility(View.GONE);

        // Position 0 is always the header row of column titles and never reads from the list.
        if (position==0){
            holder.name.setText("机械");
            holder.taibanAmount.setText("台班量");
            holder.dayOil.setText("日租单价");
            holder.money.setText("签到金额");
        }else {
            EquipmentStatisticsData.BodyBean.ListsBean body;
            // The header takes position 0, so entries are shifted by one; for example, position 3
            // binds list entry 2.
            body=statisticsDatas.get(position-1);
            // When the checked model text is empty, only the name is shown; otherwise the name and
            // model are joined with an underscore, giving "name_model".
            if ("".equals(CheckNullUtil.checkStringNull(body.getMaterialmodel())) ) {
                holder.name.setText(body.getName());
            }else{
                holder.name.setText(body.getName()+"_"+CheckNullUtil.checkStringNull(body.getMaterialmodel()));
            }
            // The numeric fields are turned into text with String.valueOf before the null check is
            // applied.
            holder.taibanAmount.setText(CheckNullUtil.checkStringNull(String.valueOf(body.getComplete())));
            holder.dayOil.setText(CheckNullUtil.checkStringNull(String.valueOf(body.getUnitprice())));
            holder.money.setText(CheckNullUtil.checkStringNull(String.valueOf(body.getTotalprice())));

        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so no header appears on its own; otherwise the count
        // is one more than the list size, so 4 entries give 5 rows.
        return (statisticsDatas==null||statisticsDatas.size()==0)?0:statisticsDatas.size()+1;
    }

    private WorkStateGCLVH.MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    // define view holder
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView time;
    private TextView billName;
        private TextView name;
        private TextView taiban;
        private TextView taibanAmount;
        private TextView money;
        private TextView dayOil;

        private TextView person;

        /**
         * llStatistics (ll2) is the section shown in this screen, and llRecord (ll1) is the
         * section hidden on every bind.
         */
        private LinearLayout llStatistics;
        private LinearLayout llRecord;

        private MyItemClickListener mListener;

        public WorkStateGCLVH(View v, MyItemClickListener listener) {
            super(v);
            // AutoUtils rescales the row's dimensions, and requestLayout makes the view measure
            // again with the new sizes.
            AutoUtils.autoSize(v);
            v.requestLayout();

            mListener = listener;
            // The whole row is the click target, not any single text view.
            v.setOnClickListener(this);
            time = v.findViewById(R.id.tv_qingdan_name);
            billName = v.findViewById(R.id.tv_bill_name);
            name = v.findViewById(R.id.tv_name);
            taiban = v.findViewById(R.id.tv_sign_amount);
            dayOil = v.findViewById(R.id.tv_day_oil);
            taibanAmount = v.findViewById(R.id.tv_taiban_amount);
            money = v.findViewById(R.id.tv_money);
            person = v.findViewById(R.id.tv_person);
            llRecord=v.findViewById(R.id.ll1);
            llStatistics=v.findViewById(R.id.ll2);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The reported position counts the header, so the first data entry arrives as
                // position 1.
                mListener.onItemClick(v, getPosition());
            }
        }

        //define interface
        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }
}
