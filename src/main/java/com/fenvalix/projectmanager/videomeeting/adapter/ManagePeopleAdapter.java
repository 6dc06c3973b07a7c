/*
 * Feeds a RecyclerView with rows inflated from item_manage_people, each held by a CarMessageVH
 * that keeps a divider view and the row's parent layout. getItemCount sets how many rows there
 * are. Binding shows or hides the divider by position. It also attaches a click handler to the
 * parent layout that forwards the bound position to MyItemClickListener. The handler reads the
 * listener field when the row is clicked, so setOnItemClickListener only has to run before the
 * first click. setData swaps the list and redraws every row.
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

public class ManagePeopleAdapter extends RecyclerView.Adapter<ManagePeopleAdapter.CarMessageVH> {
    /**
     * Holds the list passed to the constructor or setData, cast to monthly report rows; binding in
     * this adapter does not read it.
     */
    private List<SelectUserReportByMonthBean.BodyBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private MyItemClickListener mItemClickListener;

    public ManagePeopleAdapter(List<?> datas, Context mContext) {
        this.mDatas = (List<SelectUserReportByMonthBean.BodyBean.DataBean>) datas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
    }
    public void setData(List<?> datas) {
        this.mDatas = (List<SelectUserReportByMonthBean.BodyBean.DataBean>) datas;
        // notifyDataSetChanged rebinds every visible row, since no per-item change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_manage_people, parent, false);
        // The holder receives the current listener but does not keep it; clicks go through the
        // handler attached in onBindViewHolder instead.
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {
        // Row 0 hides its divider with GONE so it takes no space, while rows 1 and up show it, so
        // a divider appears only between rows.
        if(position==0){
            holder.tv_line.setVisibility(View.GONE);
        }else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        // A fresh handler is attached on every bind and captures this bind's position, so the
        // index reported on click is the one from the latest bind.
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
        private TextView tv_line;
        private LinearLayout ll_parent;
        public CarMessageVH(final View itemView, MyItemClickListener listener) {
            super(itemView);
            // autoSize rescales the inflated views for the screen once per holder, and
            // requestLayout asks for a new layout pass with those sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_line = (TextView) itemView.findViewById(R.id.tv_line);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);

        }


    }
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(int position);
    }

}
