/*
 * Shows branch work rows in a RecyclerView, inflating one item_branch_work layout per entry with
 * the name, two quantities, the unit and the code. The adapter keeps a reference to the caller's
 * list rather than copying it, so later changes to that list show only after the adapter is
 * notified. Clicks go through MeasureProgramVH, which forwards the clicked view and its position
 * to the listener it was handed when created.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram;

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

public class MeasureProgramAdapter extends RecyclerView.Adapter<MeasureProgramAdapter.MeasureProgramVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BranchWorkListBean.BodyBean.RowsBean> mDatas;
    /**
     * Handed to each holder when it is created; if it is still null at that point, clicks on that
     * holder are ignored.
     */
    private MeasureProgramVH.MyItemClickListener mItemClickListener;

    public MeasureProgramAdapter(List<BranchWorkListBean.BodyBean.RowsBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public MeasureProgramVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_branch_work, viewGroup, false);
        MeasureProgramVH holder = new MeasureProgramVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MeasureProgramVH holder, final int position) {
        // A null quantity is shown as 0.00. A non-null one is shown exactly as the string it
        // holds, with no number formatting. The same applies to the actual quantity below.
        String plan = "0.00";
        if (mDatas.get(position).getPredictQuantities() == null) {
            plan = "0.00";
        } else {
            plan = mDatas.get(position).getPredictQuantities();
        }
        String fact = "0.00";
        if (mDatas.get(position).getQuantities() == null) {
            fact = "0.00";
        } else {
            fact = mDatas.get(position).getQuantities();
        }

        // Only the unit and code pass through CheckNullUtil.checkStringNull; the name is set as
        // returned.
        holder.projectName.setText(mDatas.get(position).getName());
        holder.code.setText("投标量 (" + plan + ")");
        holder.unit.setText("单位 (" + CheckNullUtil.checkStringNull(mDatas.get(position).getUnit()) + ")");
        holder.plan.setText("实际量 (" + fact + ")");
        holder.fact.setText("编码 (" + CheckNullUtil.checkStringNull(mDatas.get(position).getCode()) + ")");

    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list was given, so a null list renders as an empty list instead of
        // failing on size().
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Holders copy the listener in their constructor, so this must run before rows are created.
     * Holders built earlier keep whatever listener they had, possibly null.
     */
    public void setOnItemClickListener(MeasureProgramVH.MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public static class MeasureProgramVH extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView projectName;
        private TextView code;
        private TextView unit;
        private TextView plan;
        private TextView fact;
        private MyItemClickListener mListener;

        public MeasureProgramVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            projectName = (TextView) itemView.findViewById(R.id.project_name);
            code = (TextView) itemView.findViewById(R.id.code);
            unit = (TextView) itemView.findViewById(R.id.unit);
            plan = itemView.findViewById(R.id.plan);
            fact = itemView.findViewById(R.id.fact);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the clicked row view and the holder's current position to the listener.
                mListener.onItemClick(v, getPosition());
            }
        }
        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }

    }
}
