/*
 * Supplies RecyclerView rows for a list of ApproveWorkerListBean.BodyBean items, inflating
 * item_stocker_total_recycler for each row and wrapping it in a StockerMaterialVH that looks up
 * five TextViews. Row clicks go from the holder to one MyItemClickListener, which the adapter
 * stores and hands to each holder as it is created, so the listener must be set before rows are
 * built.
 */
package com.fenvalix.projectmanager.stockertotal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerListBean;

import java.util.List;

/**
 * 工料机汇总Fragment中Recycler的适配器
 */
public class StockerWorkerAdapter extends RecyclerView.Adapter<StockerWorkerAdapter.StockerMaterialVH> {

    /**
     * Held by reference, not copied, so getItemCount always reflects the caller's current list
     * size.
     */
    private List<ApproveWorkerListBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read only in onCreateViewHolder, so holders built before setOnItemClickListener keep the
     * listener that was current then, possibly null.
     */
    private StockerMaterialVH.MyItemClickListener mItemClickListener;

    public StockerWorkerAdapter(Context context, List<ApproveWorkerListBean.BodyBean> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public StockerMaterialVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; parent
        // still supplies the layout params.
        View view = mInflater.inflate(R.layout.item_stocker_total_recycler, parent, false);
        StockerMaterialVH holder = new StockerMaterialVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(StockerMaterialVH holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(StockerMaterialVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class StockerMaterialVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name;
        private TextView type;
        private TextView unit;
        private TextView supplier;
        private TextView moudle;

        private MyItemClickListener mListener;

        public StockerMaterialVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_name_show);
            type = (TextView) itemView.findViewById(R.id.tv_type_show);
            unit = (TextView) itemView.findViewById(R.id.tv_unit_show);
            supplier = (TextView) itemView.findViewById(R.id.tv_supplier_show);
            moudle = (TextView) itemView.findViewById(R.id.tv_moudle_show);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the clicked row view together with the holder's position in the adapter.
                mListener.onItemClick(v, getPosition());
            }

        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
