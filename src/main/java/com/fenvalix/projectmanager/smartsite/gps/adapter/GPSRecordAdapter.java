/*
 * Shows a list of record beans as RecyclerView rows of six text fields. onCreateViewHolder
 * inflates item_gps_record, and the nested holder looks up the six TextViews once.
 * onBindViewHolder then fills them from the bean at the row's position on every bind. The list is
 * kept by reference, so the caller must notify the adapter after changing it.
 */
package com.fenvalix.projectmanager.smartsite.gps.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.GPSRecordListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GPSRecordAdapter extends RecyclerView.Adapter<GPSRecordAdapter.CarMessageVH>{
    private Context mContext;
    private List<GPSRecordListBean.BodyBean.DataBean> mDatas;
    private MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    /**
     * getItemCount calls size on this list, so it must not be null.
     */
    public GPSRecordAdapter(List<?> datas, Context context) {
        this.mDatas = (List<GPSRecordListBean.BodyBean.DataBean>) datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public GPSRecordAdapter.CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_gps_record, parent, false);
        // The holder gets whatever listener is set when it is created, so setOnItemClickListener
        // must be called before rows are created for them to receive it.
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, int position) {
        // A run time that contains a space shows only its second space-separated piece, so "A B"
        // displays "B". Without a space the whole value is shown. getRunTime must not return null.
        if (mDatas.get(position).getRunTime().contains(" ")) {
            holder.tv_text1.setText(mDatas.get(position).getRunTime().split(" ")[1]);
        } else {
            holder.tv_text1.setText(mDatas.get(position).getRunTime());
        }
        holder.tv_text2.setText(mDatas.get(position).getLatitude());
        // Both branches set a color because recycled holders keep their last one. Flagged rows use
        // color_ec1b1b and all others use color_3.
        if (mDatas.get(position).isPointHeightOver()) {
            holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_ec1b1b));
        } else {
            holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_3));
        }
        holder.tv_text3.setText(mDatas.get(position).getTwentyFour());
        holder.tv_text4.setText(mDatas.get(position).getSeventyTwo());
        holder.tv_text5.setText(mDatas.get(position).getWeek());
        holder.tv_text6.setText(mDatas.get(position).getTotal());

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(GPSRecordAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text4;
        private TextView tv_text5;
        private TextView tv_text6;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // AutoUtils resizes the inflated row for the AutoLayout library before the views are
            // found, and requestLayout asks for a new layout pass with those sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) itemView.findViewById(R.id.tv_text3);
            tv_text4 = (TextView) itemView.findViewById(R.id.tv_text4);
            tv_text5 = (TextView) itemView.findViewById(R.id.tv_text5);
            tv_text6 = (TextView) itemView.findViewById(R.id.tv_text6);
        }
    }

    public interface MyItemClickListener {
        void onItemClick(int postion);
    }
}
