/*
 * RecyclerView adapter that lists profession rows from a list supplied by the caller. Each row
 * shows a subcontract name, a bill name and an engineering amount, each after a label prefix. The
 * tag given at construction chooses the bill label: "2" selects the 定额项 prefix, and any other
 * value, null included, selects 清单项. Clicks go through ProfessionBargainVH to a
 * MyItemClickListener, which each holder receives when it is created.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProfessionListBean;

import java.util.List;

public class ProfessionsAdapter extends RecyclerView.Adapter<ProfessionsAdapter.ProfessionBargainVH> {

    private List<ProfessionListBean.BodyBean.RowsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private ProfessionBargainVH.MyItemClickListener mItemClickListener;
    private String tag;

    /**
     * The list reference is stored, not copied, so later changes the caller makes to it appear
     * after the adapter is notified.
     */
    public ProfessionsAdapter(List<ProfessionListBean.BodyBean.RowsBean> datas, Context context, String tag) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.tag = tag;
    }

    @Override
    public ProfessionBargainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_quality_bargain, parent, false);
        // The holder keeps the listener that is current at creation, so setOnItemClickListener
        // must be called before holders are created. Otherwise those holders keep a null listener
        // and ignore taps.
        ProfessionBargainVH holder = new ProfessionBargainVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProfessionBargainVH holder, final int position) {
        holder.projectName.setText("工程名称：" + mDatas.get(position).getSubcontractname());
        // Calling "2".equals(tag) works when tag is null and then takes the else branch.
        if ("2".equals(tag)){
            holder.unit.setText("定额项： " + mDatas.get(position).getBillName());
        }else{
            holder.unit.setText("清单项： " + mDatas.get(position).getBillName());
        }
        // Only three of the holder's four text views are filled here.
        holder.completeQuanty.setText("工程金额: " + mDatas.get(position).getEngineeringamount());
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list was given, so a null list shows an empty RecyclerView instead of
        // throwing.
        return mDatas != null ? (mDatas != null ? mDatas.size() : 0) : 0;
    }

    public static class ProfessionBargainVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView projectName;
        private TextView unit;
        private TextView planQuanty;
        private TextView completeQuanty;

        public ProfessionBargainVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The whole item view is the click target.
            itemView.setOnClickListener(this);
            projectName = itemView.findViewById(R.id.project_name);
            unit = itemView.findViewById(R.id.tv_item_recycler_unit);
            planQuanty = itemView.findViewById(R.id.tv_item_workamount_recycler_planquanty);
            completeQuanty = itemView.findViewById(R.id.tv_item_workamount_recycler_completequanty);

        }

        @Override
        public void onClick(View v) {
            // The null check lets rows run without a listener; a tap then does nothing.
            if (mListener != null) {
                // getPosition() supplies the row index that the listener receives.
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * Callback that receives the clicked view and its row position.
         */
        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

    /**
     * This only affects holders created after the call, since each holder copies the listener in
     * its constructor.
     */
    public void setOnItemClickListener(ProfessionBargainVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;

    }
}
