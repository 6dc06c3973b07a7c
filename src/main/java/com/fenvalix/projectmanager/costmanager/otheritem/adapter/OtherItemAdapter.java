/*
 * Shows a list of cost rows in a RecyclerView, each with a name, an expected amount and an actual
 * amount. Each new holder gets one inflated row and the click listener current at that moment.
 * Binding fills the texts, and a tap on a row goes through the holder to that listener with the
 * row's position. The list is kept by reference, so later changes to it appear only after the
 * adapter is notified.
 */
package com.fenvalix.projectmanager.costmanager.otheritem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.OtherItemListBean;
import com.fenvalix.projectmanager.utils.SaveSecondUtil;

import java.util.List;

public class OtherItemAdapter extends RecyclerView.Adapter<OtherItemAdapter.OtherItemVH> {

    private List<OtherItemListBean.BodyBean.RowsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    private OtherItemVH.MyItemClickListener mItemClickListener;

    public OtherItemAdapter(List<OtherItemListBean.BodyBean.RowsBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public OtherItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_branch_work, parent, false);
        // The listener is captured when the holder is built. setOnItemClickListener therefore has
        // to be called before rows are created, and holders made earlier keep the listener they
        // got, possibly null.
        OtherItemVH holder = new OtherItemVH(view, mItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(OtherItemVH holder, int position) {
        // All three texts come from the row at this position. The amounts are passed through
        // SaveSecondUtil.saveSecond before the fixed label prefixes are added.
        holder.projectName.setText(mDatas.get(position).getName());
        holder.code.setText("预计金额 : " + SaveSecondUtil.saveSecond(mDatas.get(position).getPredicttotal()));
        holder.unit.setText("实际金额 : " + SaveSecondUtil.saveSecond(mDatas.get(position).getTotal()));

        // The layout's plan and fact views are unused for this list, so they are hidden on every
        // bind.
        holder.plan.setVisibility(View.GONE);
        holder.fact.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list was given, so a null list shows as empty instead of throwing.
        return (mDatas != null && mDatas != null) ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(OtherItemVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class OtherItemVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView projectName, code, unit, plan, fact;
        private MyItemClickListener mListener;

        public OtherItemVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            projectName = itemView.findViewById(R.id.project_name);
            code = itemView.findViewById(R.id.code);
            unit = itemView.findViewById(R.id.unit);
            plan = itemView.findViewById(R.id.plan);
            fact = itemView.findViewById(R.id.fact);
        }


        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The null check lets rows built without a listener ignore taps.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }

}
