/*
 * Lists one person's sign records. Each row shows the attendance time, a Chinese label for how the
 * sign was made, and whether it was an entry or an exit. setData swaps in a new list and redraws,
 * and row clicks reach the listener set through setOnItemClickListener.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SignRecordBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AttendanceDetaliAdapter extends RecyclerView.Adapter<AttendanceDetaliAdapter.CarMessageVH> {

    private List<SignRecordBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private CarMessageVH.MyItemClickListener mItemClickListener;

    public AttendanceDetaliAdapter(List<SignRecordBean.BodyBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself; later changes to that list show only after another notify
     * call.
     */
    public void setData(List<SignRecordBean.BodyBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_attendance_detail, viewGroup, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH carMessageVH, int position) {
        // The top row hides its divider, so lines appear only between rows.
        if (position==0){
            carMessageVH.tv_line.setVisibility(View.GONE);
        }else{
            carMessageVH.tv_line.setVisibility(View.VISIBLE);
        }
        carMessageVH.tv_text1.setText(mDatas.get(position).getAttendanceTime());
        // Maps the five known mode codes to labels. Any other mode sets no text, so the recycled
        // holder keeps the label it showed before.
        if (mDatas.get(position).getMode().equals("Card")){
            carMessageVH.tv_text2.setText("卡片考勤");
        }else if (mDatas.get(position).getMode().equals("Finger")){
            carMessageVH.tv_text2.setText("指纹考勤");
        }else if (mDatas.get(position).getMode().equals("App")){
            carMessageVH.tv_text2.setText("App考勤");
        }else if (mDatas.get(position).getMode().equals("Face")){
            carMessageVH.tv_text2.setText("人脸识别考勤");
        }else if (mDatas.get(position).getMode().equals("Other")){
            carMessageVH.tv_text2.setText("其他考勤");
        }
        // Entry 1 means entering the site and -1 means leaving; any other value leaves the
        // previous text in place.
        if (mDatas.get(position).getEntry()==1){
            carMessageVH.tv_text3.setText("进场");
        }else if (mDatas.get(position).getEntry()==-1){
            carMessageVH.tv_text3.setText("出场");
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
        // Holders copy the listener when they are created, so it has to be set before the list
        // first lays out its rows.
        mItemClickListener = listener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_line;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Lets the AutoLayout library rescale the inflated item's sizes before it is shown.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_text1 = itemView.findViewById(R.id.tv_text1);
            tv_text2 = itemView.findViewById(R.id.tv_text2);
            tv_text3 = itemView.findViewById(R.id.tv_text3);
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
                // Reports the holder's current position in the adapter; nothing happens when no
                // listener was set.
                mListener.onItemClick(v, getPosition());
            }
        }

    }

}
