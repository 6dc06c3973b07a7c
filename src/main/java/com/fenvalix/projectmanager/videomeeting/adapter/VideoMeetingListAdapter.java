/*
 * Backs a RecyclerView of meeting rows inflated from item_vedio_meeting. The holder looks up two
 * text views, two line views and a parent layout. Binding changes only the first line's visibility
 * and attaches a click handler to the parent layout, which passes the bound position to
 * MyItemClickListener. getItemCount, not the held list, sets the row count. setData swaps the list
 * and rebinds all rows. The click handler reads the listener field when a row is clicked, so
 * setOnItemClickListener may be called at any time before the first click.
 */
package com.fenvalix.projectmanager.videomeeting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class VideoMeetingListAdapter extends RecyclerView.Adapter<VideoMeetingListAdapter.CarMessageVH> {
    /**
     * Holds the list given to the constructor or setData, cast to report rows; binding here does
     * not read it.
     */
    private List<SelectUserReportByMonthBean.BodyBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private MyItemClickListener mItemClickListener;

    public VideoMeetingListAdapter(List<?> datas, Context mContext) {
        this.mDatas = (List<SelectUserReportByMonthBean.BodyBean.DataBean>) datas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
    }
    public void setData(List<?> datas) {
        this.mDatas = (List<SelectUserReportByMonthBean.BodyBean.DataBean>) datas;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_vedio_meeting, parent, false);
        // The holder receives the listener but does not store it; clicks are routed through the
        // handler set during binding.
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {
        // INVISIBLE on row 0 hides tv_line1 but keeps its space, so the first row keeps the same
        // layout as the rows below; rows 1 and up show the line.
        if(position==0){
            holder.tv_line1.setVisibility(View.INVISIBLE);
        }else {
            holder.tv_line1.setVisibility(View.VISIBLE);
        }
        // A new handler is built on every bind and captures this bind's position, which is the
        // index reported to the listener.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private TextView tv_line1;
        private TextView tv_line2;
        private TextView tv_text1;
        private TextView tv_text2;
        private LinearLayout ll_parent;
        public CarMessageVH(final View itemView, MyItemClickListener listener) {
            super(itemView);
            // autoSize rescales the inflated views for the screen once per holder, then
            // requestLayout asks for a new layout pass with the scaled sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_text1= (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2= (TextView) itemView.findViewById(R.id.tv_text2);
            tv_line1= (TextView) itemView.findViewById(R.id.tv_line1);
            tv_line2= (TextView) itemView.findViewById(R.id.tv_line2);
            ll_parent= (LinearLayout) itemView.findViewById(R.id.ll_parent);

        }


    }
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(int position);
    }

}
