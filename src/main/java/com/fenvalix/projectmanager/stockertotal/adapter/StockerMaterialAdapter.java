/*
 * Inflates item_stocker_total_recycler rows for a list of ApproveWorkerListBean.BodyBean entries,
 * and takes the row count from that list. Each view holder finds the row's five text views and
 * sends row taps, with the tapped position, to the MyItemClickListener passed when it was created.
 * setOnItemClickListener stores the listener that later holders receive.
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

public class StockerMaterialAdapter extends RecyclerView.Adapter<StockerMaterialAdapter.StockerMaterialVH> {

    private LayoutInflater mInflater;
    /**
     * The caller's own list, kept by reference. The caller's changes show up after it notifies the
     * adapter.
     */
    private List<ApproveWorkerListBean.BodyBean> mDatas;
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called. It is passed to each holder only when that
     * holder is created.
     */
    private StockerMaterialVH.MyItemClickListener mItemClickListener;
    public StockerMaterialAdapter(Context context, List<ApproveWorkerListBean.BodyBean> datas) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public StockerMaterialVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = mInflater.inflate(R.layout.item_stocker_total_recycler, parent, false);
        StockerMaterialVH viewHolder = new StockerMaterialVH(view, mItemClickListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StockerMaterialVH holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class StockerMaterialVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView name, type, unit, supplier, moudle;

        public StockerMaterialVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The holder handles clicks on the whole row.
            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_name_show);
            type = (TextView) itemView.findViewById(R.id.tv_type_show);
            unit = (TextView) itemView.findViewById(R.id.tv_unit_show);
            supplier = (TextView) itemView.findViewById(R.id.tv_supplier_show);
            moudle = (TextView) itemView.findViewById(R.id.tv_moudle_show);
        }


        @Override
        public void onClick(View v) {
            // With no listener, taps are dropped. Otherwise the listener gets the clicked view and
            // the holder's position at tap time.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

    /**
     * Holders that already exist keep the listener they were created with.
     */
    public void setOnItemClickListener(StockerMaterialVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
