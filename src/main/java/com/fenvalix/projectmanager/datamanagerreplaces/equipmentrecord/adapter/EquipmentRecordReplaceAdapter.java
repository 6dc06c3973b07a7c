/*
 * Shows equipment records in a RecyclerView as a table, with a header row at position 0 followed
 * by one row per record. Every row uses one item layout that shows its record section and hides
 * its statistics section. The header labels depend on the pricing code state, so
 * setPricingCodeState must be called before the first bind. Row clicks go through the holder to a
 * listener that is captured when the holder is created.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.adapter;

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

/**
 * Description：设备记录
 */

public class EquipmentRecordReplaceAdapter extends RecyclerView.Adapter<EquipmentRecordReplaceAdapter.WorkStateGCLVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;
    private List<EquipmentStatisticsData.BodyBean.ListsBean> recordDatas;
    /**
     * "1" selects the bill-list header label and any other value selects the quota label; a null
     * value throws when the header row is bound.
     */
    private String pricingCodeState;//清单或者定额

    public EquipmentRecordReplaceAdapter(Context context, List<EquipmentStatisticsData.BodyBean.ListsBean> recordDatas) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.recordDatas = recordDatas;
    }

    public void setPricingCodeState(String pricingCodeState) {
        this.pricingCodeState = pricingCodeState;
    }

    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_statistics_machine, parent, false);
        // The listener is read here, so holders created before setOnItemClickListener keep the
        // earlier, possibly null, listener.
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, int position) {
        // Visibility is reset on every bind because holders are recycled between the header row
        // and the record rows.
        holder.llStatistics.setVisibility(View.GONE);
        holder.llRecord.setVisibility(View.VISIBLE);
        holder.time.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.time.setText("时间");
            if (pricingCodeState.equals("1")) {
                holder.billName.setText("清单项");
            } else {
                holder.billName.setText("定额项");
            }
            holder.name.setText("设备");
            holder.taiban.setText("台班");
            holder.person.setText("负责人");
            // The header never shows the delete marker, which clears any marker left by a recycled
            // record row.
            holder.tv_delete_data.setVisibility(View.GONE);
        } else {
            // Data rows are shifted by one for the header: with three records, positions 1 to 3
            // read indices 0 to 2.
            EquipmentStatisticsData.BodyBean.ListsBean bean = recordDatas.get(position - 1);

            // Only records whose ftype is "0" show the delete marker, and the else branch clears
            // it on recycled holders.
            if (bean.getFtype().equals("0")) {
                holder.tv_delete_data.setVisibility(View.VISIBLE);
            } else {
                holder.tv_delete_data.setVisibility(View.GONE);
            }
            holder.time.setText(bean.getSigneddate());
            holder.billName.setText(bean.getBillname());
            // The model is appended after an underscore unless checkStringNull yields an empty
            // string, e.g. name "Pump" and model "X2" display as "Pump_X2".
            if ("".equals(CheckNullUtil.checkStringNull(bean.getMaterialmodel()))) {
                holder.name.setText(bean.getName());
            } else {
                holder.name.setText(bean.getName() + "_" + CheckNullUtil.checkStringNull(bean.getMaterialmodel()));
            }
            // complete is turned into text with String.valueOf before it reaches checkStringNull.
            holder.taiban.setText(CheckNullUtil.checkStringNull(String.valueOf(bean.getComplete())));
            holder.person.setText(bean.getCreateName());

        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list yields zero rows, so not even the header appears; otherwise the
        // count is the records plus one, e.g. 5 records give 6 rows.
        int count = 1;
        boolean b = recordDatas != null && recordDatas.size() == 0;
        boolean b1 = (recordDatas == null) | b;
        return b1 ? 0 : (count = count + recordDatas.size());
    }

    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView time;//时间
        private TextView name;//设备
        private TextView billName;//清单定额
        private TextView taiban;//台班量
        private TextView dayOil;
        private TextView taibanAmount;
        private TextView money;
        private TextView person;
        private LinearLayout llRecord;//记录
        private LinearLayout llStatistics;//统计表
        private TextView tv_delete_data;//删除数据

        public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            //初始化控件
            AutoUtils.autoSize(itemView);//缩放控件
            // The layout is requested again after autoSize has adjusted the item's dimensions.
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            time = itemView.findViewById(R.id.tv_time);
            billName = itemView.findViewById(R.id.tv_bill_name);
            name = itemView.findViewById(R.id.tv_name);
            taiban = itemView.findViewById(R.id.tv_sign_amount);
            dayOil = itemView.findViewById(R.id.tv_day_oil);
            taibanAmount = itemView.findViewById(R.id.tv_taiban_amount);
            money = itemView.findViewById(R.id.tv_money);
            person = itemView.findViewById(R.id.tv_person);

            llRecord = itemView.findViewById(R.id.ll1);
            llStatistics = itemView.findViewById(R.id.ll2);

            tv_delete_data = itemView.findViewById(R.id.tv_delete_data);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The reported position includes the header row, so a listener must subtract one
                // to index recordDatas.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }

    /**
     * The listener must be set before holders are created, since each holder copies it in its
     * constructor and later calls do not reach existing holders.
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
