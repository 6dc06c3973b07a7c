/*
 * Feeds a RecyclerView with vehicle transport statistics: a row for each CarStatisticsRes list
 * entry, plus a label row at the top. getItemCount adds that header row, and onBindViewHolder maps
 * every later position back to the list by subtracting one. WorkStateGCLVH looks up the row's
 * views once per inflated item. A click listener set through setOnItemClickListener is handed to
 * each holder as it is created, and the holder reports the adapter position with the header
 * counted.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CarStatisticsRes;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CarStatisticsAdapter extends RecyclerView.Adapter<CarStatisticsAdapter.WorkStateGCLVH> {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The backing list is kept by reference, so changes to it appear only after the adapter is
     * notified.
     */
    private List<CarStatisticsRes.BodyBean.ListsBean> statisticsDatas;
    /**
     * Each holder captures this listener in onCreateViewHolder, so a listener set after rows exist
     * does not reach those existing holders.
     */
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;
    public CarStatisticsAdapter(Context context, List<CarStatisticsRes.BodyBean.ListsBean> statisticsDatas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.statisticsDatas = statisticsDatas;
    }

    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_statistics_car,parent,false);
        // The current listener, possibly null, is stored in the holder; onClick checks for null
        // before calling it.
        WorkStateGCLVH holder = new WorkStateGCLVH(view,mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, int position) {
        // Visibility is reset on every bind because holders are recycled. The layout holds both a
        // record block and a statistics block, and only the statistics block and the pay type icon
        // and text are shown here.
        holder.llStatistics.setVisibility(View.VISIBLE);
        holder.llRecord.setVisibility(View.GONE);
        holder.time.setVisibility(View.GONE);
        holder.iv_pay_type.setVisibility(View.VISIBLE);
        holder.tv_pay_type.setVisibility(View.VISIBLE);
        // Position 0 is the header row with fixed column labels. Data rows are shifted by one, so
        // position 3 shows statisticsDatas.get(2).
        if(position==0){
            holder.name.setText("车牌号");
            holder.tv_pay_type.setText("车队计价");
            holder.money.setText("运输费用");
            holder.road.setText("运输次数");
        }else {
            CarStatisticsRes.BodyBean.ListsBean bean=statisticsDatas.get(position-1);
            // Each part goes through CheckNullUtil.checkStringNull before the two are joined with
            // a space.
            holder.name.setText(CheckNullUtil.checkStringNull(bean.getVehiclename())+" "+CheckNullUtil.checkStringNull(bean.getVehiclenumber()));
            holder.tv_pay_type.setText(bean.getFleetName());
            // Concatenating with an empty string turns the count into text; an int passed straight
            // to setText would be read as a string resource id.
            holder.road.setText(""+bean.getTransportTimes());
            holder.money.setText(String.valueOf(bean.getTransportprice()));
        }
    }

    @Override
    public int getItemCount() {
        // one extra row for the header at position 0
        return (statisticsDatas == null || statisticsDatas.size() == 0) ? 0 : statisticsDatas.size()+1;
    }
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener){
        mItemClickListener = listener;
    }
    /**
     * 自定义RecyclerView item布局View及点击事件
     */
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        private MyItemClickListener mListener;
        private TextView time;
        private TextView billName;
        private TextView name;
        private TextView money;
        private TextView person;
        private TextView road;
        private LinearLayout llRecord;
        private LinearLayout llStatistics;
        private TextView tv_pay_type;
        private ImageView iv_pay_type;
        public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // The item view is scaled through AutoUtils.autoSize before the child views are looked
            // up, and is then asked to lay out again.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The whole row is the click target.
            itemView.setOnClickListener(this);
            time = (TextView)itemView.findViewById(R.id.tv_time);
            billName = (TextView)itemView.findViewById(R.id.tv_bill_name);
            name = (TextView)itemView.findViewById(R.id.tv_name);
            road = (TextView)itemView.findViewById(R.id.tv_load);
            money = (TextView)itemView.findViewById(R.id.tv_money);
            person = (TextView)itemView.findViewById(R.id.tv_person);
            llRecord = (LinearLayout) itemView.findViewById(R.id.ll1);
            llStatistics = (LinearLayout) itemView.findViewById(R.id.ll2);
            tv_pay_type= (TextView) itemView.findViewById(R.id.tv_pay_type);
            iv_pay_type= (ImageView) itemView.findViewById(R.id.iv_pay_type);
        }
        //自定义一个回调接口来实现Click事件
        public interface MyItemClickListener{
            void onItemClick(View view, int postion);
        }
        @Override
        public void onClick(View v) {
            if(mListener != null){
                // The position passed is the adapter row, so a caller treats 0 as the header and
                // subtracts one to index the data list.
                mListener.onItemClick(v,getPosition());
            }
        }
    }
}
