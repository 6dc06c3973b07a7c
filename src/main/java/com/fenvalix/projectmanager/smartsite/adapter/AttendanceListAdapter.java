/*
 * Lists the people signed under one category, showing each person's name and, depending on the
 * row's type, an entry time, an exit time or nothing. setData swaps in a new list and redraws it,
 * and row clicks reach the listener given through setOnItemClickListener.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SignByCategoryBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AttendanceListAdapter extends RecyclerView.Adapter<AttendanceListAdapter.CarMessageVH> {

    private List<SignByCategoryBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private CarMessageVH.MyItemClickListener mItemClickListener;
    private int type;

    public AttendanceListAdapter(List<SignByCategoryBean.BodyBean> datas, Context context, int type) {
        this.mDatas = datas;
        this.mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void setData(List<SignByCategoryBean.BodyBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_attendance_list, viewGroup, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH carMessageVH, int position) {
        // The top row hides its divider line, so lines appear only between rows.
        if (position==0){
            carMessageVH.tv_line.setVisibility(View.GONE);
        }else{
            carMessageVH.tv_line.setVisibility(View.VISIBLE);
        }
        carMessageVH.tv_name.setText(mDatas.get(position).getName());
        // Type 1 shows the time as an entry time, -1 as an exit time and 0 as blank; any other
        // value leaves the text from the holder's previous row.
        if (mDatas.get(position).getType()==1){
            carMessageVH.tv_time.setText("进场时间："+mDatas.get(position).getAttendanceTime());
        }else if (mDatas.get(position).getType()==-1){
            carMessageVH.tv_time.setText("出场时间："+mDatas.get(position).getAttendanceTime());
        }else if (mDatas.get(position).getType()==0){
            carMessageVH.tv_time.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 自定义RecyclerView点击事件
     */
    public void setOnItemClickListener(CarMessageVH.MyItemClickListener listener) {
        // The listener is copied into each holder when it is created, so holders made before this
        // call keep the old one.
        mItemClickListener = listener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_line;

        /**
         * Each holder wires its own click listener and caches its three text views once, so
         * binding only sets their content.
         */
        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_line = itemView.findViewById(R.id.tv_line);
        }

        /**
         * 内部接口 为了响应点击事件
         */
        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the holder's current position in the adapter; nothing happens when no
                // listener was set.
                mListener.onItemClick(v, getPosition());
            }
        }

    }
}
