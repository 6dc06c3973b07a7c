/*
 * Renders pooled cost groups as a two-level list. Each outer row shows a group name and hosts its
 * own two-column grid, driven by a PooledAnalysisSecondAdapter built from that group. A tap inside
 * a grid is forwarded to the single listener registered here, with both the outer row position and
 * the inner item position. The two boolean flags are passed unchanged to every inner adapter.
 */
package com.fenvalix.projectmanager.costmanager.pooledanalysis;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.PooledListBean;

import java.util.List;

public class PooledAnalysisFirstAdapter extends RecyclerView.Adapter<PooledAnalysisFirstAdapter.BranchWorkVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<PooledListBean.GeneralBillsBean> mDatas;
    private MyItemClickListener mItemClickListener;
    /**
     * Overwritten on every bind, so it only refers to the adapter of the most recently bound row;
     * each row's RecyclerView keeps its own adapter.
     */
    private PooledAnalysisSecondAdapter adapter;
    private boolean fenFuction;
    private boolean cuoFuction;

    public PooledAnalysisFirstAdapter(List<PooledListBean.GeneralBillsBean> datas, Context context, boolean fenFuction, boolean cuoFuction) {
        this.mDatas = datas;
        this.mContext = context;
        this.fenFuction = fenFuction;
        this.cuoFuction = cuoFuction;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pooled_cost_manager_first, parent, false);
        BranchWorkVH holder = new BranchWorkVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BranchWorkVH holder, final int position) {
        holder.tv_name.setText(mDatas.get(position).getName());
        // A fresh inner adapter is built on every bind, including when a recycled holder is
        // rebound, so the grid always shows the group at the current position.
        adapter = new PooledAnalysisSecondAdapter(mContext, mDatas.get(position), fenFuction, cuoFuction);
        holder.fragment_pooled_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        holder.fragment_pooled_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new PooledAnalysisSecondAdapter.BranchWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // position is the captured outer row index and postion is the index inside the
                // grid. mItemClickListener is called without a null check, so
                // setOnItemClickListener must have been called before the user can tap an inner
                // item.
                mItemClickListener.onItemClick(position, postion);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null data list yields zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class BranchWorkVH extends RecyclerView.ViewHolder {
        private RecyclerView fragment_pooled_rv;
        private TextView tv_name;
        private LinearLayout ll_parent;

        public BranchWorkVH(View itemView) {
            super(itemView);
            itemView.requestLayout();
            ll_parent=(LinearLayout)itemView.findViewById(R.id.ll_parent);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            fragment_pooled_rv=(RecyclerView)itemView.findViewById(R.id.fragment_pooled_rv);
        }
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    public interface MyItemClickListener {
        /**
         * 单击事件
         */
        public void onItemClick(int groupPosition,int itemPosition);
    }
}
