/*
 * Lists discharge records, and each row shows the record time as HH:mm:ss, its weight in kg and a
 * nested horizontal list of that record's steel wires. Every bind builds a new
 * DischargeRecord1Adapter and LinearLayoutManager for the row's inner RecyclerView, so a reused
 * row shows the wires of the record it now holds. The outer list is held by reference and is
 * swapped through setData, which also redraws every row.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformRecordBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DischargeRecordAdapter extends RecyclerView.Adapter<DischargeRecordAdapter.CarMessageVH> {
    private List<UnloadPlatformRecordBean.DataBeanX.DataBean> mDatas;
    private MyItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    public DischargeRecordAdapter(List<?> datas, Context context) {
        // This is the same unchecked cast as in setData: items must be
        // UnloadPlatformRecordBean.DataBeanX.DataBean, or binding fails with ClassCastException
        // when an element is read.
        this.mDatas = (List<UnloadPlatformRecordBean.DataBeanX.DataBean>) datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<?> mDatass){
        this.mDatas=(List<UnloadPlatformRecordBean.DataBeanX.DataBean>) mDatass;
        notifyDataSetChanged();
    }
    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_discharge_record, parent, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    /**
     * Overwritten on every bind, so it refers only to the inner adapter of the row bound most
     * recently.
     */
    private DischargeRecord1Adapter adapter;
    @Override
    public void onBindViewHolder(DischargeRecordAdapter.CarMessageVH holder, int position) {
        // The time comes from getTime below and the weight gets a "kg" suffix, so a weight of 500
        // reads "500kg".
        holder.tv_text1.setText(getTime(mDatas.get(position).getRecordTime()));
        holder.tv_text2.setText(mDatas.get(position).getWeight()+"kg");
        // Each bind makes its own inner adapter over this record's getSteelWires() list, so each
        // row's inner list reads only that record's wires.
        adapter=new DischargeRecord1Adapter(mDatas.get(position).getSteelWires(),mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation lays the wire cells side by side within the row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rv_view.setLayoutManager(linearLayoutManager);
        holder.rv_view.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private TextView tv_text1,tv_text2,tv_text5;
        private TextView tv_line,tv_text4;
        private RecyclerView rv_view;
        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_text1 = (TextView)itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView)itemView.findViewById(R.id.tv_text2);
            tv_line = (TextView)itemView.findViewById(R.id.tv_line);
            rv_view = (RecyclerView)itemView.findViewById(R.id.rv_view);

        }
    }
    public static interface MyItemClickListener {
        public void onItemClick(int postion);
    }

    /**
     * Keeps only the time of day in the device's default time zone and drops the date. For
     * example, 3,600,000 ms formats as "01:00:00" when that zone is UTC, and because HH is the
     * 24-hour clock, an afternoon time such as 13:05 reads "13:05:00".
     */
    public String getTime(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);//设置毫秒值
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
        String date=sf.format(calendar.getTime());
        return date;
    }
}
