/*
 * Fills a RecyclerView with run-time records, one row per record, with six text columns per row.
 * The list passed to the constructor is kept by reference and cast without a check, and
 * getItemCount reads its current size. Each view holder looks up its six TextViews once when it is
 * created. onBindViewHolder then copies one record's fields into them, colouring the value column
 * by the over-height flag.
 */
package com.fenvalix.projectmanager.smartsite.subsite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SubSiteRunRecordListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SubSiteRecordAdapter extends RecyclerView.Adapter<SubSiteRecordAdapter.CarMessageVH> {
    /**
     * Holds the caller's own list and does not copy it. Each element must be a DataBean, or
     * binding fails with ClassCastException.
     */
    private List<SubSiteRunRecordListBean.BodyBean.DataBean> mDatas;
    private Context mContext;
    private SubSiteRecordAdapter.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    public SubSiteRecordAdapter(List<?> datas, Context context) {
        // This is an unchecked cast, so a list of another element type is only detected when a row
        // is bound.
        this.mDatas = (List<SubSiteRunRecordListBean.BodyBean.DataBean>) datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SubSiteRecordAdapter.CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_sub_site_record, parent, false);
        SubSiteRecordAdapter.CarMessageVH holder = new SubSiteRecordAdapter.CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SubSiteRecordAdapter.CarMessageVH holder, final int position) {
        // When runTime contains a space, only the second space-separated token is shown. For
        // example, "ab 12:30" shows "12:30". A null runTime throws NullPointerException here.
        if (mDatas.get(position).getRunTime().contains(" ")){
            holder.tv_text1.setText(mDatas.get(position).getRunTime().split(" ")[1]);
        }else {
            holder.tv_text1.setText(mDatas.get(position).getRunTime());
        }
        holder.tv_text2.setText(mDatas.get(position).getPointValue());
        // The colour is set in both branches. Holders are recycled, so a row that was red could
        // otherwise keep red for a record that is not over height.
        if (mDatas.get(position).isPointHeightOver()){
            holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_ec1b1b));
        }else {
            holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_3));
        }
        holder.tv_text3.setText(mDatas.get(position).getPointTwentyFour());
        holder.tv_text4.setText(mDatas.get(position).getPointSeventyTwo());
        holder.tv_text5.setText(mDatas.get(position).getPointWeek());
        holder.tv_text6.setText(mDatas.get(position).getPointTotal());
    }


    @Override
    public int getItemCount() {
        // Reads the live size of the shared list. The row count follows whatever the caller adds
        // to or removes from that list.
        return mDatas.size();
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder {

        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text4;
        private TextView tv_text5;
        private TextView tv_text6;


        public CarMessageVH(View itemView, SubSiteRecordAdapter.MyItemClickListener listener) {
            super(itemView);
            // AutoUtils resizes the row's views before the text views are looked up. requestLayout
            // makes the new sizes take effect.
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

    public void setOnItemClickListener(SubSiteRecordAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(int position);
    }

}
