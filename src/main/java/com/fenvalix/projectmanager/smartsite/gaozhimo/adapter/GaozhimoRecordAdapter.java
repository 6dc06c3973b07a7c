/*
 * Draws one row per run record for the record fragment: time of day, load, horizontal and vertical
 * displacement, pole tilt and horizontal tilt, each with its unit. The list passed in is the
 * fragment's own mDatas, and the cast does not copy it. What this adapter shows is therefore
 * whatever the fragment's clear and addAll leave there, once the fragment calls
 * notifyDataSetChanged.
 */
package com.fenvalix.projectmanager.smartsite.gaozhimo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectHighFormworkBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GaozhimoRecordAdapter extends RecyclerView.Adapter<GaozhimoRecordAdapter.CarMessageVH> {
    private List<SelectHighFormworkBean.BodyBean> mDatas;
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    public GaozhimoRecordAdapter(List<?> mDatas, Context context) {
        this.mDatas = (List<SelectHighFormworkBean.BodyBean>) mDatas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_gaozhimo_record, parent, false);
        CarMessageVH viewHolder = new CarMessageVH(view, mItemClickListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CarMessageVH holder, int position) {

        // When the locale time holds a space, only the part after the first space is shown, so
        // yyyy-MM-dd HH:mm:ss shows HH:mm:ss; with no space the whole string is shown.
        if(mDatas.get(position).getLocaletime().contains(" ")) {
            holder.tv_text1.setText(mDatas.get(position).getLocaletime().split(" ")[1]);
        }else {
            holder.tv_text1.setText(mDatas.get(position).getLocaletime());
        }
        holder.tv_text2.setText(mDatas.get(position).getWeight()+"t");
        holder.tv_text3.setText(mDatas.get(position).getHor()+"cm");
        holder.tv_text4.setText(mDatas.get(position).getVert()+"m");
        holder.tv_text5.setText(mDatas.get(position).getVa()+"°");
        holder.tv_text6.setText(mDatas.get(position).getHa()+"°");

    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so the count changes as soon as the fragment edits mDatas.
        return mDatas.size();
    }


    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text4;
        private TextView tv_text5;
        private TextView tv_text6;

        /**
         * AutoUtils.autoSize scales the inflated row's sizes to the screen before the text views
         * are looked up.
         */
        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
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
        public void onItemClick(int position);
    }
}
