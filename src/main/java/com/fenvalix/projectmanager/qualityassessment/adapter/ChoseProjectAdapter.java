/*
 * Shows a list of unit or part project names for choosing a project, with each row a single text
 * view inflated from item_chose_project. The type given at construction picks which name every row
 * shows. Row taps go to one listener through the view holder.
 */
package com.fenvalix.projectmanager.qualityassessment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.UnitProjectListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 功能: 选择项目页面的适配器
 */
public class ChoseProjectAdapter extends RecyclerView.Adapter<ChoseProjectAdapter.QualitySafetyCheckListVH> {

    private List<UnitProjectListBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private QualitySafetyCheckListVH.MyItemClickListener mItemClickListener;
    /**
     * 1 shows unit project names; any other value shows part project names.
     */
    private int type;

    public ChoseProjectAdapter(List<UnitProjectListBean.BodyBean> datas, Context mContext,int type) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = datas;
        this.type = type;
    }

    @Override
    public QualitySafetyCheckListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chose_project, parent, false);
        // The listener is copied into each holder when the holder is made, so
        // setOnItemClickListener must be called before rows are created; holders made earlier keep
        // whatever listener they got.
        QualitySafetyCheckListVH holder = new QualitySafetyCheckListVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(QualitySafetyCheckListVH holder, final int position) {
        if(type ==1){
            holder.tv_name.setText(mDatas.get(position).getUnitProjectName());
        }else {
            holder.tv_name.setText(mDatas.get(position).getPartProjectName());
        }


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(QualitySafetyCheckListVH.MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public static class QualitySafetyCheckListVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView tv_name;

        public QualitySafetyCheckListVH(View itemView, QualitySafetyCheckListVH.MyItemClickListener listener) {
            super(itemView);
            // Scales the row's sizes for the screen through AutoLayout, then asks for a new layout
            // pass so the scaled sizes take effect.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_chose_name);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read at tap time, so it gives the row's current place in the
                // list rather than where it was first bound. Nothing is sent when no listener was
                // set.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }

}
