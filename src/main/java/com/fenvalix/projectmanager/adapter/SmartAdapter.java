/*
 * Drives a RecyclerView of fixed feature entries. Each element of the data list is compared with
 * fourteen known label strings, and the matching branch writes that label into the row's text view
 * and picks its icon resource. Rows are inflated from item_smart and wrapped in WorkVH, which
 * finds the text and image views once and forwards taps to a listener. Each holder receives the
 * listener when it is created, so setOnItemClickListener must run before the RecyclerView creates
 * rows for those rows to report clicks.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SmartAdapter extends RecyclerView.Adapter<SmartAdapter.WorkVH> {
    /**
     * Elements have no fixed type. onBindViewHolder only compares them with equals against string
     * literals, so an element that is not one of the fourteen labels matches no branch.
     */
    private List<?> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Copied into each holder at creation time, not looked up on every click.
     */
    private WorkVH.MyItemClickListener mItemClickListener;
    public SmartAdapter(Context context, List<?> datas) {
        mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }


    @Override
    public WorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item layout keep its layout params
        // without being added to the parent; the RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.item_smart, parent, false);
        WorkVH holder = new WorkVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkVH holder, int position) {
        // The text comes from the literal in each branch, not from the element, so a matched row
        // shows exactly that literal. An element matching no branch sets neither view, and the row
        // keeps what a recycled holder last showed.
        if(mDatas.get(position).equals("项目管理")) {
            holder.tv_name.setText("项目管理");
            holder.iv_image.setImageResource(R.mipmap.zhgd_xmgl);
        }else if(mDatas.get(position).equals("劳务实名制")) {
            holder.tv_name.setText("劳务实名制");
            holder.iv_image.setImageResource(R.mipmap.zhgd_ry);
        }else if(mDatas.get(position).equals("环境监测")) {
            holder.tv_name.setText("环境监测");
            holder.iv_image.setImageResource(R.mipmap.zhgd_hj);
        }else if(mDatas.get(position).equals("项目考勤")) {
            holder.tv_name.setText("项目考勤");
            holder.iv_image.setImageResource(R.mipmap.zhgd_xmkq);
        }else if(mDatas.get(position).equals("升降机监测")) {
            holder.tv_name.setText("升降机监测");
            holder.iv_image.setImageResource(R.mipmap.zhgd_sjj);
        }else if(mDatas.get(position).equals("塔吊监测")) {
            holder.tv_name.setText("塔吊监测");
            holder.iv_image.setImageResource(R.mipmap.zhgd_td);
        }else if(mDatas.get(position).equals("卸料平台")) {
            holder.tv_name.setText("卸料平台");
            holder.iv_image.setImageResource(R.mipmap.zhgd_xl);
        }else if(mDatas.get(position).equals("视频监控")) {
            holder.tv_name.setText("视频监控");
            holder.iv_image.setImageResource(R.mipmap.zhgd_jk);
        }else if(mDatas.get(position).equals("无人机航拍")) {
            holder.tv_name.setText("无人机航拍");
            holder.iv_image.setImageResource(R.mipmap.zhgd_wrjhp);
        }else if(mDatas.get(position).equals("高支模监测")){
            holder.tv_name.setText("高支模监测");
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_gzm);
        }else if(mDatas.get(position).equals("智能电表")){
            holder.tv_name.setText("智能电表");
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_zndb);
        }else if(mDatas.get(position).equals("智能水表")){
            holder.tv_name.setText("智能水表");
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_znsb);
        }else if(mDatas.get(position).equals("车辆识别")){
            holder.tv_name.setText("车辆识别");
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_clsb);
        }else if(mDatas.get(position).equals("吊篮监测")) {
            holder.tv_name.setText("吊篮监测");
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_dljk);
        }


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public void setOnItemClickListener(WorkVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Holds one row's text and image views, found once in the constructor so binding does not
     * search the view tree again. AutoUtils.autoSize adjusts the inflated row's dimensions, and
     * requestLayout then asks for a new layout pass.
     */
    public static class WorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;

        private TextView tv_name;
        private ImageView iv_image;

        public WorkVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_name  = itemView.findViewById(R.id.tv_name);
            iv_image =  itemView.findViewById(R.id.iv_image);

        }

        @Override
        public void onClick(View v) {
            // A holder built before setOnItemClickListener was called keeps a null listener, and
            // its taps are ignored.
            if(mListener != null){
                // getPosition gives the holder's position in the adapter, which the listener can
                // use as an index into the same data list.
                mListener.onItemClick(v, getPosition());
            }
        }
        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
