/*
 * Binds material records to a table-like RecyclerView list where row 0 is a fixed header of column
 * titles and each later row shows one record from the list given to the constructor.
 * onCreateViewHolder inflates one row layout and builds a WorkStateGCLVH that finds its text views
 * once, and onBindViewHolder fills either the header labels or one record's fields. Clicks go from
 * the holder to the listener set by setOnItemClickListener, which is read only when a holder is
 * created, so it must be set before rows are first built.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialRecordRes;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MaterialRecordsTodayAdapter extends RecyclerView.Adapter<MaterialRecordsTodayAdapter.WorkStateGCLVH> {
    /**
     * Records shown from row 1 on; the adapter keeps this list reference, so later changes to it
     * appear only after a notify call.
     */
    private List<MaterialRecordRes.BodyBean.ListsBean> statisticsDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;

    public MaterialRecordsTodayAdapter(Context context, List<MaterialRecordRes.BodyBean.ListsBean> statisticsDatas) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.statisticsDatas = statisticsDatas;
    }

    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_statistics_material, parent, false);
        // The listener is copied into the holder here, so a listener set later never reaches
        // holders that already exist.
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, int position) {

        // Holders are recycled between header and data rows, so visibility is reset on every bind
        // before either branch sets its own state.
        holder.llStatistics.setVisibility(View.GONE);
        holder.time.setVisibility(View.VISIBLE);
        holder.amount.setVisibility(View.VISIBLE);
        holder.person.setVisibility(View.VISIBLE);

        // row 0 is the header row; data rows are shifted by one
        if (position == 0) {
            holder.time.setText("时间");
            holder.name.setText("材料");
            holder.amount.setText("数量");
            holder.signType.setText("采集类型");
            holder.person.setText("负责人");
            holder.tv_delete_data.setVisibility(View.GONE);
        } else {
            // Row positions are one ahead of list indexes because of the header: position 1 shows
            // item 0 and position 5 shows item 4.
            MaterialRecordRes.BodyBean.ListsBean bean = statisticsDatas.get(position - 1);
            // Only an ftype of the string "0" shows the delete marker; every other value hides it,
            // which a recycled row needs.
            if (bean.getFtype().equals("0")) {
                holder.tv_delete_data.setVisibility(View.VISIBLE);
            } else {
                holder.tv_delete_data.setVisibility(View.GONE);
            }
            holder.time.setText(bean.getCreateat());
            holder.amount.setText(bean.getTotal());
            // A material model that checkStringNull turns into an empty string is left off;
            // otherwise it is joined to the name with an underscore, so name "Steel" and model
            // "HRB400" show "Steel_HRB400".
            if("".equals(CheckNullUtil.checkStringNull(bean.getMaterialmodel()))){
                holder.name.setText(bean.getName());
            }else{
                holder.name.setText(bean.getName()+"_"+CheckNullUtil.checkStringNull(bean.getMaterialmodel()));
            }
            // Storage type codes 0 to 7 each map to a label. Any other code clears the label.
            switch (bean.getStoragetype()) {
                case 0:
                    holder.signType.setText("入库");
                    break;
                case 1:
                    holder.signType.setText("出库");
                    break;
                case 2:
                    holder.signType.setText("退库");
                    break;
                case 3:
                    holder.signType.setText("调出");
                    break;
                case 4:
                    holder.signType.setText("调入");
                    break;
                case 5:
                    holder.signType.setText("现场消耗");
                    break;
                case 6:
                    holder.signType.setText("库调出");
                    break;
                case 7:
                    holder.signType.setText("库调入");
                    break;
                default:
                    holder.signType.setText("");
                    break;
            }
            holder.person.setText(bean.getCreatename());
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list so that no lone header row appears, otherwise the
        // record count plus one for the header: 3 records give 4 rows. The non-short-circuit |
        // evaluates both sides, but the right side checks for null itself.
        return statisticsDatas == null | (statisticsDatas != null ? statisticsDatas.size() : 0) == 0 ? 0 : statisticsDatas.size() + 1;
    }


    /**
     * 创建ViewHolder
     */
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView time;
        private TextView amount;
        private TextView name;
        private TextView signType;
        private TextView dayPrice;
        private TextView unit;
        private TextView totalAmount;
        private TextView person;
        private LinearLayout llStatistics;
        private TextView tv_delete_data;


        /**
         * autoSize scales the inflated row once per holder; the child views are then looked up
         * once and cached so that binding does no lookups.
         */
        public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            amount = (TextView) itemView.findViewById(R.id.tv_amount);
            name = (TextView) itemView.findViewById(R.id.tv_material);
            signType = (TextView) itemView.findViewById(R.id.tv_sign_type);
            dayPrice = (TextView) itemView.findViewById(R.id.tv_price);
            unit = (TextView) itemView.findViewById(R.id.tv_unit);
            totalAmount = (TextView) itemView.findViewById(R.id.tv_total_amount);
            person = (TextView) itemView.findViewById(R.id.tv_person);
            llStatistics = (LinearLayout) itemView.findViewById(R.id.ll);
            tv_delete_data = (TextView) itemView.findViewById(R.id.tv_delete_data);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position passed on counts the header row, so a listener must subtract one to
                // reach the record index; a click on the header reports 0.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        // Only holders created after this call get the listener, so set it before rows are first
        // created.
        this.mItemClickListener = listener;
    }
}
