/*
 * Binds a list of vehicle records into a RecyclerView table whose first row is a fixed header, so
 * each data row shows the record one index below its position. The type value picks the columns: 0
 * shows serial number, plate and entry time, and any other value adds an exit-time column, for
 * header and data rows alike. Callers replace the list and type together through
 * setStatisticsDatas, or empty the list with clearData, and both redraw the whole table. Time
 * strings are broken at their spaces so the date and clock parts sit on two lines.
 */
package com.fenvalix.projectmanager.smartsite.cardiscern.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CarDiscernListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 描述：车辆识别列表
 */
public class CarDiscernListAdapter extends RecyclerView.Adapter<CarDiscernListAdapter.WorkStateGCLVH> {

    private LayoutInflater mInflater;
    private Context mContext;
    private CarDiscernListAdapter.MyItemClickListener mItemClickListener;
    /**
     * Holds the caller's list itself, not a copy, so clearData also empties the list the caller
     * passed in.
     */
    private List<CarDiscernListBean.BodyBean.DataBean> datas;
    /**
     * 0 means three columns; any other value shows the extra exit-time column and its divider.
     */
    private int type;

    public CarDiscernListAdapter(Context context, List<CarDiscernListBean.BodyBean.DataBean> data, int types) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        datas = data;
        type = types;
    }
    /**
     * The list and type change together, so the header and the rows always use the same column
     * count.
     */
    public void setStatisticsDatas(List<CarDiscernListBean.BodyBean.DataBean> datas, int type) {
        this.datas = datas;
        this.type = type;
        notifyDataSetChanged();
    }

    public void clearData(){
        if (datas != null) {
            datas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_car_discern, parent, false);
        CarDiscernListAdapter.WorkStateGCLVH holder = new CarDiscernListAdapter.WorkStateGCLVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CarDiscernListAdapter.WorkStateGCLVH holder, final int position) {
        // Row 0 is the header and reads nothing from datas, so it still draws when the list is
        // empty.
        if (position == 0) {
            holder.iv_line.setVisibility(View.GONE);
            // Each branch sets tv3's visibility again because recycled holders keep whatever state
            // their previous row left.
            if (type==0){
                holder.tv3.setVisibility(View.GONE);
                holder.iv_tv3.setVisibility(View.GONE);
                holder.tv.setText("序号");
                holder.tv1.setText("车牌号");
                holder.tv2.setText("进场时间");
            }else {
                holder.tv3.setVisibility(View.VISIBLE);
                holder.iv_tv3.setVisibility(View.VISIBLE);
                holder.tv.setText("序号");
                holder.tv1.setText("车牌号");
                holder.tv2.setText("进场时间");
                holder.tv3.setText("出场时间");
            }
        } else {
            // Data row n shows its own position as the serial number and reads datas.get(n-1); for
            // example, row 3 shows "3" and the third record.
            holder.iv_line.setVisibility(View.GONE);
            if(type==0){
                holder.tv3.setVisibility(View.GONE);
                holder.iv_tv3.setVisibility(View.GONE);
                holder.tv.setText(position+"");
                holder.tv1.setText(datas.get(position-1).getCarNo());
                holder.tv2.setText(getTime(datas.get(position-1).getStartTime()));
            }else {
                holder.tv3.setVisibility(View.VISIBLE);
                holder.iv_tv3.setVisibility(View.VISIBLE);
                holder.tv.setText(position+"");
                holder.tv1.setText(datas.get(position-1).getCarNo());
                holder.tv2.setText(getTime(datas.get(position-1).getStartTime()));
                holder.tv3.setText(getTime(datas.get(position-1).getEndTime()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row, so an empty list still gives one row; datas must not be
        // null here.
        return datas.size()+1;
    }

    public void setOnItemClickListener(CarDiscernListAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class WorkStateGCLVH extends RecyclerView.ViewHolder {

        private ImageView iv_line;
        private TextView tv;
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private LinearLayout ll_parent;

        private ImageView iv_tv3;

        /**
         * The autolayout scaling and the layout request run on the item view before the child
         * views are looked up.
         */
        public WorkStateGCLVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            iv_line = (ImageView) itemView.findViewById(R.id.iv_line);
            tv = (TextView) itemView.findViewById(R.id.tv);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            iv_tv3 = (ImageView) itemView.findViewById(R.id.iv_tv3);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);

        }
    }

    public static interface MyItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Splits on spaces and joins parts 0 and 1 with a newline, so "X Y" becomes "X", a line break
     * and "Y", and any further parts are dropped. An empty string comes back empty, and input must
     * not be null. A non-empty value with no space has no part 1, so the split must yield two
     * parts.
     */
    public String getTime(String time) {
        String newTime;
        if (time.equals("")) {
            newTime = "";
        } else {
            String[] split = time.split(" ");
            newTime = split[0] + "\n" + split[1];
        }
        return newTime;
    }
}
