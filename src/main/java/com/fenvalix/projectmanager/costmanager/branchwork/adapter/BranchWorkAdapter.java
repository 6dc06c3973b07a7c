/*
 * Adapter that shows branch-work rows. onBindViewHolder takes the name, tender quantity, actual
 * quantity, unit and code from each RowsBean. Each value is wrapped in a Chinese label with
 * brackets. Taps on a row are passed, with the holder's position, to a MyItemClickListener that is
 * handed to each holder when it is created.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.BranchWorkListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;

import java.util.List;

public class BranchWorkAdapter extends RecyclerView.Adapter<BranchWorkAdapter.BranchWorkVH> {


    private List<BranchWorkListBean.BodyBean.RowsBean> mDatas;
    private LayoutInflater mInflater;
    private BranchWorkVH.MyItemClickListener mItemClickListener;
    private Context mContext;


    public BranchWorkAdapter(List<BranchWorkListBean.BodyBean.RowsBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        //获取全局的LayoutInflater对象
        mInflater = LayoutInflater.from(mContext);


    }


    @Override
    public BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_branch_work, parent, false);
        BranchWorkVH holder = new BranchWorkVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BranchWorkVH holder, int position) {
        // A null tender quantity is shown as 0.00, so the row reads 投标量 (0.00) rather than
        // containing null.
        String predict = "";
        if (mDatas.get(position).getPredictQuantities() == null) {
            predict = "0.00";
        } else {
            predict = mDatas.get(position).getPredictQuantities();
        }

        String quantities = "";
        // The actual quantity gets the same default: null becomes 0.00, giving 实际量 (0.00).
        if (mDatas.get(position).getQuantities() == null) {
            quantities = "0.00";
        } else {
            quantities = mDatas.get(position).getQuantities();
        }


        holder.projectName.setText(mDatas.get(position).getName());

        holder.code.setText("投标量 (" + predict + ")");//投标量
        // Unit and code go through CheckNullUtil.checkStringNull instead of the inline null checks
        // used for the two quantities.
        holder.unit.setText("单位 (" + CheckNullUtil.checkStringNull(mDatas.get(position).getUnit()) + ")");//单位
        holder.plan.setText("实际量 (" + quantities + ")");//实际量

        // The view held in the field named fact receives the code text, and the view held in plan
        // receives the actual quantity; the labels follow the data, not the field names.
        holder.fact.setText("编码 (" + CheckNullUtil.checkStringNull(mDatas.get(position).getCode()) + ")");//编码

    }

    @Override
    public int getItemCount() {
        // Returns zero when the list is null, so binding never indexes a missing list.
        return mDatas == null && mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(BranchWorkVH.MyItemClickListener listener) {
        // Must be called before holders are created, because each holder keeps the listener it was
        // built with.
        this.mItemClickListener = listener;
    }


    public static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView projectName;
        private TextView code;
        private TextView unit;
        private TextView plan;
        private TextView fact;

        public BranchWorkVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Holders bind through fixed ids in item_branch_work; the same layout is inflated by
            // BranchWorkQuotaAdapter.
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            projectName = (TextView) itemView.findViewById(R.id.project_name);
            code = (TextView) itemView.findViewById(R.id.code);
            unit = (TextView) itemView.findViewById(R.id.unit);
            plan = (TextView) itemView.findViewById(R.id.plan);
            fact = (TextView) itemView.findViewById(R.id.fact);



        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Does nothing when no listener was passed in at creation.
                mListener.onItemClick(v, getPosition());
            }
        }

        //自定义监听接口
        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }


}
