/*
 * Shows each run record as a row with its time and monitored value. The constructor keeps the list
 * it is given, not a copy, so the fragment's changes plus notifyDataSetChanged decide what is
 * shown. getItemCount reads that list's size. Each holder looks up its two text views once, when
 * it is created, and binding only sets their text and colour.
 */
package com.fenvalix.projectmanager.smartsite.chenjiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ChenJiangRunRecordListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChenJiangRecordAdapter extends RecyclerView.Adapter<ChenJiangRecordAdapter.CarMessageVH> {
    private List<ChenJiangRunRecordListBean.BodyBean.DataBean> mDatas;
    private MyItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;

    public ChenJiangRecordAdapter(List<?> datas, Context context) {
        mDatas = (List<ChenJiangRunRecordListBean.BodyBean.DataBean>) datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ChenJiangRecordAdapter.CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_chenjiang_record, parent, false);
        ChenJiangRecordAdapter.CarMessageVH vh = new ChenJiangRecordAdapter.CarMessageVH(v, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ChenJiangRecordAdapter.CarMessageVH holder, int position) {
        // A runTime in "yyyy-MM-dd HH:mm:ss" form shows only "HH:mm:ss", the second
        // space-separated token. A value without a space is shown whole.
        if (mDatas.get(position).getRunTime().contains(" ")) {
            holder.tv_text1.setText(mDatas.get(position).getRunTime().split(" ")[1]);
        } else {
            holder.tv_text1.setText(mDatas.get(position).getRunTime());
        }
        // Both branches set a colour, so a recycled row never keeps the over-limit colour from an
        // earlier item.
        if(mDatas.get(position).isPointValueOver()){
            holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_ec1b1b));
        }else{
            holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_31));
        }
        // Joining with an empty string turns the value into text, whatever type the getter
        // returns.
        holder.tv_text2.setText(""+mDatas.get(position).getPointValue());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder {

        private TextView tv_text1;
        private TextView tv_text2;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // AutoUtils scales the row's sizes to the screen before its child views are looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);

        }

    }

    public interface MyItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
