/*
 * Shows vehicle records as a table in a RecyclerView: a header row at position 0, then one row per
 * record, so record i sits at adapter position i + 1. The int type chooses between two uses of the
 * same item view. Type 0 shows a time column and an entry/exit status per record; any other value
 * hides the time column and shows total volume and trip count. setStatisticsDatas swaps in a new
 * list and type and redraws everything, and clearData empties the list. A tap on any row, header
 * included, is passed to the listener with its adapter position.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.carrecord;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CarRecordsBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CarRecordListAdapter extends RecyclerView.Adapter<CarRecordListAdapter.WorkStateGCLVH> {

    /**
     * Must be non-null whenever getItemCount runs, because size is called on it directly.
     */
    private List<CarRecordsBean.DataBean> datas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;
    private int type;

    public CarRecordListAdapter(Context mContext, List<CarRecordsBean.DataBean> data, int type) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.datas = data;
        this.type = type;

    }

    //获取列表数据
    public void setStatisticsDatas(List<CarRecordsBean.DataBean> data, int type) {
        this.datas = data;
        this.type = type;
        notifyDataSetChanged();
    }

    //删除数据
    public void clearData() {
        // Clears the list object in place, so a list the caller passed in is emptied as well. The
        // header row remains, because getItemCount still adds one.
        if (datas != null) datas.clear();
        notifyDataSetChanged();
    }


    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_car_record,
                parent, false);
        WorkStateGCLVH holder = new WorkStateGCLVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WorkStateGCLVH holder, final int position) {

        // Position 0 is the header: it shows column titles instead of record data, and the titles
        // depend on type.
        if (position == 0) {
            holder.iv_line.setVisibility(View.GONE);
            if (type == 0) {
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.view_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText("时间");
                holder.tv1.setText("车牌号");
                holder.tv2.setText("长");
                holder.tv3.setText("宽");
                holder.tv4.setText("高");
                holder.tv5.setText("土方体积");
                holder.tv6.setText("状态");
            } else {
                holder.tv_time.setVisibility(View.GONE);
                holder.view_time.setVisibility(View.GONE);
                holder.tv_time.setText("时间");
                holder.tv1.setText("车牌号");
                holder.tv2.setText("长");
                holder.tv3.setText("宽");
                holder.tv4.setText("高");
                holder.tv5.setText("土方总体积");
                holder.tv6.setText("总车次");
            }
        } else {
            // Data rows read datas.get(position - 1). For example, adapter position 3 shows the
            // record at index 2.
            holder.iv_line.setVisibility(View.GONE);
            if (type == 0) {
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.view_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(getTime(datas.get(position - 1).getUpdateAt()));
                holder.tv1.setText(datas.get(position - 1).getCarNo());
                holder.tv2.setText(datas.get(position - 1).getCarLong() + "");
                holder.tv3.setText(datas.get(position - 1).getCarWidth() + "");
                holder.tv4.setText(datas.get(position - 1).getCarHeight() + "");
                holder.tv5.setText(datas.get(position - 1).getVolume() + "");
                // A carInOut of 0 is shown as 进场 (entry); every other value is shown as 出场 (exit).
                if (datas.get(position - 1).getCarInOut() == 0) {
                    holder.tv6.setText("进场");
                } else {
                    holder.tv6.setText("出场");
                }
            } else {
                // tv_time is not written in this branch, so a recycled row keeps its old text
                // there, but the column is hidden.
                holder.tv_time.setVisibility(View.GONE);
                holder.view_time.setVisibility(View.GONE);
                holder.tv1.setText(datas.get(position - 1).getCarNo());
                holder.tv2.setText(datas.get(position - 1).getCarLong()+ "");
                holder.tv3.setText(datas.get(position - 1).getCarWidth() + "");
                holder.tv4.setText(datas.get(position - 1).getCarHeight() + "");
                holder.tv5.setText(datas.get(position - 1).getVolume()+ "");
                holder.tv6.setText(datas.get(position - 1).getCarShifts());
            }
        }

        // The listener is called without a null check, so setOnItemClickListener must run before
        // any row is tapped. The position passed is the adapter position: the header gives 0, and
        // a record's list index is position - 1.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the header. An empty list still shows one row, and three records give
        // four.
        return datas.size() + 1;
    }

    public void setOnItemClickListener(MyItemClickListener lis) {
        this.mItemClickListener = lis;
    }

    public static class WorkStateGCLVH extends RecyclerView.ViewHolder {
        private View view_time;
        private ImageView iv_line;
        private TextView tv_time, tv1, tv2, tv3, tv4, tv5, tv6;
        private LinearLayout ll_parent;

        public WorkStateGCLVH(View itemView) {

            super(itemView);
            // AutoUtils from the autolayout library adapts the item view's dimensions to the
            // screen before the child views are looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            view_time = itemView.findViewById(R.id.view_time);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_line = (ImageView) itemView.findViewById(R.id.iv_line);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }

    public interface MyItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Formats milliseconds since the epoch as hour and minute in the device's default time zone
     * and drops the date. For example, 0 in a UTC+8 zone gives "08:00".
     */
    public String getTime(long updateAt) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(updateAt);
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        String timeStr = sf.format(cal.getTime());
        return timeStr;
    }
}
