/*
 * Displays oil records in a RecyclerView as a table whose first row is a column-title header, so
 * each record sits one position below its list index. getItemCount adds that header row only when
 * there is at least one record, and onBindViewHolder fills the header or a record row. Rows are
 * built by the nested holder, which looks up its cells once and passes item clicks to a listener.
 * The listener is handed to each holder when it is created, so setOnItemClickListener must run
 * before rows are created for clicks to be reported.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.OilRecordsRes;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RecordOilTodayAdapter extends RecyclerView.Adapter<RecordOilTodayAdapter.WorkStateGCLVH> {
    /**
     * Records shown below the header; the adapter keeps this list reference rather than a copy of
     * its own, so a change to it shows only after a notify call.
     */
    private List<OilRecordsRes.BodyBean.ListsBean> statisticsDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Read only in onCreateViewHolder, so holders created before setOnItemClickListener keep the
     * listener that was current when they were built.
     */
    private RecordOilTodayAdapter.WorkStateGCLVH.MyItemClickListener mItemClickListener;


    public RecordOilTodayAdapter(Context context, List<OilRecordsRes.BodyBean.ListsBean> statisticsDatas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.statisticsDatas = statisticsDatas;

    }

    @Override
    public RecordOilTodayAdapter.WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_statistics_material, parent, false);
        RecordOilTodayAdapter.WorkStateGCLVH holder = new RecordOilTodayAdapter.WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecordOilTodayAdapter.WorkStateGCLVH holder, int position) {
        // Holders are recycled between the header and record rows, so every visibility is reset
        // here before either branch sets its own. The llStatistics block is always hidden.
        holder.llStatistics.setVisibility(View.GONE);
        holder.time.setVisibility(View.VISIBLE);
        holder.amount.setVisibility(View.VISIBLE);
        holder.person.setVisibility(View.VISIBLE);
        // Position 0 is the header row of column titles; it never shows the delete cell.
        if (position == 0) {
            holder.time.setText("时间");
            holder.name.setText("油料");
            holder.amount.setText("数量");
            holder.signType.setText("采集类型");
            holder.person.setText("负责人");
            holder.tv_delete_data.setVisibility(View.GONE);
        } else {
            // Record rows map to position - 1; for example, position 3 binds
            // statisticsDatas.get(2).
            OilRecordsRes.BodyBean.ListsBean statisticsBean = statisticsDatas.get(position - 1);
            // The delete cell is shown only for records whose ftype is the string "0".
            if (statisticsBean.getFtype().equals("0")) {
                holder.tv_delete_data.setVisibility(View.VISIBLE);
            } else {
                holder.tv_delete_data.setVisibility(View.GONE);
            }
            holder.time.setText(statisticsBean.getSigneddate());
            holder.amount.setText(statisticsBean.getTotal());
            // When the material model is empty after the null check, only the name is shown;
            // otherwise it is joined as name_model, so name "A" with model "B" shows "A_B".
            if ("".equals(CheckNullUtil.checkStringNull(statisticsBean.getMaterialmodel()))) {
                holder.name.setText(statisticsBean.getName());
            } else {
                holder.name.setText(statisticsBean.getName() + "_" + CheckNullUtil.checkStringNull(statisticsBean.getMaterialmodel()));
            }
            //{type:0,msg:'入库'},{type:1,msg:'出库'},{type:2,msg:'调出'},{type:3,msg:'调入'}
            switch (statisticsBean.getStoragetype()) {
                case 0:
                    holder.signType.setText("入库");
                    break;
                case 1:
                    holder.signType.setText("出库");
                    break;
                case 2:
                    holder.signType.setText("调出");
                    break;
                case 3:
                    holder.signType.setText("调入");
                    break;
                case 4:
                    holder.signType.setText("现场消耗");
                    break;
            }
            holder.person.setText(statisticsBean.getCreatename());
        }
    }

    @Override
    public int getItemCount() {
        // The ternary guards size() when the list is null, so isIll is true for a null or empty
        // list. For example, 5 records give 6 rows and 0 records give 0 rows, which also hides the
        // header.
        boolean isIll = (statisticsDatas == null) | (statisticsDatas != null ? statisticsDatas.size() : 0) == 0;
        switch (isIll ? 0 : 1) {
            case 0:
                return 0;
            case 1:
                return statisticsDatas.size() + 1;
            default:
                return 0;

        }


    }

    /**
     * Caches the cell views of one row and forwards clicks on the whole row to the adapter's
     * listener.
     */
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        private TextView time;
        private TextView amount;
        private TextView name;
        private TextView signType;//采集类型
        private TextView dayPrice;
        private TextView unit;
        private TextView totalAmount;
        private TextView person;
        /**
         * Listener received at construction; null means clicks are ignored.
         */
        private RecordOilTodayAdapter.WorkStateGCLVH.MyItemClickListener mListener;
        private LinearLayout llStatistics;
        private TextView tv_delete_data;

        public WorkStateGCLVH(View itemView, RecordOilTodayAdapter.WorkStateGCLVH.MyItemClickListener listener) {
            super(itemView);
            // Scales the item view's sizes for the screen through AutoUtils and requests a new
            // layout pass before the cells are looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            time = itemView.findViewById(R.id.tv_time);
            amount = itemView.findViewById(R.id.tv_amount);
            name = itemView.findViewById(R.id.tv_name);
            signType = itemView.findViewById(R.id.tv_sign_type);
            dayPrice = itemView.findViewById(R.id.tv_price);
            unit = itemView.findViewById(R.id.tv_unit);
            totalAmount = itemView.findViewById(R.id.tv_total_amount);
            person = itemView.findViewById(R.id.tv_person);
            llStatistics = itemView.findViewById(R.id.ll);
            tv_delete_data = itemView.findViewById(R.id.tv_delete_data);

        }

        /**
         * The reported position counts the header, so the header reports 0 and the record at list
         * index i reports i + 1.
         */
        @Override
        public void onClick(View view) {
            if (mListener != null) {
                //注意这里使用getPosition()方法，而不是mPosition
                mListener.onItemClick(view, getPosition());
            }
        }


        /**
         * Callback that receives the clicked view and its adapter position.
         */
        public interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }

    /**
     * Stores the listener that is passed to holders created from now on.
     */
    public void setOnItemClickListener(RecordOilTodayAdapter.WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
