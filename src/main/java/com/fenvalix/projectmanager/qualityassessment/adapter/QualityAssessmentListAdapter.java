/*
 * Fills the quality assessment home list. Each row shows a record's evaluated parts, creator, unit
 * and part project names, result and date, plus an approval icon and a delete area whose
 * visibility depends on the record's state. Taps on the row body and on the delete area both go to
 * one listener, as onItemClick and onItemDeleteClick with the bound position.
 * setQualitySafetyCheckDatas replaces the list as a whole and redraws every row.
 */
package com.fenvalix.projectmanager.qualityassessment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 功能: 质量评估首页适配器
 */
public class QualityAssessmentListAdapter extends RecyclerView.Adapter<QualityAssessmentListAdapter.QualitySafetyCheckListVH> {

    private List<QualityEvaluationListBean.BodyBean.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private QualitySafetyCheckListVH.MyItemClickListener mItemClickListener;

    public QualityAssessmentListAdapter(List<QualityEvaluationListBean.BodyBean.DataBean> datas, Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = datas;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list show
     * up after the next notify.
     */
    public void setQualitySafetyCheckDatas(List<QualityEvaluationListBean.BodyBean.DataBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public QualitySafetyCheckListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_quality_assessment_list, parent, false);
        QualitySafetyCheckListVH holder = new QualitySafetyCheckListVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(QualitySafetyCheckListVH holder, final int position) {

        //填充数据
        holder.tv_title.setText(mDatas.get(position).getEvaluationOfParts());
        holder.tv_text1.setText(mDatas.get(position).getCreateName());
        holder.tv_text2.setText(mDatas.get(position).getUnitProjectName());
        holder.tv_text3.setText(mDatas.get(position).getPartProjectName());
        holder.tv_text4.setText(mDatas.get(position).getEvaluationResult());
        holder.tv_time.setText(mDatas.get(position).getEvaluationDate());

        // State D hides both the approval icon and the delete area, and state C shows both. Any
        // other state sets neither, so the reused row view keeps what it had before.
        switch (mDatas.get(position).getState()){
            case "D":
                holder.approveStateIv.setVisibility(View.GONE);
                holder.ll_delete.setVisibility(View.GONE);
                break;
            case "C":
                holder.approveStateIv.setVisibility(View.VISIBLE);
                holder.ll_delete.setVisibility(View.VISIBLE);
                break;
        }

        // These handlers capture the position given at bind time and call mItemClickListener
        // directly, so the listener must be set before rows are bound. A row that moves without
        // being bound again reports its old position.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });

        // Delete taps are reported separately through onItemDeleteClick, with the same bound
        // position.
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemDeleteClick(v, position);
            }
        });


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
        private TextView tv_title;
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text4;
        private TextView tv_time;
        private ImageView approveStateIv;
        private LinearLayout ll_delete;
        private LinearLayout ll_parent;

        public QualitySafetyCheckListVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Scales the row's dimensions for the screen, then asks for a new layout pass.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            // The listener stored here serves only taps on the item view itself, reported with the
            // position at tap time; row body and delete taps are wired in onBindViewHolder.
            this.mListener = listener;
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_text1 = itemView.findViewById(R.id.tv_text1);
            tv_text2 = itemView.findViewById(R.id.tv_text2);
            tv_text3 = itemView.findViewById(R.id.tv_text3);
            tv_text4 = itemView.findViewById(R.id.tv_text4);
            tv_time = itemView.findViewById(R.id.tv_created_time);
            approveStateIv = itemView.findViewById(R.id.iv_approve_state);
            ll_delete = itemView.findViewById(R.id.ll_delete);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * Implementers handle both kinds of row tap. onItemDeleteClick can only come from a row
         * whose delete area is showing, which state C rows set.
         */
        public interface MyItemClickListener {
            void onItemClick(View view, int position);

            void onItemDeleteClick(View view, int position);
        }

    }

}
